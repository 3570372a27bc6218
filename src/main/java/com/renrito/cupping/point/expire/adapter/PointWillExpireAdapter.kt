/*
 * RecyclerView adapter listing expiring-point entries, with every row built from the same layout
 * and PointWillExpireHolder. The entries sit in an internal list that grows through addItems and
 * empties through clearItem. Neither call notifies the RecyclerView, so the caller must refresh it
 * afterwards.
 */
package com.renrito.cupping.point.expire.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResPointExpire
import com.renrito.cupping.point.expire.holder.PointWillExpireHolder

class PointWillExpireAdapter(val context: Context) : RecyclerView.Adapter<PointWillExpireHolder>() {

    private var items = ArrayList<ResPointExpire>()

    fun addItems(items: ArrayList<ResPointExpire>) {
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter.
        this.items.addAll(items)
    }

    fun clearItem() {
        this.items.clear()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PointWillExpireHolder, position: Int) {
        holder.bindView(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PointWillExpireHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_point_will_expire, parent, false)
        return PointWillExpireHolder(context, view)
    }
}

/*
 * Lists ResNoticeItem entries. Each row is inflated from item_gate_notice and bound into a
 * TagViewHolder that shares the HomePresenter.
 */
package com.renrito.cupping.gate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.home.HomePresenter
import com.renrito.cupping.home.holder.TagViewHolder
import com.renrito.cupping.network.response.ResNoticeItem

class NoticeAdapter(var context: Context, var list: ArrayList<ResNoticeItem>?, var presenter: HomePresenter) : RecyclerView.Adapter<TagViewHolder>()
{
    override fun getItemCount(): Int
    {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int)
    {
        // If the list were null, list?.get would pass null to bindView. In that case getItemCount
        // reports 0, so RecyclerView never binds a row.
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder
    {
        val v: View = LayoutInflater.from(context).inflate(R.layout.item_gate_notice, parent, false)
        return TagViewHolder(context, v, presenter)
    }
}

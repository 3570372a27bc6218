/*
 * Lists ResAlarm entries. Each row is inflated from item_gate_alarm and the item at that position
 * is bound into an AlarmItemViewHolder built with the context and the HomePresenter.
 */
package com.renrito.cupping.gate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.home.HomePresenter
import com.renrito.cupping.home.holder.AlarmItemViewHolder
import com.renrito.cupping.network.response.ResAlarm

class AlarmAdapter(var context: Context, var list: ArrayList<ResAlarm>?, var presenter: HomePresenter) : RecyclerView.Adapter<AlarmItemViewHolder>()
{
    override fun getItemCount(): Int
    {
        // Returns 0 for a null list. A newly assigned list only appears after the adapter is
        // notified of the change.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: AlarmItemViewHolder, position: Int)
    {
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmItemViewHolder {

        val v: View = LayoutInflater.from(context).inflate(R.layout.item_gate_alarm, parent, false)
        return AlarmItemViewHolder(context, v, presenter)
    }
}

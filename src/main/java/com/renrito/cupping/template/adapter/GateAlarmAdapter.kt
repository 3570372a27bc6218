/*
 * Adapts a nullable list of ResAlarm to RecyclerView rows inflated from item_gate_alarm. Each row
 * is bound by an AlarmItemHolder that also receives the HomePresenter, so actions on a row can
 * reach it.
 */
package com.renrito.cupping.template.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.gatealarm.mvp.HomePresenter
import com.renrito.cupping.network.response.ResAlarm
import com.renrito.cupping.template.holder.AlarmItemHolder

class GateAlarmAdapter : RecyclerView.Adapter<AlarmItemHolder> {
    var context : Context
    /**
     * A null list shows zero rows. After reassigning or changing the list, the adapter must be
     * notified before RecyclerView redraws.
     */
    var list : ArrayList<ResAlarm>?= null
    var presenter : HomePresenter

    constructor(context:Context , list: ArrayList<ResAlarm>?, presenter : HomePresenter) : super(){
        this.context = context
        this.list = list
        this.presenter = presenter
    }


    override fun onBindViewHolder(holder: AlarmItemHolder, position: Int) {
        // RecyclerView asks only for positions below getItemCount, so this is reached only when
        // list is non-null.
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmItemHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_gate_alarm, parent, false)
        // The stored context is used for inflating and for the holder, not parent.context.
        return AlarmItemHolder(context = context , containerView = itemView , presenter = presenter)
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }



}

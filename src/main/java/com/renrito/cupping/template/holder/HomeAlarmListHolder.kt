/*
 * Hosts a nested vertical list of alarms inside one row of the home template list. The nested
 * RecyclerView gets its LinearLayoutManager once, at construction. Each bindView builds a new
 * GateAlarmAdapter from the HomeAlarmItem's alarms and passes the presenter on to it.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.gatealarm.mvp.HomePresenter
import com.renrito.cupping.template.adapter.GateAlarmAdapter
import com.renrito.cupping.template.data.HomeAlarmItem
import com.renrito.cupping.template.data.ListItem

class HomeAlarmListHolder(
    context: Context,
    containerView: View,
    var presenter: HomePresenter
) : BaseTemplateViewHolder(context, containerView) {

    private var adapter: GateAlarmAdapter? = null

    init {
        // recycler view 초기화
        containerView.findViewById<RecyclerView>(CuppingViewIds.rv_home_alarm)?.let {
            it.layoutManager = LinearLayoutManager(context)
        }

        // This tells RecyclerView that changes to the adapter's contents don't change its own
        // size, so it can skip a full relayout when items change.
        containerView.findViewById<RecyclerView>(CuppingViewIds.rv_home_alarm)?.setHasFixedSize(true)
    }

    override fun bindView(data: ListItem) {
        // The cast requires a HomeAlarmItem; binding any other ListItem subtype throws
        // ClassCastException.
        val alarmData = data as HomeAlarmItem

        if (adapter != null) {
            adapter = null
        }

        // Each bind swaps in a new adapter on the same RecyclerView, so no list state carries over
        // from the row's previous item.
        adapter = GateAlarmAdapter(context, alarmData.alarms, presenter)
        containerView.findViewById<RecyclerView>(CuppingViewIds.rv_home_alarm)?.adapter = adapter

    }
}

/*
 * Hosts the alarm list as a nested vertical RecyclerView. It is set up once when the holder is
 * created and gets a new AlarmAdapter over the item's alarms on each bind.
 */
package com.renrito.cupping.home.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.gate.adapter.AlarmAdapter
import com.renrito.cupping.gate.item.AlarmItem
import com.renrito.cupping.gate.item.GateItem
import com.renrito.cupping.home.HomePresenter

class AlarmListViewHolder(context: Context, containerView: View, presenter: HomePresenter) : BaseViewHolder(context, containerView, presenter) {
    private var adapter: AlarmAdapter? = null

    init {
        containerView.findViewById<RecyclerView>(R.id.rvAlarm)?.layoutManager = LinearLayoutManager(context)
        containerView.findViewById<RecyclerView>(R.id.rvAlarm)?.setHasFixedSize(true)
    }

    override fun bindView(data: GateItem) {
        data as AlarmItem

        if (adapter != null) adapter = null

        // The cast above requires an AlarmItem. The adapter is rebuilt on every bind so the list
        // matches the bound item's alarms.
        adapter = AlarmAdapter(context, data.alarms, presenter)
        containerView.findViewById<RecyclerView>(R.id.rvAlarm)?.adapter = adapter
    }
}

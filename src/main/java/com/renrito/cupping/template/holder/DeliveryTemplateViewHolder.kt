/*
 * Shows a titled two-column grid of Template24 entries inside one list row. The constructor sets
 * up the inner RecyclerView once. Each bindView call then sets the title and gives the grid a new
 * Template24Adapter built from the template's items and the shared Glide RequestManager.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.template.adapter.Template24Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template24Item

class DeliveryTemplateViewHolder(context: Context, containerView: View, var requestManager: RequestManager)
    : BaseTemplateViewHolder(context, containerView) {
    private lateinit var mAdapter: Template24Adapter

    /**
     * The inner list gets a vertical GridLayoutManager with two spans, so entries fill left to
     * right, two per line.
     */
    init {
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvDelivery)?.let {
            val gridLayoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            it.layoutManager = gridLayoutManager
        }

        containerView.findViewById<RecyclerView>(CuppingViewIds.rvDelivery)?.let {
            it.setHasFixedSize(true)
        }
    }

    override fun bindView(data: ListItem) {
        // The cast throws ClassCastException for any other ListItem. When resTemplate is null,
        // nothing is touched, so the title and adapter from an earlier bind stay shown.
        val viewItem = data as Template24Item
        viewItem.resTemplate?.let { template ->
            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.let { it.text = template.title }
            // A new adapter is built on every bind and replaces the grid's previous one, so stale
            // items from a recycled row never carry over.
            mAdapter = Template24Adapter(context, template.items, requestManager)
            containerView.findViewById<RecyclerView>(CuppingViewIds.rvDelivery)?.let { it.adapter = mAdapter }
        }
    }
}

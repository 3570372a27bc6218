/*
 * Binds a template row that shows a title above a horizontal list. The constructor gives the
 * rvDelivery RecyclerView a horizontal LinearLayoutManager and a fixed size. Each bindView call
 * then fills the title and attaches an adapter built from the template's items and the shared
 * RequestManager.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.template.adapter.Template20Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template20Item

class DeliveryListHolder(
        context: Context,
        containerView: View,
        var requestManager: RequestManager
) : BaseTemplateViewHolder(context, containerView) {

    /**
     * Replaced on every bind. It is lateinit, so reading it before the first bind with a non-null
     * resTemplate would throw.
     */
    private lateinit var mAdapter: Template20Adapter

    init {
        // The layout manager is set once per holder, not per bind, so recycled rows keep the same
        // horizontal scrolling.
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvDelivery)?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvDelivery)?.setHasFixedSize(true)
    }

    /**
     * The unchecked cast throws ClassCastException for any other ListItem type. When resTemplate
     * is null, the title and adapter keep whatever the previous bind left.
     */
    override fun bindView(data: ListItem) {
        (data as Template20Item).resTemplate?.run {
            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.text = title
            // A new adapter is built on each bind instead of updating the old one, so the list
            // always reflects this item's items.
            mAdapter = Template20Adapter(context, this.items, requestManager)
            containerView.findViewById<RecyclerView>(CuppingViewIds.rvDelivery)?.adapter = mAdapter
        }
    }
}

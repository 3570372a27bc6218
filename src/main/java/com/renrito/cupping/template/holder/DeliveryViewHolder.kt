/*
 * Shows a title over a vertical list of the template's items. The list's layout manager and
 * spacing are set once when the holder is built, and each bind sets the title and installs a new
 * adapter.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.screen.common.decoration.BottomOffsetDecoration
import com.renrito.cupping.template.adapter.Template26Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template26Item

/**
 * @Description 즉시배달 템플릭
 */
class DeliveryViewHolder(
    context: Context,
    containerView: View,
    var requestManager: RequestManager
) : BaseTemplateViewHolder(context, containerView) {

    /**
     * Replaced on every bind, and unset until the first bind with a non-null template.
     */
    private lateinit var mAdapter: Template26Adapter

    init {
        val rvDelivery = containerView.findViewById<RecyclerView>(CuppingViewIds.rvDelivery)
        rvDelivery?.apply {
            this.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Fixed size tells RecyclerView that adapter changes do not resize the list itself, so
            // it can skip re-measuring it.
            this.setHasFixedSize(true)
            this.addItemDecoration(BottomOffsetDecoration(context, 6))
        }
    }

    override fun bindView(data: ListItem) {
        val tempData = data as Template26Item
        val resTemplate = tempData.resTemplate

        // With a null template nothing is touched, so a reused holder keeps the title and adapter
        // from its previous bind.
        resTemplate?.apply {
            val tvTitle = containerView.findViewById<TextView>(CuppingViewIds.tvTitle)
            tvTitle?.text = resTemplate.title

            mAdapter = Template26Adapter(context, items, requestManager)
            val rvDelivery = containerView.findViewById<RecyclerView>(CuppingViewIds.rvDelivery)
            rvDelivery?.adapter = mAdapter
        }
    }
}

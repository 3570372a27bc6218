/*
 * Shows a titled horizontal list by handing a Template22Item's resTemplate items to a new
 * Template22Adapter on each bind. The layout manager and fixed-size flag are set once in init, so
 * later binds only replace the title and adapter.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.template.adapter.Template22Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template22Item

class DeliveryTemplateHolder(
    context: Context,
    containerView: View,
    var requestManager: RequestManager
) : BaseTemplateViewHolder(context, containerView) {
    private lateinit var mAdapter: Template22Adapter

    init {
        containerView.findViewById<RecyclerView>(R.id.rvDelivery)?.let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        containerView.findViewById<RecyclerView>(R.id.rvDelivery)?.let {
            it.setHasFixedSize(true)
        }
    }

    /**
     * The cast is unconditional, so any other ListItem type throws ClassCastException; when
     * resTemplate is null, the title and previous adapter are left untouched.
     */
    override fun bindView(data: ListItem) {
        (data as Template22Item).resTemplate?.let {
            containerView.findViewById<TextView>(R.id.tvTitle)?.text = it.title
            mAdapter = Template22Adapter(context, it.items, requestManager)
            containerView.findViewById<RecyclerView>(R.id.rvDelivery)?.adapter = mAdapter
        }
    }
}

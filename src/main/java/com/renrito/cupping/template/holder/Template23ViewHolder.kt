/*
 * Binds a template row made of a title and a horizontal list. The layout manager is set once when
 * the holder is created, and each bindView casts its data to Template23Item and, when resTemplate
 * is present, sets the title and attaches a new Template23Adapter built from its items and the
 * shared Glide RequestManager.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.template.adapter.Template23Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template23Item

class Template23ViewHolder(context: Context, containerView: View, var requestManager: RequestManager)
    : BaseTemplateViewHolder(context, containerView) {

    private lateinit var adapter: Template23Adapter

    init {
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvList)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun bindView(data: ListItem) {
        // Any other ListItem type reaching this holder throws ClassCastException, and a null
        // resTemplate leaves the previous title and adapter showing.
        val template = data as Template23Item
        template.resTemplate?.let {
            containerView?.findViewById<TextView>(CuppingViewIds.tvTitle)?.text = it.title
            adapter = Template23Adapter(it.items, requestManager)
            containerView?.findViewById<RecyclerView>(CuppingViewIds.rvList)?.adapter = adapter
        }
    }
}

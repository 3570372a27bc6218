/*
 * Shows one template section: a title, an arrow that opens the section's link through DeepLinks,
 * and a horizontal RecyclerView of the section's items. init sets up the layout manager and the
 * arrow click once per holder, and each bindView installs a new Template35Adapter for the bound
 * ResTemplate.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplate
import com.renrito.cupping.template.adapter.Template35Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template35Item
import com.renrito.cupping.util.DeepLinks

class Template35ViewHolder(context: Context, containerView: View, var requestManager: RequestManager) : BaseTemplateViewHolder(context, containerView) {

    private lateinit var templateAdapter: Template35Adapter
    /**
     * Set by bindView. The arrow click reads it at tap time and ignores taps that come before any
     * bind with a non-null resTemplate.
     */
    private lateinit var data: ResTemplate

    init {
        containerView.findViewById<RecyclerView?>(CuppingViewIds.rvTemplate35)?.let { rv ->
            rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rv.setHasFixedSize(true)
        }
        containerView.findViewById<ImageView?>(CuppingViewIds.ivTemplate35TitleArrow)?.let { iv ->
            iv.onClick {
                if (this::data.isInitialized) {
                    DeepLinks.setDeepLink(context, data.link)
                }
            }
        }
    }

    override fun bindView(data: ListItem) {
        // The cast only succeeds when a Template35Item is passed; any other ListItem throws
        // ClassCastException.
        val item = data as Template35Item
        item.resTemplate?.let { rt ->
            this.data = rt
            containerView.findViewById<TextView?>(CuppingViewIds.tvTemplate35Title)?.text = rt.title
            containerView.findViewById<TextView?>(CuppingViewIds.tvTemplate35Title)?.visibility = if (rt.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            // A new adapter is built on every bind, so the nested list shows the items of the
            // current section.
            templateAdapter = Template35Adapter(context, rt.items, requestManager)
            containerView.findViewById<RecyclerView?>(CuppingViewIds.rvTemplate35)?.adapter = templateAdapter
        }
    }
}

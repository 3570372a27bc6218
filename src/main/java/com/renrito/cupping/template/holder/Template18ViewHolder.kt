/*
 * Shows a titled horizontal strip of template items. init sets a horizontal LinearLayoutManager on
 * the list once and makes the title area open the bound template's link. bindView stores the
 * template, fills the title and attaches a Template18Adapter built from its items. The click
 * handler reads the stored template at tap time, so it follows the latest bind and does nothing
 * before the first one.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplate
import com.renrito.cupping.template.adapter.Template18Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template18Item
import com.renrito.cupping.util.DeepLinks

class Template18ViewHolder(context: Context, containerView: View, var requestManager: RequestManager) : BaseTemplateViewHolder(context, containerView) {

    private var adapter: Template18Adapter? = null
    /**
     * Written by bindView and read by the title click handler.
     */
    private var data: ResTemplate? = null

    override fun bindView(data: ListItem) {
        (data as Template18Item).resTemplate?.let {
            this.data = it

            // Title
            containerView?.findViewById<TextView>(CuppingViewIds.tvTemplate18Title)?.text = if (it.title.isNullOrEmpty()) {
                context?.getString(R.string.home_favorite_stores_title)
            } else {
                it.title
            }

            // Items
            it.items?.let { nonNullItems ->
                if (nonNullItems.isNotEmpty()) {
                    containerView?.findViewById<RecyclerView>(CuppingViewIds.rvTemplate18List)?.apply {
                        // The adapter is rebuilt on every bind and kept in the holder field as
                        // well as set on the view.
                        this@Template18ViewHolder.adapter = Template18Adapter(context, nonNullItems, requestManager)
                        this.adapter = this@Template18ViewHolder.adapter
                        visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    init {
        containerView?.findViewById<RecyclerView>(CuppingViewIds.rvTemplate18List)?.apply {
            layoutManager = context?.let { nonNullContext ->
                LinearLayoutManager(nonNullContext, RecyclerView.HORIZONTAL, false)
            }
            setHasFixedSize(true)
        }

        containerView?.findViewById<ConstraintLayout>(CuppingViewIds.clTemplate18TitleContainer)?.onClick {
            data?.let { nonNullItem ->
                DeepLinks.setDeepLink(context, nonNullItem.link)
            }
        }
    }
}

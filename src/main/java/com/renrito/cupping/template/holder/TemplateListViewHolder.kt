/*
 * Shows a titled vertical list of template items inside one row of an outer list. The inner
 * RecyclerView gets its layout manager once in init, and each bindView builds a new
 * Template27Adapter from the bound template's items and the shared RequestManager.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.template.adapter.Template27Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template27Item

class TemplateListViewHolder(context: Context, containerView: View, var requestManager: RequestManager)
    : BaseTemplateViewHolder(context, containerView) {

    /**
     * 아이템 리스트 adapter
     */
    private lateinit var mAdapter: Template27Adapter

    /**
     * Done once per holder, not per bind, so rebinding only swaps the adapter.
     */
    init {
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvList)?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        containerView.findViewById<RecyclerView>(CuppingViewIds.rvList)?.apply {
            setHasFixedSize(true)
        }
    }

    override fun bindView(data: ListItem) {
        // The cast throws ClassCastException if data is not a Template27Item; a null resTemplate
        // leaves the title and previous adapter in place.
        val resTemplate = (data as Template27Item).resTemplate

        resTemplate?.let { resTemplate->
            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.apply {
                text = resTemplate.title // 타이틀 설정
            }

            // A fresh adapter each bind replaces the one built for the holder's previous item.
            mAdapter = Template27Adapter(context, resTemplate.items, requestManager)

            containerView.findViewById<RecyclerView>(CuppingViewIds.rvList)?.apply {
                adapter = mAdapter
            }
        }
    }
}

/*
 * Shows a titled two-column grid of template items inside one row of the template list. At
 * construction, the inner RecyclerView gets a vertical GridLayoutManager. bindView sets the title
 * and attaches a new Template25Adapter that shares the holder's Glide RequestManager.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.template.adapter.Template25Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template25Item

class TemplateGridHolder(
    context: Context,
    containerView: View,
    var requestManager: RequestManager
) : BaseTemplateViewHolder(context, containerView) {

    private lateinit var mAdapter: Template25Adapter

    init {
        // recycler view 초기화
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvList)?.let {
            // With two spans and vertical orientation, items fill each row left to right. For
            // example, five items take three rows, and the last row has a single cell.
            it.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        }

        containerView.findViewById<RecyclerView>(CuppingViewIds.rvList)?.setHasFixedSize(true)
    }

    override fun bindView(data: ListItem) {
        // The cast requires a Template25Item. A null resTemplate returns before anything is
        // written, so the previous title and adapter stay in place.
        val listData = (data as Template25Item).resTemplate ?: return

        containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.text = listData.title
        // mAdapter is first assigned here, so reading it before a bind gets past the null check
        // throws UninitializedPropertyAccessException.
        mAdapter = Template25Adapter(context, listData.items, requestManager)
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvList)?.adapter = mAdapter
    }
}

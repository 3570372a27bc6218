/*
 * Shows a template section as a three-column grid of items. The grid's layout manager and divider
 * decoration are set up once in init. Each bind with a non-empty item list then gives the grid a
 * new Template30Adapter over those items and makes it visible.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.screen.common.decoration.GridDividerDecoration
import com.renrito.cupping.template.adapter.Template30Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template30Item

class Template30ViewHolder(
    context: Context,
    containerView: View,
    var requestManager: RequestManager
) : BaseTemplateViewHolder(context, containerView) {
    init {
        // 3 x n 아이템
        containerView.findViewById<RecyclerView>(R.id.rvTemplate30)?.apply {
            // With three spans, seven items fill two full rows and leave one item alone on a third
            // row.
            layoutManager = GridLayoutManager(context, SPAN_SIZE)
            setHasFixedSize(true)
            // Added once here, since adding in bindView would stack one decoration per bind.
            addItemDecoration(GridDividerDecoration(context, SPAN_SIZE))
        }
    }

    companion object {
        const val SPAN_SIZE = 3
    }

    private var adapter: Template30Adapter? = null
    override fun bindView(data: ListItem) {
        (data as Template30Item).resTemplate?.let { resTemplate ->
            resTemplate.items?.takeIf { it.isNotEmpty() }?.let { resTemplateItems ->

                adapter?.let {
                    adapter = null
                }

                // 아이템 구성
                containerView.findViewById<RecyclerView>(R.id.rvTemplate30)?.apply {
                    // This sets the RecyclerView's own adapter, and the also block copies the same
                    // instance into the holder's field.
                    adapter = Template30Adapter(context, resTemplateItems, requestManager)
                        .also { this@Template30ViewHolder.adapter = it }
                    visibility = View.VISIBLE
                }
            }
        }
    }
}

/*
 * Shows a titled vertical list whose rows come from the bound template's items. bindView sets the
 * title and attaches a new Template33Adapter on each bind, while the init block configures the
 * list's layout manager and decorations only once.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import androidx.recyclerview.widget.DividerItemDecoration
import com.renrito.cupping.screen.common.decoration.TopOffsetDecoration
import com.renrito.cupping.template.adapter.Template33Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template33Item

class TemplateHolder(context: Context, containerView: View, var requestManager: RequestManager) : BaseTemplateViewHolder(context, containerView) {
    private lateinit var adapter: Template33Adapter
    override fun bindView(data: ListItem) {
        // Throws ClassCastException for any ListItem that is not Template33Item; a null
        // resTemplate leaves the title and the list as they were.
        val item = data as Template33Item
        item.apply {
            resTemplate?.let { template ->
                containerView.findViewById<TextView>(CuppingViewIds.tvTemplate33Title)?.let { tv ->
                    tv.text = template.title
                }
                adapter = Template33Adapter(context, template.items, requestManager)
                adapter?.let { adapter ->
                    containerView.findViewById<RecyclerView>(CuppingViewIds.rvTemplate33)?.let { rv ->
                        rv.adapter = adapter
                    }
                }
            }
        }
    }

    init {
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvTemplate33)?.let { rv ->
            rv.layoutManager= LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            rv.setHasFixedSize(true)
            // Decorations are added in init rather than in bindView because each addItemDecoration
            // call adds another one, so adding them on every bind would stack offsets and
            // dividers.
            rv.addItemDecoration(TopOffsetDecoration(context, 25))
            val dividerItemDecoration = DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
            // The divider between rows is drawn with this drawable; Context.getDrawable needs API
            // 21 or later.
            dividerItemDecoration.setDrawable(context.getDrawable(R.drawable.recyclerview_divider_0f000000))
            rv.addItemDecoration(dividerItemDecoration)
        }
    }
}

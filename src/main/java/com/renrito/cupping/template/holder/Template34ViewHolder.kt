/*
 * Binds a Template34Item to a row made of an optional title and a horizontal RecyclerView of
 * entries. The layout manager and fixed-size setting are applied once in init. bindView sets a new
 * adapter each time, built from the template's items, the holder's context and the shared Glide
 * request manager.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.template.adapter.Template34Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template34Item

class Template34ViewHolder(
    context: Context,
    containerView: View,
    var requestManager: RequestManager
) :
    BaseTemplateViewHolder(context, containerView) {
    private lateinit var templateAdapter: Template34Adapter

    init {
        containerView.findViewById<RecyclerView>(R.id.rvTemplate34)?.let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            it.setHasFixedSize(true)
        }
    }

    /**
     * Passing any other ListItem subtype makes this cast throw ClassCastException, and a null
     * resTemplate leaves the row untouched.
     */
    override fun bindView(data: ListItem) {
        (data as Template34Item).resTemplate?.let { template ->
            containerView.findViewById<TextView>(R.id.tvTemplate34Title)?.let {
                it.text = template.title
            }

            containerView.findViewById<TextView>(R.id.tvTemplate34Title)?.let {
                // The title is hidden when null or empty and shown otherwise, so a recycled holder
                // that hid it for one item shows it again for the next.
                it.visibility =
                    if (template.title.isNullOrEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }

            templateAdapter = Template34Adapter(context, template.items, requestManager)

            containerView.findViewById<RecyclerView>(R.id.rvTemplate34)?.let {
                it.adapter = templateAdapter
            }
        }
    }
}

/*
 * Binds a Template21Item to a row holding a title and a horizontal list. init sets the
 * RecyclerView's horizontal layout manager and fixed size once. Each bindView call sets the title,
 * then builds a new Template21Adapter over the template's items with the shared Glide request
 * manager. A null resTemplate changes nothing, so the views keep what an earlier bind left.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.template.adapter.Template21Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template21Item

class Template21ViewHolder(
    context: Context,
    containerView: View,
    var requestManager: RequestManager
) : BaseTemplateViewHolder(context, containerView) {
    private lateinit var adapter: Template21Adapter

    init {
        containerView.findViewById<RecyclerView>(R.id.rvList)?.let {
            it.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        containerView.findViewById<RecyclerView>(R.id.rvList)?.let {
            it.setHasFixedSize(true)
        }
    }

    override fun bindView(data: ListItem) {
        (data as Template21Item).resTemplate?.let {
            containerView.findViewById<TextView>(R.id.tvTitle)?.let { titleTextView ->
                titleTextView.text = it.title
            }

            // A new adapter is built on every bind, so the inner list shows only the entries of
            // the current item.
            adapter = Template21Adapter(it.items, requestManager)

            containerView.findViewById<RecyclerView>(R.id.rvList)?.let { recyclerView ->
                recyclerView.adapter = adapter
            }
        }
    }
}

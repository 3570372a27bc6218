/*
 * Builds a horizontal category strip. On bind it casts the item to a Template32Item, sets a grid
 * layout on the category list and hands the template's items to a new Template32Adapter. A null
 * template leaves the list as it was.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.template.adapter.Template32Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template32Item

class CategoryViewHolder(context: Context, containerView: View, var requestManager: RequestManager) : BaseTemplateViewHolder(context, containerView) {

    private lateinit var mAdapter: Template32Adapter

    override fun bindView(data: ListItem) {
        (data as Template32Item).resTemplate?.let { resTemplate ->
            // two rows once there are ten or more categories, one row otherwise
            containerView?.findViewById<RecyclerView>(CuppingViewIds.rvCategory)?.layoutManager = context?.let { nonNullContext ->
                GridLayoutManager(nonNullContext, if ((resTemplate.items?.size
                                ?: 0) >= 10) 2 else 1, RecyclerView.HORIZONTAL, false)
            }

            containerView?.findViewById<RecyclerView>(CuppingViewIds.rvCategory)?.setHasFixedSize(true)

            // A new adapter replaces the previous one on every bind.
            mAdapter = Template32Adapter(context, resTemplate.items, requestManager)
            containerView?.findViewById<RecyclerView>(CuppingViewIds.rvCategory)?.adapter = mAdapter
        }
    }

}

/*
 * Binds one product-group row by showing its full name as a title and filling a nested vertical
 * list with its children through ProductChildrenAdapter. The sheet and the order limit are passed
 * down to that adapter.
 */
package com.renrito.cupping.ticketoption.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.network.response.ResProduct
import com.renrito.cupping.option.adapter.ProductChildrenAdapter
import com.renrito.cupping.option.sheet.BottomOptionFragment
import kotlinx.android.extensions.LayoutContainer

class ProductViewHolder(
    override val containerView: View,
    private val context: Context,
    private val bottomOption: BottomOptionFragment,
    private val orderLimit: Int
) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindView(product: ResProduct?) {
        product?.let {
            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.text =
                it.fullName
            // The layout manager is replaced on every bind, even when there are no children to
            // show.
            containerView.findViewById<RecyclerView>(CuppingViewIds.rvList)?.layoutManager =
                LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // When children is null, the nested list keeps whatever adapter it had from an earlier
            // bind.
            it.children?.let {
                containerView.findViewById<RecyclerView>(CuppingViewIds.rvList)?.adapter =
                    ProductChildrenAdapter(it, bottomOption, orderLimit)
            }
        }
    }
}

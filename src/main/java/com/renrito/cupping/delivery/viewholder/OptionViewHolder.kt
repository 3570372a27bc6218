/*
 * Shows one option group as a title above a nested vertical list of its choices. bindView gives
 * that list a ProductOptionCheckboxAdapter built from the group's children, the CartPresenter, the
 * group's position and its type. The adapter can then report a selection back with both positions.
 */
package com.renrito.cupping.delivery.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.core.delivery.model.detail.OptionGroup
import com.renrito.cupping.delivery.adapter2.ProductOptionCheckboxAdapter
import com.renrito.cupping.delivery.store2.CartPresenter
import kotlinx.android.extensions.LayoutContainer

class OptionViewHolder(
    var context: Context,
    override val containerView: View,
    var mPresenter: CartPresenter,
    var mRequestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    fun bindView(optionModel: OptionGroup, parentPosition: Int) {
        containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.text = optionModel.title
        // The title is hidden for the group whose alias is "PRICE" and for any group with an empty
        // title.
        containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.visibility = if (optionModel.alias == "PRICE" || optionModel.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        containerView.findViewById<androidx.recyclerview.widget.RecyclerView>(CuppingViewIds.rvChildren)?.run {
            // A new layout manager and adapter are created on every bind, so a recycled holder
            // never keeps the previous group's children.
            this.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            this.adapter = ProductOptionCheckboxAdapter(context, optionModel.children, mPresenter, parentPosition, optionModel.type)
        }
    }
}

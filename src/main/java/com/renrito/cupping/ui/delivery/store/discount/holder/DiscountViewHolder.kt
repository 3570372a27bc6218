/*
 * Base for the discount popup holders: DiscountPopupAdapter creates one subclass for each item
 * type and calls bindView with each item, and the kept Context is used for string lookups.
 */
package com.renrito.cupping.ui.delivery.store.discount.holder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.renrito.cupping.ui.delivery.store.discount.model.DiscountItem

import kotlinx.android.extensions.LayoutContainer

abstract class DiscountViewHolder(var context: Context, override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    abstract fun bindView(data: DiscountItem)
}

/*
 * The holder for EMPTY rows. Binding does nothing, so the row always shows its inflated layout
 * unchanged, whatever item is passed.
 */
package com.renrito.cupping.fullcategory.viewholder

import android.content.Context
import android.view.View
import com.bumptech.glide.RequestManager
import com.renrito.cupping.event.full.FullEventPresenter
import com.renrito.cupping.fullcategory.item.ListItem

class EmptyViewHolder(context: Context, containerView: View, presenter: FullEventPresenter, requestManager: RequestManager) : BaseViewHolder(context, containerView, presenter, requestManager) {

    override fun bindView(data: ListItem) {
    }
}

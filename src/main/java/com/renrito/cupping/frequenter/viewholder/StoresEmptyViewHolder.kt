/*
 * Shows a fixed message when there are no favorite stores. It uses no data from the list item.
 */
package com.renrito.cupping.frequenter.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.frequenter.model.ListItem
import com.renrito.cupping.frequenter.presenter.FranchiseFrequenterPresenter

/**
 * 자주가는 매장이 없을 때 표시하는 ViewHolder class입니다.
 *
 * @see BaseStoreViewHolder
 */
class StoresEmptyViewHolder(
    context: Context,
    containerView: View,
    presenter: FranchiseFrequenterPresenter,
    requestManager: RequestManager
) : BaseStoreViewHolder(context, containerView, presenter, requestManager) {

    /**
     * The data argument is ignored, so any ListItem can be bound here. Every bind sets the same
     * string resource.
     */
    override fun bindView(data: ListItem) {
        containerView.findViewById<TextView>(R.id.tvFrequenterStoresEmpty)?.text =
            context.getString(R.string.frequenter_stores_franchise_empty)
    }
}

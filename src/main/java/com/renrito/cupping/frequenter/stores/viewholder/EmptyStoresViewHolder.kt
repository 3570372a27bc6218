/*
 * Shows the fixed empty-state message for the delivery store list, whatever item is bound.
 */
package com.renrito.cupping.frequenter.stores.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.frequenter.model2.ListItem
import com.renrito.cupping.frequenter.presenter2.FrequenterPresenter

class EmptyStoresViewHolder(
    context: Context,
    containerView: View,
    presenter: FrequenterPresenter,
    requestManager: RequestManager
) :
    BaseFrequenterViewHolder(context, containerView, presenter, requestManager) {

    /**
     * data is never read, so any ListItem type can be bound here without a cast.
     */
    override fun bindView(data: ListItem) {
        // If the layout has no such TextView, the bind does nothing.
        containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterStoresEmpty)
            ?.run {
                text = this@EmptyStoresViewHolder.context.getString(R.string.frequenter_stores_delivery_empty)
            }
    }
}

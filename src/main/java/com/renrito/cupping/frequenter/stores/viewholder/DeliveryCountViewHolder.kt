/*
 * Shows the delivery store count row by putting the count from a CountItem into a string resource
 * and rendering the result as compact HTML.
 */
package com.renrito.cupping.frequenter.stores.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.frequenter.model2.CountItem
import com.renrito.cupping.frequenter.model2.ListItem
import com.renrito.cupping.frequenter.presenter2.FrequenterPresenter

class DeliveryCountViewHolder(
    context: Context,
    containerView: View,
    presenter: FrequenterPresenter,
    requestManager: RequestManager
) :
    BaseFrequenterViewHolder(context, containerView, presenter, requestManager) {

    override fun bindView(data: ListItem) {
        (data as CountItem).run {
            containerView.findViewById<TextView>(CuppingViewIds.tvFrequenterStoresCount)?.run {
                // fromHtml parses the formatted string, so any HTML tags in the resource are
                // rendered rather than shown as literal text.
                text = HtmlCompat.fromHtml(
                    this@DeliveryCountViewHolder.context.getString(
                        R.string.frequenter_stores_delivery_count,
                        count
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
        }
    }
}

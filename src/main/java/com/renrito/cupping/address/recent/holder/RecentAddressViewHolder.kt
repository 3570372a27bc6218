/*
 * Binds one recent-address row. It fills the address texts, hides the road-address lines when
 * there is no street address, and routes taps on the delete icon and on the whole row to the
 * presenter. Views are looked up by id on every bind.
 */
package com.renrito.cupping.address.recent.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.address.recent.presenter.RecentAddressPresenter
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResAddress
import kotlinx.android.extensions.LayoutContainer

class RecentAddressViewHolder(var context: Context, override val containerView: View, var presenter: RecentAddressPresenter) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {
    fun bindView(item: ResAddress?) {
        // Listeners are reset on each bind so a recycled row reports its current item. They are
        // set even when item is null, and then pass null to the presenter.
        containerView.findViewById<ImageView>(CuppingViewIds.ivDelete).onClick {
            presenter.deleteRecentAddress(item)
        }
        containerView.onClick {
            presenter.setCurrentAddress(item)
        }
        item?.let {
            containerView.findViewById<TextView>(CuppingViewIds.tvZipAddress)?.let {
                // Joins address and detailAddress with a space, and a null part prints as the word
                // null. For example, address "A" with a null detail gives "A null".
                it.text = String.format("${item.address} ${item.detailAddress}")
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvRoadAddress)?.let {
                it.text = item.streetAddress
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvRoadTag)?.let {
                // The road tag and the road line follow one rule: both are visible only when
                // streetAddress is non-empty.
                it.visibility = if (item.streetAddress.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            containerView.findViewById<TextView>(CuppingViewIds.tvRoadAddress)?.let {
                it.visibility = if (item.streetAddress.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }
}

/*
 * Fills one address row and sends taps to the presenter. bindView sets the click listener again on
 * each bind, so a recycled row reports the address it now shows, which may be null.
 */
package com.renrito.cupping.address.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResAddress
import com.renrito.cupping.address.presenter.AddressPresenter
import kotlinx.android.extensions.LayoutContainer

class AddressViewHolder(
    var context: Context,
    override val containerView: View,
    var presenter: AddressPresenter
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindView(address: ResAddress?) {
        containerView.onClick { presenter.selectAddress(address) }

        address?.let {
            // Views are found through CuppingViewIds, and the safe calls skip any id that the
            // layout lacks.
            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.text = it.placeName
            containerView.findViewById<TextView>(CuppingViewIds.tvZipAddress)?.text = it.address
            containerView.findViewById<TextView>(CuppingViewIds.tvRoadAddress)?.text = it.streetAddress
            // The road tag and road text are shown or hidden together. A null or empty
            // streetAddress gives GONE, so neither view takes space in the row.
            val streetVisible =
                if (it.streetAddress.isNullOrEmpty()) View.GONE else View.VISIBLE
            containerView.findViewById<TextView>(CuppingViewIds.tvRoadTag)?.visibility = streetVisible
            containerView.findViewById<TextView>(CuppingViewIds.tvRoadAddress)?.visibility = streetVisible
        }
    }
}

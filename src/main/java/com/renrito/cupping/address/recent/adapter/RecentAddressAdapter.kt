/*
 * Feeds a nullable list of recent addresses into a RecyclerView. It inflates one row per entry and
 * hands every row the same presenter, so taps in any row reach it. A null list is shown as empty.
 */
package com.renrito.cupping.address.recent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.address.recent.holder.RecentAddressViewHolder
import com.renrito.cupping.address.recent.presenter.RecentAddressPresenter
import com.renrito.cupping.network.response.ResAddress

class RecentAddressAdapter(var context: Context, var list: List<ResAddress>?, var presenter: RecentAddressPresenter) :
    RecyclerView.Adapter<RecentAddressViewHolder>() {
    override fun getItemCount(): Int {
        // A null list counts as zero rows, so no bind is requested for it.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecentAddressViewHolder, position: Int) {
        // Positions come from getItemCount, so get stays in range as long as the list is not
        // swapped between counting and binding.
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentAddressViewHolder {
        return RecentAddressViewHolder(
            context,
            LayoutInflater.from(context).inflate(R.layout.item_address_search_recent, parent, false),
            presenter
        )
    }
}

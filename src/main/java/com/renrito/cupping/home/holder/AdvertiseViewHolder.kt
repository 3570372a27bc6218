/*
 * Shows advertising banners as a nested vertical list. The holder sets up the inner RecyclerView
 * once, and each bind builds a fresh AdvertiseBannerAdapter from the item's template items,
 * passing the presenter through.
 */
package com.renrito.cupping.home.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.gate.adapter.AdvertiseBannerAdapter
import com.renrito.cupping.gate.item.AdvertiseBannerItem
import com.renrito.cupping.gate.item.GateItem
import com.renrito.cupping.home.HomePresenter

class AdvertiseViewHolder(context: Context, containerView: View, presenter: HomePresenter) : BaseViewHolder(context, containerView, presenter) {
    private var adapter : AdvertiseBannerAdapter? = null

    init {
        containerView.findViewById<RecyclerView>(R.id.rvAdvertise)?.layoutManager = LinearLayoutManager(context)
        containerView.findViewById<RecyclerView>(R.id.rvAdvertise)?.setHasFixedSize(true)
    }

    override fun bindView(data: GateItem) {
        data as AdvertiseBannerItem

        if (adapter != null) adapter = null

        // The adapter is replaced on every bind, so the nested list shows only this item's
        // banners. data must be an AdvertiseBannerItem or the cast above throws.
        adapter = AdvertiseBannerAdapter(context, data.resTemplate?.items, presenter)
        containerView.findViewById<RecyclerView>(R.id.rvAdvertise)?.adapter = adapter
    }
}

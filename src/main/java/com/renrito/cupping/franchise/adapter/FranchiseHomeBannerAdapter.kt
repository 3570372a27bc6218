/*
 * Feeds banner images to a RecyclerView: each row inflates item_franchise_home_banner into a
 * FranchiseHomeBannerViewHolder that shares one Glide RequestManager, and binding passes the item
 * at that position to the holder.
 */
package com.renrito.cupping.franchise.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.franchise.holder.FranchiseHomeBannerViewHolder
import com.renrito.cupping.network.response.ResBannersImage

/**
 * Reassigning or editing listData does not notify the adapter, so the caller must call a notify
 * method to keep rows and getItemCount in step.
 */
class FranchiseHomeBannerAdapter(
    var context: Context,
    var listData: ArrayList<ResBannersImage>,
    var requestManager: RequestManager
): RecyclerView.Adapter<FranchiseHomeBannerViewHolder>() {

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FranchiseHomeBannerViewHolder {
        return FranchiseHomeBannerViewHolder(
            context,
            LayoutInflater.from(context).inflate(R.layout.item_franchise_home_banner, parent, false),
            requestManager
        )
    }

    override fun onBindViewHolder(holder: FranchiseHomeBannerViewHolder, position: Int) {
        holder.bindView(listData[position])
    }
}

/*
 * Shows ResBannersImage items in a RecyclerView using the item_franchise_home_main_banner layout
 * and FranchiseBannerViewHolder; every holder shares the Glide RequestManager passed in, and
 * binding hands the holder the list item at its position.
 */
package com.renrito.cupping.franchise.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.franchise.holder.FranchiseBannerViewHolder
import com.renrito.cupping.network.response.ResBannersImage

class FranchiseHomeMainBannerAdapter(
    var context: Context,
    var listData: ArrayList<ResBannersImage>,
    var requestManager: RequestManager
): RecyclerView.Adapter<FranchiseBannerViewHolder>() {

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FranchiseBannerViewHolder {
        return FranchiseBannerViewHolder(
            context,
            LayoutInflater.from(context).inflate(R.layout.item_franchise_home_main_banner, parent, false),
            requestManager
        )
    }

    /**
     * The position comes from RecyclerView and must be below listData.size; if the list shrinks
     * without a notify call, this indexing can throw.
     */
    override fun onBindViewHolder(holder: FranchiseBannerViewHolder, position: Int) {
        holder.bindView(listData[position])
    }

}

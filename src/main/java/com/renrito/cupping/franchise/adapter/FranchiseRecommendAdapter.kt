/*
 * Shows recommended ResBannersImage entries in a RecyclerView, inflating item_franchise_recommend
 * into a FranchiseRecommendViewHolder per row and giving each one the shared Glide RequestManager.
 * getItemCount reads list.size on every call, so RecyclerView picks up edits to list only once the
 * caller notifies the adapter.
 */
package com.renrito.cupping.franchise.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.franchise.holder.FranchiseRecommendViewHolder
import com.renrito.cupping.network.response.ResBannersImage

class FranchiseRecommendAdapter constructor(
    var context: Context,
    var list: ArrayList<ResBannersImage>,
    var requestManager: RequestManager
) : RecyclerView.Adapter<FranchiseRecommendViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FranchiseRecommendViewHolder {
        return FranchiseRecommendViewHolder(
            context,
            LayoutInflater.from(context).inflate(R.layout.item_franchise_recommend, parent, false),
            requestManager
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * This adapter sets no views itself; it passes list[position] to the holder's bindView.
     */
    override fun onBindViewHolder(holder: FranchiseRecommendViewHolder, position: Int) {
        holder.bindView(list[position])
    }

}

/*
 * Supplies promotion banner rows to a RecyclerView from a nullable list of template items. Each
 * created holder receives the context, presenter and a Glide RequestManager, and each bind passes
 * it the item at that position.
 */
package com.renrito.cupping.gate.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.home.HomePresenter
import com.renrito.cupping.home.holder.BannerItemHolder
import com.renrito.cupping.network.response.ResTemplateItem

class PromotionBannerAdapter(var context: Context, var list: java.util.ArrayList<ResTemplateItem>?, var presenter: HomePresenter, var requestManager: RequestManager) : RecyclerView.Adapter<BannerItemHolder>() {

    override fun getItemCount(): Int {
        // Returns zero when the list is null, which keeps onBindViewHolder from being asked for
        // any position.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: BannerItemHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_gate_promotion_banner, parent, false)
        return BannerItemHolder(context, view, presenter, requestManager)
    }
}

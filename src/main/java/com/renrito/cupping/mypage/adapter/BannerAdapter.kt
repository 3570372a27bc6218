/*
 * Supplies the banner rows of the my-page screen: each row inflates item_my_page_banner into a
 * BannerViewHolder that shares this adapter's presenter and Glide request manager, and is bound
 * with the Banner at its position.
 */
package com.renrito.cupping.mypage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.mypage.MyPagePresenter
import com.renrito.cupping.mypage.holder.BannerViewHolder
import com.renrito.cupping.network.response.Banner

class BannerAdapter(
    val context: Context,
    var list: ArrayList<Banner>?,
    var presenter: MyPagePresenter,
    var requestManager: RequestManager
) : RecyclerView.Adapter<BannerViewHolder>() {

    /**
     * A null list counts as empty, so no row is created or bound.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_my_page_banner, parent, false), presenter, requestManager)
    }

}

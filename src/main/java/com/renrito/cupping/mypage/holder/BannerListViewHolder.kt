/*
 * Shows the banner section of my page as a nested vertical RecyclerView. The layout manager is set
 * once when the holder is created, and each bind builds a new BannerAdapter over the BannerItem's
 * banners and attaches it, so a recycled holder shows the new item's banners.
 */
package com.renrito.cupping.mypage.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.mypage.MyPagePresenter
import com.renrito.cupping.mypage.adapter.BannerAdapter
import com.renrito.cupping.mypage.model.BannerItem
import com.renrito.cupping.mypage.model.MyPageItem

class BannerListViewHolder(context: Context, containerView: View, presenter: MyPagePresenter, var requestManager: RequestManager) : BaseViewHolder(context, containerView, presenter) {

    private var bannerAdapter: BannerAdapter? = null

    init {
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvMyPageBanners)?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            recyclerView.setHasFixedSize(true)
        }
    }

    override fun bindView(data: MyPageItem) {
        // The cast holds because MyPageAdapter creates this holder only for the BANNERS view type.
        val bannerItem = data as BannerItem
        if (bannerAdapter != null) {
            bannerAdapter = null
        }
        bannerAdapter = BannerAdapter(context, bannerItem.resBanners, presenter, requestManager)
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvMyPageBanners)?.adapter = bannerAdapter
    }

}

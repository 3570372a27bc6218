/*
 * Drives the top-level my-page list, where each MyPageItem picks its own row layout through its
 * type field. getItemViewType returns that type, RecyclerView hands it to onCreateViewHolder to
 * choose a BaseViewHolder subclass, and onBindViewHolder passes the item to that holder's
 * bindView, which casts it to the matching item subclass.
 */
package com.renrito.cupping.mypage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.mypage.MyPagePresenter
import com.renrito.cupping.mypage.holder.BaseViewHolder
import com.renrito.cupping.mypage.holder.BannerListViewHolder
import com.renrito.cupping.mypage.holder.MyPageView
import com.renrito.cupping.mypage.holder.NoticeView
import com.renrito.cupping.mypage.model.MyPageItem

class MyPageAdapter(
    var context: Context,
    var list: ArrayList<MyPageItem>,
    var presenter: MyPagePresenter,
    var requestManager: RequestManager
) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The type set by each item subclass, for example BANNERS (1) for a BannerItem, becomes the
     * view type, so a holder is reused only for items of the same kind.
     */
    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bindView(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            MyPageItem.MY_INFO -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_my_page_my_info, parent, false)
                MyPageView(context, view, presenter)
            }
            MyPageItem.BANNERS -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_my_page_banners, parent, false)
                BannerListViewHolder(context, view, presenter, requestManager)
            }
            MyPageItem.NOTICE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_my_page_notice, parent, false)
                NoticeView(context, view, presenter)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.layout_my_page_notice, parent, false)
                NoticeView(context, view, presenter)
            }
        }
    }
}

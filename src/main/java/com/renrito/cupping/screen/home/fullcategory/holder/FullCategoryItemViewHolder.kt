/*
 * Fills one grid cell with a category and forwards taps on it to the presenter. bindView casts its
 * argument to FullCategoryItemData, so any other subtype throws ClassCastException. It keeps that
 * entry's category in a private field and shows either its name and icon or, when the category is
 * null, only the empty-cell image. The click listener set in init reads that field at tap time, so
 * it always acts on the most recently bound category.
 */
package com.renrito.cupping.screen.home.fullcategory.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.fullcategory.presenter.FullCategoryPresenter
import com.renrito.cupping.network.response.ResCategoryItem
import com.renrito.cupping.screen.home.fullcategory.data.FullCategoryData
import com.renrito.cupping.screen.home.fullcategory.data.FullCategoryItemData

/**
 * 전체 카테고리의 일반 아이템의 [RecyclerView.ViewHolder]
 *
 * @param context 컨텍스트
 * @param containerView 이 holder가 가지고 있는 viewGroup
 * @param presenter 아이템 클릭을 전달할 프리젠터
 * @param requestManager 이미지 로딩에 관여하는 매니저
 *
 * @property data 이 아이템이 담고 있는 카테고리
 * */
class FullCategoryItemViewHolder(context: Context, containerView: View, presenter: FullCategoryPresenter, var requestManager: RequestManager): FullCategoryViewHolder(context, containerView, presenter)
{
    init {
        // One listener per holder serves every item this recycled holder is later bound to.
        containerView?.onClick {
            // Copied into a local so the smart cast to non-null works on the mutable property.
            val resData = data
            if (resData != null) {
                if (!resData.link.isNullOrEmpty()) {
                    presenter.clickCategoryItem(resData.link)
                }
            }
        }
    }

    /**
     * Declared after init, but the listener reads it only on a tap, after construction has set it.
     */
    private var data: ResCategoryItem? = null

    override fun bindView(data: FullCategoryData?)
    {
        val item: FullCategoryItemData = data as FullCategoryItemData
        this.data = item.resCategory

        // 실재 데이터의 존재여부
        if (item.resCategory != null)
        {
            // 이름
            if (item.resCategory?.name.isNullOrEmpty().not())
            {
                containerView?.findViewById<TextView>(CuppingViewIds.tvFullCategoryName)?.text = item.resCategory?.name
                containerView?.findViewById<TextView>(CuppingViewIds.tvFullCategoryName)?.visibility = View.VISIBLE
            }
            else
            {
                // Clears a name left over from an earlier bind while keeping the view shown.
                containerView?.findViewById<TextView>(CuppingViewIds.tvFullCategoryName)?.text = ""
                containerView?.findViewById<TextView>(CuppingViewIds.tvFullCategoryName)?.visibility = View.VISIBLE
            }

            // 아이콘
            val iconView = containerView?.findViewById<ImageView>(CuppingViewIds.ivFullCategoryIcon)
            if (iconView != null)
            {
                // The same drawable is shown while loading and if the load fails.
                requestManager.load(item.resCategory?.iconOn)
                        .placeholder(R.drawable.icon_main_category_noimage)
                        .error(R.drawable.icon_main_category_noimage)
                        .into(iconView)
                // Needed because an empty-cell bind may have hidden this view.
                iconView.visibility = View.VISIBLE
            }

            // 빈 아이템이 아니다.
            containerView?.findViewById<ImageView>(CuppingViewIds.ivFullCategoryEmpty)?.visibility = View.GONE
        }
        else    // 실제 데이터가 없는 빈 아이템
        {
            // Each branch sets all three views, so no state carries over between binds.
            containerView?.findViewById<TextView>(CuppingViewIds.tvFullCategoryName)?.visibility = View.GONE
            containerView?.findViewById<ImageView>(CuppingViewIds.ivFullCategoryIcon)?.visibility = View.GONE
            containerView?.findViewById<ImageView>(CuppingViewIds.ivFullCategoryEmpty)?.visibility = View.VISIBLE
        }
    }
    }

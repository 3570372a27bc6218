package com.renrito.cupping.screen.home.fullcategory.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.fullcategory.presenter.FullCategoryPresenter
import com.renrito.cupping.screen.home.fullcategory.data.FullCategoryData
import com.renrito.cupping.screen.home.fullcategory.data.FullCategoryHeaderData

/**
 * 전체 카테고리 아이템의 헤더의 [RecyclerView.ViewHolder]
 * 헤더의 타이틀이 표현된다
 *
 * @param context 컨텍스트
 * @param containerView 이 holder가 가지고 있는 viewGroup
 * @param presenter 아이템 동작을 전달할 프리젠터
 * */
internal class FullCategoryHeaderViewHolder(context: Context, containerView: View, presenter: FullCategoryPresenter): FullCategoryViewHolder(context, containerView, presenter)
{
    /** 타이틀이 비어 있으면 숨기고, 있으면 표시한다 */
    override fun bindView(data: FullCategoryData?)
    {
        // This holder is created only for the header view type. A null value or any other type
        // makes this cast throw.
        val item: FullCategoryHeaderData = data as FullCategoryHeaderData

        // 타이틀을 세팅
        if(item.title.isNullOrEmpty())
        {
            // Holders are reused, so the title is hidden here explicitly and made visible again in
            // the other branch.
            containerView?.findViewById<TextView>(CuppingViewIds.tvFullCategoryHeaderTitle)?.visibility = View.GONE
        }
        else
        {
            containerView?.findViewById<TextView>(CuppingViewIds.tvFullCategoryHeaderTitle)?.text = item.title
            containerView?.findViewById<TextView>(CuppingViewIds.tvFullCategoryHeaderTitle)?.visibility = View.VISIBLE
        }
    }
}

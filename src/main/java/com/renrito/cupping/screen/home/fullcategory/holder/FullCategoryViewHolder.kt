package com.renrito.cupping.screen.home.fullcategory.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.fullcategory.presenter.FullCategoryPresenter
import com.renrito.cupping.screen.home.fullcategory.data.FullCategoryData
import kotlinx.android.extensions.LayoutContainer

/**
 * 전체 카테고리 아이템의 [RecyclerView.ViewHolder]
 * 다양한 아이템의 타입을 위해 설계된, 부모 ViewHolder
 *
 * @param context 컨텍스트
 * @param containerView 이 holder가 가지고 있는 viewGroup
 * @param presenter 아이템 동작을 전달할 프리젠터
 * */
abstract class FullCategoryViewHolder(var context: Context, override val containerView: View, var presenter: FullCategoryPresenter): RecyclerView.ViewHolder(containerView), LayoutContainer
{
    /**
     * 각 스펙에 따라 다르게 가져야하는 데이터를 bind
     * @param data 상속 가능한 클래스
     * */
    abstract fun bindView(data: FullCategoryData?)
}

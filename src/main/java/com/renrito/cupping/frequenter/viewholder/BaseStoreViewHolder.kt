package com.renrito.cupping.frequenter.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.frequenter.model.ListItem
import com.renrito.cupping.frequenter.presenter.FranchiseFrequenterPresenter
import kotlinx.android.extensions.LayoutContainer

/**
 * 단골 매장 ViewHolder 중 공통 부분을 분리한 Base ViewHolder class입니다.
 *
 * @see LayoutContainer
 */
abstract class BaseStoreViewHolder(
    var context: Context,
    override val containerView: View,
    var presenter: FranchiseFrequenterPresenter,
    var requestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * 아이템 항목의 데이터를 바인딩 합니다.
     *
     * @param data 아이템 항목의 데이터
     */
    abstract fun bindView(data: ListItem)

}

/*
 * Base of the my-page row holders: keeps context, root view and presenter, while each subclass
 * binds a MyPageItem by casting it to its own kind.
 */
package com.renrito.cupping.mypage.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.mypage.MyPagePresenter
import com.renrito.cupping.mypage.model.MyPageItem
import kotlinx.android.extensions.LayoutContainer

abstract class BaseViewHolder(
    var context: Context,
    override val containerView: View,
    var presenter: MyPagePresenter
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    abstract fun bindView(data: MyPageItem)

}

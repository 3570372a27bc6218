/*
 * Binds one navigation tab label. The selection state sets its color, weight and isSelected flag.
 * A click selects this position in NavigationAdapter and passes the tab's scrollPostion to
 * MenuPresenter.
 */
package com.renrito.cupping.franchise.menu.holder

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.franchise.menu.adapter.NavigationAdapter
import com.renrito.cupping.franchise.menu.model.NavigationDTO
import com.renrito.cupping.home.menu.MenuPresenter
import kotlinx.android.extensions.LayoutContainer

class MenuTabViewHolder(
    override val containerView: View, private val adapter: NavigationAdapter,
    private val mPresenter: MenuPresenter
) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    fun bindView(mData: NavigationDTO) {
        containerView.findViewById<TextView>(CuppingViewIds.tvName)?.let {
            it.text = mData.title
            it.isSelected = mData.isSelect

            if (mData.isSelect) {
                it.setTextColor(Color.parseColor("#333333"))
                // Bold is applied on top of the current typeface. The unselected branch passes
                // null, which falls back to the default family at normal weight.
                it.setTypeface(it.typeface, Typeface.BOLD)
            } else {
                it.setTextColor(Color.parseColor("#AAAAAA"))
                it.setTypeface(null, Typeface.NORMAL)
            }

            it.onClick {
                // adapterPosition is read at click time, so it gives the holder's current place.
                // The adapter is told first, then the presenter.
                adapter.select(adapterPosition)
                mPresenter.selectTabNavigation(mData.scrollPostion)
            }
        }
    }
}

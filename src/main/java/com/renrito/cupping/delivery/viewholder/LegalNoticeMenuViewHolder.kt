/*
 * Builds a wrapping row of legal notice titles inside a FlowLayout, with one inflated
 * inc_legal_notice_menu view per ResLegalNotices entry. Tapping a title asks MenuPresenter to open
 * that notice's url in a web view.
 */
package com.renrito.cupping.delivery.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nex3z.flowlayout.FlowLayout
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.delivery.store2.MenuPresenter
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResLegalNotices
import com.renrito.cupping.util.DisplayUtils
import kotlinx.android.extensions.LayoutContainer

class LegalNoticeMenuViewHolder(var context: Context, override val containerView: View, var mPresenter: MenuPresenter) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindView(list : ArrayList<ResLegalNotices>?) {
        // The row at adapter position 0 gets 20dp of top and bottom padding.
        if (adapterPosition == 0) containerView?.setPadding(0, DisplayUtils.convertDpToPx(20).toInt(), 0, DisplayUtils.convertDpToPx(20).toInt())

        list?.also { notices ->
            containerView?.findViewById<FlowLayout>(CuppingViewIds.flowLayout)?.let {
                // Children are added only while the FlowLayout is empty, so rebinding this holder
                // keeps the titles from its first list instead of adding duplicates.
                if (0 == it.childCount) {
                    for (item in notices) {
                        // The view is inflated with attachToRoot set to false so that the
                        // FlowLayout's layout params apply, and it is added by addView below.
                        var child = LayoutInflater.from(it.context).inflate(R.layout.inc_legal_notice_menu, it, false)
                        child.findViewById<TextView>(CuppingViewIds.tvTitle)?.let {
                            it.text = item.title
                        }
                        child.findViewById<TextView>(CuppingViewIds.tvTitle)?.let {
                            it.onClick {
                                mPresenter.gotoWebView(item.url)
                            }
                        }
                        it.addView(child)
                    }
                }
            }
        }
    }
}

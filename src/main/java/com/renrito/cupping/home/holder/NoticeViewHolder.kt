/*
 * Binds the home notice block, which is a vertical list of notice entries plus an arrow that opens
 * the block's link. The layout manager is set once when the holder is created. A new NoticeAdapter
 * is built and the arrow handler is attached again on every bind.
 */
package com.renrito.cupping.home.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.gate.adapter.NoticeAdapter
import com.renrito.cupping.decoration.ListDividerDecoration
import com.renrito.cupping.gate.item.GateItem
import com.renrito.cupping.gate.item.NoticeItem
import com.renrito.cupping.home.HomePresenter
import com.renrito.cupping.util.DeepLinks

class NoticeViewHolder(context: Context, containerView: View, presenter: HomePresenter) : BaseViewHolder(context, containerView, presenter) {

    private var adapter: NoticeAdapter? = null

    init {
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvNotice)?.layoutManager = LinearLayoutManager(context)
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvNotice)?.setHasFixedSize(true)
    }

    override fun bindView(data: GateItem) {
        val noticeItem = (data as NoticeItem)
        adapter?.let {
            adapter = null
        }
        // A null notice passes a null item list to the adapter.
        adapter = NoticeAdapter(context, noticeItem.notice?.items, presenter)

        containerView.findViewById<RecyclerView>(CuppingViewIds.rvNotice)?.adapter = adapter

        // The divider is added only when the list has no decoration yet, so repeated binds of the
        // same holder do not stack dividers.
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvNotice)?.takeIf { it.itemDecorationCount == 0 }?.addItemDecoration(ListDividerDecoration(context, 1, androidx.core.content.ContextCompat.getDrawable(context, R.drawable.gray_divider)))

        // The arrow routes the notice link through DeepLinks; with a null notice the link
        // passed is null.
        containerView.findViewById<ImageView>(CuppingViewIds.ivArrow).onClick() {
            DeepLinks.setDeepLink(context, noticeItem.notice?.link)
        }
    }
}

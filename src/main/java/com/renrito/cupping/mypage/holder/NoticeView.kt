/*
 * Renders the notice section: a title row that opens the notice's link and a vertical list of
 * notice entries supplied by NoticeAdapter. The RecyclerView is configured once in init. bindView
 * stores the ResNotice that the title click listener reads, then builds a fresh adapter from the
 * notice's items.
 */
package com.renrito.cupping.mypage.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.home.decoration.TopMarginDecoration
import com.renrito.cupping.mypage.MyPagePresenter
import com.renrito.cupping.mypage.adapter.NoticeAdapter
import com.renrito.cupping.mypage.model.MyPageItem
import com.renrito.cupping.mypage.model.NoticeItem
import com.renrito.cupping.network.response.ResNotice
import com.renrito.cupping.util.DeepLinks
import com.renrito.cupping.util.DisplayUtils

internal class NoticeView(context: Context, containerView: View, presenter: MyPagePresenter) : BaseViewHolder(context, containerView, presenter) {

    private var adapter: NoticeAdapter? = null
    /**
     * Set by bindView and read at click time. While it is null, tapping the title row does
     * nothing.
     */
    private var notice: ResNotice? = null

    init {
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvMyPageNotice)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
        }

        containerView.findViewById<ConstraintLayout>(CuppingViewIds.clMyPageNoticeTitleContainer)?.onClick {
            notice?.let {
                DeepLinks.setDeepLink(context, it.link)
            }
        }

    }

    override fun bindView(data: MyPageItem) {
        val item = data as NoticeItem
        // The adapter reference is dropped on each bind and replaced only when the notice has a
        // non-empty item list.
        adapter = null
        item.notice?.let { it ->
            notice = it
            it.title.let { title ->
                if (title.isNullOrEmpty().not()) {
                    containerView.findViewById<TextView>(CuppingViewIds.tvMyPageNoticeTitle)?.text = title
                }
            }


            // A null or empty list creates no adapter, and the RecyclerView keeps whatever adapter
            // it already had.
            it.items?.let { items ->
                if (items.isEmpty().not()) {
                    containerView.findViewById<RecyclerView>(CuppingViewIds.rvMyPageNotice)?.let { recyclerView ->
                        adapter = NoticeAdapter(recyclerView.context, items)
                        recyclerView.adapter = adapter
                        // This guard keeps a single 1 dp top-margin decoration. Without it, every
                        // rebind would add another decoration and the spacing would keep growing.
                        if (recyclerView.itemDecorationCount == 0) {
                            recyclerView.addItemDecoration(TopMarginDecoration(DisplayUtils.convertDpToPx(1).toInt()))
                        }
                    }
                }
            }
        }
    }
}

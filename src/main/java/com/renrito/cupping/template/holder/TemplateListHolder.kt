/*
 * Shows a titled list of Template29 items that scrolls horizontally and snaps one child at a time,
 * with a page indicator that counts one page per three items. bindView casts the generic list
 * item, builds a new Template29Adapter on every call, sizes and resets the indicator, and swaps in
 * a new scroll listener. When scrolling stops, that listener maps the last visible position to an
 * indicator page.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.template.adapter.Template29Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template29Item
import androidx.recyclerview.widget.PagerSnapHelper
import kotlinx.android.synthetic.main.holder_template_list.view.*
import kotlin.math.ceil

class TemplateListHolder(context: Context, containerView: View, requestManager: RequestManager) :
    BaseTemplateViewHolder(context, containerView) {

    var requestManager = requestManager
    private lateinit var mAdapter: Template29Adapter
    private var mScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * The snap helper is attached here, once per holder, so rebinding never attaches a second
     * helper to the same list.
     */
    init {
        containerView.rvList?.setHasFixedSize(true)
        PagerSnapHelper().attachToRecyclerView(containerView.rvList)
    }


    override fun bindView(data: ListItem) {
        // Throws ClassCastException if any ListItem other than Template29Item is routed to this
        // holder.
        val castData = data as Template29Item
        val item = castData.resTemplate
        item?.let {
            containerView.tvTitle?.text = it.title
            mAdapter =
                (Template29Adapter(context, it.items, requestManager) ?: return)
            containerView.rvList?.adapter = mAdapter
            // one indicator page per three items
            if (item.items.isNullOrEmpty()) {
                containerView.aviTicket?.totalCount = 1
            } else {
                // Seven items give ceil(7 / 3.0) = 3 pages; a null or empty list still reports one
                // page.
                containerView.aviTicket?.totalCount = ceil(item.items!!.size / 3.0).toInt()
            }
            containerView.aviTicket?.currentPosition = 0
            // The indicator is hidden when all items fit on a single page, which means three or
            // fewer.
            containerView.aviTicket?.visibility = if (item.items.isNullOrEmpty() || item.items!!.size <= 3) View.GONE else View.VISIBLE
            // Removing the previous listener keeps a recycled holder from stacking listeners that
            // belong to earlier binds.
            mScrollListener?.let { old -> containerView.rvList?.removeOnScrollListener(old) }
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager =
                            recyclerView.layoutManager as LinearLayoutManager
                        var lastItemPosition = layoutManager.findLastVisibleItemPosition()
                        var position = 0
                        // If the last visible position is 4, ceil(5 / 3.0) - 1 gives page 1. If it
                        // is -1 (no visible item), the result is -1, which fails the check, so the
                        // page stays 0.
                        if (ceil((lastItemPosition + 1) / 3.0).toInt() - 1 >= 0) {
                            position = ceil((lastItemPosition + 1) / 3.0)
                                .toInt() - 1
                        }
                        containerView.aviTicket?.currentPosition = position
                    }
                }
            }
            mScrollListener = listener
            containerView.rvList?.addOnScrollListener(listener)
        }
    }
}

/*
 * Sets up a horizontally looping, auto-playing banner carousel once per holder, then on each bind
 * swaps in a fresh adapter for the promotion item's template entries. The constructor sets up the
 * layout manager and snapping, and bindView only supplies data and toggles visibility, so
 * rebinding never repeats the carousel setup.
 */
package com.renrito.cupping.home.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import com.bumptech.glide.RequestManager
import com.leochuan.AutoPlayRecyclerView
import com.leochuan.ScaleLayoutManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.gate.adapter.PromotionBannerAdapter
import com.renrito.cupping.gate.item.GateItem
import com.renrito.cupping.gate.item.PromotionBannerItem
import com.renrito.cupping.home.HomePresenter

class BannerHolder(
    context: Context, containerView: View, presenter: HomePresenter, requestManager: RequestManager
) : BaseViewHolder(context, containerView, presenter) {

    private var adapter: PromotionBannerAdapter? = null
    var requestManager = requestManager

    init {

        val layoutManager = ScaleLayoutManager(context, 0)
        layoutManager.setInfinite(true)
        layoutManager.orientation = ScaleLayoutManager.HORIZONTAL
        // Items away from the center shrink to 90% of full size.
        layoutManager.minScale = 0.9f
        layoutManager.moveSpeed = 1f
        containerView.findViewById<AutoPlayRecyclerView>(CuppingViewIds.rvBanner)?.layoutManager = layoutManager

        containerView.findViewById<AutoPlayRecyclerView>(CuppingViewIds.rvBanner)?.setHasFixedSize(true)
        // A snap helper refuses to attach to a RecyclerView that already has a fling listener, so
        // any existing one is cleared first.
        if (containerView.findViewById<AutoPlayRecyclerView>(CuppingViewIds.rvBanner)?.onFlingListener != null) {
            containerView.findViewById<AutoPlayRecyclerView>(CuppingViewIds.rvBanner)?.onFlingListener = null
        }
        if (containerView.findViewById<AutoPlayRecyclerView>(CuppingViewIds.rvBanner)?.onFlingListener == null) {
            LinearSnapHelper().attachToRecyclerView(containerView.findViewById<AutoPlayRecyclerView>(CuppingViewIds.rvBanner))
        }
    }

    override fun bindView(data: GateItem) {

        // Throws ClassCastException if the holder is bound to any other GateItem type.
        val item = data as PromotionBannerItem

        if (adapter != null) {
            adapter = null
        }

        adapter = PromotionBannerAdapter(context, item.resTemplate?.items, presenter, requestManager)
        containerView?.findViewById<AutoPlayRecyclerView>(CuppingViewIds.rvBanner)?.adapter = adapter

        // A null template or null list counts as size 0, so the banner is hidden; for example
        // three entries give 3 and the banner is shown.
        containerView?.findViewById<AutoPlayRecyclerView>(CuppingViewIds.rvBanner)?.visibility = if ((item.resTemplate?.items?.size?:0) <= 0) View.GONE else View.VISIBLE
    }
}

/*
 * Shows a template's items in a ViewPager2 that loops endlessly and moves forward on its own every
 * few seconds. bindView pads the item list with a copy of the last item in front and a copy of the
 * first item behind, then points the pager at the first real page and registers a
 * RollingPageChangeListener. That listener keeps the "n of total" counter in sync and, once
 * scrolling settles, jumps without animation from a padded copy to its real twin. It also starts
 * and stops the Rx timer through startAutoScroll and clearDisposables. The timer counts as running
 * whenever compositeDisposable holds an entry, and both the holder and the listener read that
 * state.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplate
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.template.adapter.Template12Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template12Item
import com.renrito.cupping.util.DeepLinks
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 자동 롤링 배너가 포함된 ViewHolder
 */
class RollingBannerViewHolder(
    context: Context,
    containerView: View,
    requestManager: RequestManager,
) : BaseTemplateViewHolder(context, containerView) {
    var requestManager = requestManager

    /**
     * Last bound template, read by the counter click handler, so taps before the first bind do
     * nothing.
     */
    private var data: ResTemplate? = null

    private var adapter: Template12Adapter? = null
    private var pageChangeCallback: OnPageChangeCallback? = null
    /**
     * The pager's backing list, reused across binds: for n > 1 items it holds n + 2 entries, e.g.
     * A,B,C becomes C,A,B,C,A.
     */
    internal var rollingData = arrayListOf<ResTemplateItem>()

    // 롤링 바인딩 관련
    internal var autoLooping: Boolean = false // 롤링 여부
    /**
     * Used as both the first delay and the period of the timer, in seconds.
     */
    private val interval: Long = 3 // 자동 넘김 초
    /**
     * Holds at most one timer subscription, because startAutoScroll clears it before adding;
     * size() > 0 is read as "auto-scroll running".
     */
    internal var compositeDisposable = CompositeDisposable()


    init {
        // Tapping the counter opens the bound template's link through DeepLinks and skips null or
        // empty links.
        containerView.findViewById<ConstraintLayout>(CuppingViewIds.clTemplate12CounterContainer)?.let {
            it.onClick {
                data?.let {
                    if (!it.link.isNullOrEmpty()) {
                        DeepLinks.setDeepLink(context, it.link)
                    }
                }
            }
        }
    }

    override fun bindView(data: ListItem) {
        // The cast throws ClassCastException for any ListItem that is not a Template12Item.
        val listItem = data as Template12Item
        listItem.resTemplate?.let { resTemplate ->
            this.data = resTemplate

            // A null or empty item list leaves the pager, the counter and rollingData as the
            // previous bind left them.
            resTemplate.items?.let { items ->
                if (items.isNotEmpty()) {
                    if (rollingData.isNotEmpty()) {
                        rollingData.clear()
                    }

                    // Only lists with more than one item loop; a single item is shown alone with
                    // auto-scroll off.
                    if (items.size > 1) {
                        autoLooping = true
                        rollingData.apply {
                            add(items.last())
                            addAll(items)
                            add(items.first())
                        }
                    } else {
                        autoLooping = false
                        rollingData.addAll(items)
                    }

                    // The total shows the real item count, not the padded size.
                    containerView.findViewById<TextView>(CuppingViewIds.tvTemplate12CountTotal)?.let {
                        it.text = items.size.toString()
                    }

                    if (adapter != null) {
                        adapter = null
                    }
                    containerView.findViewById<ViewPager2>(CuppingViewIds.vpTemplate12)?.let {
                        // A new adapter is built on each bind, over the same rollingData instance.
                        adapter = Template12Adapter(it.context, rollingData, requestManager)
                        it.adapter = adapter
                        // Removing the previous callback keeps one listener per pager, so rebinds
                        // don't double the counter updates or timer starts.
                        pageChangeCallback?.let { cb -> it.unregisterOnPageChangeCallback(cb) }
                        pageChangeCallback = RollingPageChangeListener(it, items, this).also { cb -> it.registerOnPageChangeCallback(cb) }
                        if (autoLooping) {
                            // Position 1 is the first real item, so jumping there without
                            // animation hides the leading copy.
                            it.setCurrentItem(1, false)
                        } else {
                            // The listener ignores single-item lists, so the counter is set here
                            // instead.
                            containerView.findViewById<TextView>(CuppingViewIds.tvTemplate12CountSelected)?.let {
                                it.text = "1"
                            }
                        }

                        containerView.findViewById<ViewPager2>(CuppingViewIds.vpTemplate12)?.visibility = View.VISIBLE
                        containerView.findViewById<ConstraintLayout>(CuppingViewIds.clTemplate12CounterContainer)?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    internal fun startAutoScroll() {
        // Clearing first keeps at most one timer alive.
        clearDisposables()
        // The first tick comes after interval seconds and later ticks every interval seconds;
        // ticks are delivered on the main thread because they move the pager.
        compositeDisposable.add(Observable
            .interval(interval, interval, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                scrollToNext()
            }
        )
    }

    internal fun clearDisposables() {
        // clear() disposes the subscription but, unlike dispose(), leaves the container usable for
        // the next startAutoScroll.
        if (compositeDisposable.size() > 0) {
            compositeDisposable.clear()
        }
    }

    private fun scrollToNext() {
        containerView.findViewById<ViewPager2>(CuppingViewIds.vpTemplate12)?.let {
            containerView.findViewById<ViewPager2>(CuppingViewIds.vpTemplate12)?.let {
                // Animated step forward: with rollingData C,A,B,C,A it goes from page 3 to page 4,
                // the trailing copy of A, and the idle handler then jumps to page 1. The modulo
                // wraps only when the pager is already on the last index.
                val nextItem = it.currentItem + 1
                it.setCurrentItem(nextItem % rollingData.size, true)
            }
        }
    }

    private class RollingPageChangeListener(
        private val pager: ViewPager2,
        private val list: ArrayList<ResTemplateItem>,
        private val holder: RollingBannerViewHolder
    ) : OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // list is the unpadded item list, so single-item banners skip the counter and timer
            // handling. The counter maps padded positions to a 1-based number: for A,B,C (padded
            // size 5), position 4 shows 1, position 0 shows 3, and positions 1 to 3 show
            // themselves.
            if (list.size > 1) {
                // tvCountSelected
                val count = if (position > holder.rollingData.size - 2) {
                    "1"
                } else if (position == 0) {
                    (holder.rollingData.size -2).toString()
                } else {
                    position.toString()
                }
                holder.containerView.findViewById<TextView>(CuppingViewIds.tvTemplate12CountSelected)?.let {
                    it.text = count
                }

                // 자동 롤링
                if (holder.autoLooping) {
                    // Starts auto-scroll only if no timer is held, e.g. after a drag has cleared
                    // it.
                    if (holder.compositeDisposable.size() <= 0) {
                        holder.startAutoScroll()
                    }
                }
            }
        }

        // for looping
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    if (list.size > 1) {
                        // maxIndex is the last real page, itemCount - 2; with five padded pages it
                        // is 3.
                        val maxIndex = pager.adapter?.let {
                            it.itemCount - 2
                        } ?: run {
                            list.size
                        }

                        // A padded copy is swapped, without animation, for its real twin: page 0
                        // becomes 3 and page 4 becomes 1, which keeps the loop seamless.
                        if (pager.currentItem == 0) { // 첫 번째
                            pager.setCurrentItem(maxIndex, false)
                        } else if (pager.currentItem > maxIndex) { // 마지막
                            pager.setCurrentItem(1, false)
                        } else if (holder.autoLooping) { // 그 외, holder 자동 롤링 검사
                            if (holder.compositeDisposable.size() <= 0) {
                                holder.startAutoScroll()
                            }
                        }
                    }
                }
                // Dragging stops the timer so it cannot move the page during the drag; the timer
                // restarts once scrolling settles on a real page.
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    // 드래깅시 자동 롤링을 끈다.
                    holder.clearDisposables()
                }
            }
        }
    }
}

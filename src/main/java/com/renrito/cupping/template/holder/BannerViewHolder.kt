/*
 * Shows a ViewPager2 banner that loops without end and turns its own pages. When more than one
 * item is bound, the list is padded with the last item in front and the first item at the end. The
 * pager starts on page 1, and when it comes to rest on a padding page it jumps, without animation,
 * to the real page that page mirrors. An Rx interval moves the pager forward every 3 seconds. The
 * timer stops when the user drags, the view detaches or a lone item is bound, and starts again on
 * idle, page selection or reattach if none is running.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.template.adapter.Template14Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template14Item
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

class BannerViewHolder(context: Context, containerView: View, requestManager: RequestManager) :
    BaseTemplateViewHolder(context, containerView) {

    /**
     * True only after a bind with more than one item; every place that restarts the timer checks
     * it first.
     */
    private var autoLooping = false

    var requestManager: RequestManager = requestManager
    /**
     * Items as shown by the pager: for items [A,B,C] it holds [C,A,B,C,A], and for one item just
     * [A].
     */
    private var rollingData = ArrayList<ResTemplateItem>()
    /**
     * Holds the timer subscription; an empty container (size 0) is how the code tells that no
     * timer is running.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    init {
        // The timer stops while the banner is off screen or recycled and starts again when it
        // comes back.
        containerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The size check keeps a second timer from starting if one is already running.
                if (autoLooping && (compositeDisposable?.size() ?: 0) <= 0) startAutoScroll()
            }

            override fun onViewDetachedFromWindow(v: View) = clearDisposables()
        })
    }

    override fun bindView(data: ListItem) {
        (data as Template14Item).resTemplate?.items?.let {
            if (it.isNotEmpty()) {
                // Emptied first so that rebinding a recycled holder does not add to the old pages.
                if (rollingData.isNotEmpty()) rollingData.clear()
                if (it.size > 1) {
                    // Pad with the last and first items so the pager can wrap around
                    autoLooping = true
                    rollingData.add(it.last())
                    rollingData.addAll(it)
                    rollingData.add(it.first())
                    containerView.findViewById<ScrollingPagerIndicator>(CuppingViewIds.indicator)?.visibility =
                        View.VISIBLE
                } else {
                    autoLooping = false
                    clearDisposables()
                    rollingData.addAll(it)
                    containerView.findViewById<ScrollingPagerIndicator>(CuppingViewIds.indicator)?.visibility =
                        View.GONE
                }
                // Dots count the real items, not the padded pages.
                containerView.findViewById<ScrollingPagerIndicator>(CuppingViewIds.indicator)?.setDotCount(it.size)
                containerView.findViewById<ViewPager2>(CuppingViewIds.vpList)?.apply {
                    adapter = Template14Adapter(rollingData, requestManager)
                    if (it.size <= 1) {
                        (getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                    }
                    // One callback at a time: the previous bind's callback, which holds the old
                    // items, is removed first.
                    pageCallback?.let { old -> unregisterOnPageChangeCallback(old) }
                    pageCallback = object : ViewPager2.OnPageChangeCallback() {

                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            if (it.size > 1) {
                                // end is the index of the last real page. With 3 items the list
                                // size is 5 and end is 3: position 4 (padding A) shows dot 0,
                                // position 0 (padding C) shows dot 5-3=2, and position 2 shows dot
                                // 1.
                                val end = rollingData.size - 2
                                val indicator = containerView.findViewById<ScrollingPagerIndicator>(CuppingViewIds.indicator)
                                when {
                                    position > end -> indicator?.setCurrentPosition(0)
                                    position == 0 -> indicator?.setCurrentPosition(rollingData.size - 3)
                                    else -> indicator?.setCurrentPosition(position - 1)
                                }
                                // Starts the timer again after a selection if a drag had stopped
                                // it.
                                if (autoLooping) {
                                    if ((compositeDisposable?.size() ?: 0) <= 0) {
                                        startAutoScroll()
                                    }
                                }
                            }
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                            super.onPageScrollStateChanged(state)
                            when (state) {

                                ViewPager2.SCROLL_STATE_IDLE -> {
                                    if (it.size > 1) {
                                        // Jump from a padding page to the real page it mirrors
                                        val end = if (adapter != null) adapter!!.itemCount - 2 else it.size
                                        if (currentItem == 0) {
                                            setCurrentItem(end, false)
                                        } else {
                                            if (currentItem > end) {
                                                setCurrentItem(1, false)
                                            } else {
                                                if (autoLooping) {
                                                    if ((compositeDisposable?.size() ?: 0) <= 0) {
                                                        startAutoScroll()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                ViewPager2.SCROLL_STATE_DRAGGING -> {
                                    // The timer stops while the user drags so it does not fight
                                    // the gesture; it starts again once the pager is idle.
                                    clearDisposables()
                                }
                            }
                        }
                    }
                    registerOnPageChangeCallback(pageCallback!!)

                    if (autoLooping) {
                        // Opens on the first real item instead of the leading padding page.
                        setCurrentItem(1, false)
                    }
                }
            }
        }
    }

    /**
     * Clearing first keeps at most one interval alive. The first tick comes 3 seconds after
     * subscribing and then every 3 seconds, and it is delivered on the main thread because it
     * moves views.
     */
    private fun startAutoScroll() {
        clearDisposables()
        val disposable = Observable.interval(3, 3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                scrollToNextPage()
            }
        compositeDisposable?.add(disposable)
    }

    private fun clearDisposables() {
        // clear() disposes the subscription but keeps the container usable for the next
        // startAutoScroll.
        if ((compositeDisposable?.size() ?: 0) > 0) {
            compositeDisposable?.clear()
        }
    }

    private fun scrollToNextPage() {
        containerView.findViewById<ViewPager2>(CuppingViewIds.vpList)?.apply {
            // The modulo wraps the index: from index 4 in a list of 5 it goes to 0.
            currentItem = (currentItem + 1) % rollingData.size
        }
    }
}

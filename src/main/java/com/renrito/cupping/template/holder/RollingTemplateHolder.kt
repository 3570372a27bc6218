/*
 * Shows template items in a ViewPager2 that loops and turns its pages on its own when there is
 * more than one item. bindView pads the items with a copy of the last item in front and a copy of
 * the first at the end. The pager starts on index 1. PageChangeListener jumps silently from a
 * padded end to the matching real page, maps pager positions to indicator dots, and restarts the
 * timer. An Rx interval held in compositeDisposable advances the page every three seconds. That
 * interval is cleared on drag, on detach and when a single item is bound, and restarted on attach,
 * idle or page selection while autoLooping is true.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.template.adapter.Template13Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template13Item
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class RollingTemplateHolder(context: Context, containerView: View, var requestManager: RequestManager) : BaseTemplateViewHolder(context, containerView) {

    /**
    서버에서 받아오는 rolling 데이터
     */
    private var rollingData = ArrayList<ResTemplateItem>()

    /**
    자동 롤링 여부에 대한 값
     */
    private var autoLooping = false

    /**
     * A non-zero size means an auto-scroll interval is running; callers check size() to avoid
     * starting a second one.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var pageCallback: PageChangeListener? = null

    init {
        // The timer stops while the template is off screen or recycled and starts again when it
        // comes back.
        containerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Restarts rolling only for multi-item data and only if no interval survived the
                // detach.
                if (autoLooping && (compositeDisposable?.size() ?: 0) <= 0) startAutoScroll()
            }

            override fun onViewDetachedFromWindow(v: View) = clearDisposables()
        })
    }

    private fun clearDisposables() {
        compositeDisposable?.let {
            if (it.size() > 0)
                it.clear()
        }
    }

    /**
     * Clears first, so at most one interval subscription is active; the first tick comes three
     * seconds after the call, and scrollToNext runs on the main thread.
     */
    fun startAutoScroll() {
        clearDisposables()
        val rollingRotator = Observable.interval(3, 3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                scrollToNext()
            }

        compositeDisposable?.add(rollingRotator)
    }

    private fun scrollToNext() {
        val vpTemplate13 = containerView.findViewById<ViewPager2>(CuppingViewIds.vpTemplate13List)
        vpTemplate13?.apply {
            // A smooth scroll by one page; moving onto the padded end copy triggers the silent
            // jump back in PageChangeListener once idle, and the modulo wraps index size - 1 to 0.
            setCurrentItem((this.currentItem + 1) % rollingData.size)
        }
    }


    override fun bindView(data: ListItem) {
        val item = data as Template13Item

        val items = item.resTemplate?.items
        items?.let {
            if (items.isNotEmpty()) {
                // Cleared in place because the previous Template13Adapter was built over this same
                // list.
                if (rollingData.isNotEmpty()) {
                    rollingData.clear()
                }
                if (items.size > 1) {
                    autoLooping = true
                    //양 끝에 마지막/첫 아이템을 덧붙여 순환 구성
                    rollingData.add(items.last())
                    rollingData.addAll(items)
                    rollingData.add(items.first())

                    //인디케이터 표시
                    containerView.findViewById<ScrollingPagerIndicator>(CuppingViewIds.spiTemplate13)?.visibility = View.VISIBLE
                } else {
                    autoLooping = false
                    // A single item must not roll, so any running interval from an earlier
                    // multi-item bind is stopped.
                    clearDisposables()
                    rollingData.addAll(items)
                    //인디케이터 가리기
                    containerView.findViewById<ScrollingPagerIndicator>(CuppingViewIds.spiTemplate13)?.visibility = View.GONE
                }
                // Dots count only real items, not the two padded copies.
                containerView.findViewById<ScrollingPagerIndicator>(CuppingViewIds.spiTemplate13)?.setDotCount(items.size)

                val vpTemplate13 = containerView.findViewById<ViewPager2>(CuppingViewIds.vpTemplate13List)
                vpTemplate13?.apply {
                    /**
                    리스트에 어댑터 부착
                     */
                    adapter = Template13Adapter(rollingData, requestManager)
                    if (items.size <= 1) {
                        /**
                        오버스크롤 효과 제거
                         */
                        val recyclerView = getChildAt(0) as RecyclerView
                        recyclerView.apply {
                            overScrollMode = View.OVER_SCROLL_NEVER
                        }
                    }
                    /**
                    롤링 기능 구현을 위한 페이지 변경 콜백
                     */
                    // One callback at a time: the previous bind's, which holds the old items, is
                    // removed first.
                    pageCallback?.let { unregisterOnPageChangeCallback(it) }
                    pageCallback = PageChangeListener(this, items, this@RollingTemplateHolder)
                    registerOnPageChangeCallback(pageCallback!!)
                    if (autoLooping) {
                        // Starts on the first real item, without animation, instead of on the
                        // padded copy at index 0.
                        setCurrentItem(1, false)
                    }
                }
            }
        }
    }

    class PageChangeListener(private val pager: ViewPager2, private val list: ArrayList<ResTemplateItem>, private val holder: RollingTemplateHolder) : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    if (list.size > 1) {
                        // With the padded list of n + 2 pages, itemCount - 2 = n is the index of
                        // the last real item; n is also the fallback when there is no adapter.
                        val last = pager.adapter?.itemCount?.minus(2) ?: list.size
                        val cur = pager.currentItem
                        if (cur != 0 && pager.currentItem <= last) {
                            if (holder.autoLooping) {
                                if ((holder.compositeDisposable?.size() ?: 0) <= 0) {
                                    //자동 롤링
                                    holder.startAutoScroll()
                                }
                            }
                        } else {
                            //양 끝의 덧붙인 아이템에서 실제 아이템 위치로 이동
                            when {
                                // Example with A, B, C: settling on index 0 (copy of C) jumps to
                                // index 3 (real C), and settling on index 4 (copy of A) jumps to
                                // index 1 (real A), both without animation.
                                cur == 0 -> pager.setCurrentItem(last, false)
                                pager.currentItem > last -> pager.setCurrentItem(1, false)
                            }
                        }
                    }
                }
                // A user drag stops the timer so it does not move the page mid-gesture; idle or a
                // new selection starts it again.
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    //중지하기
                    holder.clearDisposables()
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (list.size > 1) {
                // Maps pager positions to dots, with size 5: position 4 maps to dot 0, position 0
                // maps to dot 5 - 3 = 2 (C), and any other position p maps to dot p - 1.
                val last = holder.rollingData.size - 2
                val indicator = holder.containerView.findViewById<ScrollingPagerIndicator>(CuppingViewIds.spiTemplate13)
                if (position > last) {
                    indicator?.setCurrentPosition(0)
                } else {
                    when (position) {
                        0 -> indicator?.setCurrentPosition(holder.rollingData.size - 3)
                        else -> indicator?.setCurrentPosition(position - 1)
                    }
                }
                if (holder.autoLooping) {
                    if ((holder.compositeDisposable?.size() ?: 0) <= 0) {
                        //자동 롤링
                        holder.startAutoScroll()
                    }
                }
            }
        }
    }
}

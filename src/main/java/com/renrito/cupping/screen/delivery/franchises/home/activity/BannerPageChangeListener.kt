/*
 * Keeps a looping ViewPager2 banner and its ScrollingPagerIndicator in step, and pauses or resumes
 * the activity's banner auto-scroll around user drags. Pager positions 0 and the last one are
 * treated as wrap-around copies: settling on one triggers a silent jump, and each selected
 * position is shifted into a zero-based indicator index. The page list and shouldScroll arrive
 * through Ref holders that are read on every callback, so the activity can replace or toggle them
 * after registering.
 */
package com.renrito.cupping.screen.delivery.franchises.home.activity

import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.network.response.ResBannersImage

internal class BannerPageChangeListener(
    private val pager: androidx.viewpager2.widget.ViewPager2,
    private val activity: FranchiseHomeActivity,
    private val pagesRef: kotlin.jvm.internal.Ref.ObjectRef<*>,
    private val pages: java.util.ArrayList<*>,
    private val shouldScroll: kotlin.jvm.internal.Ref.BooleanRef
) : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
    /**
     * Dragging stops auto-scroll; only the idle state realigns the position or restarts scrolling.
     */
    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)

        when (state) {
            androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_DRAGGING -> {
                activity.stopBannerAutoScroll()
            }

            androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE -> {
                if (pages.size > 1) {
                    // Index of the last real page: an adapter of 5 items (three pages plus two
                    // copies) gives 3; without an adapter it falls back to pages.size.
                    val maxPageCount =
                        pager.adapter?.itemCount?.minus(2) ?: pages.size

                    // Infinite loop: jump from the edge copies back to the matching real page
                    when {
                        // smoothScroll false makes the jump instant; settling on 0 moves to 3, and
                        // below, settling on 4 moves to 1.
                        pager.currentItem == 0 -> {
                            pager.setCurrentItem(
                                maxPageCount,
                                false
                            )
                        }

                        pager.currentItem > maxPageCount -> {
                            pager.setCurrentItem(
                                1,
                                false
                            )
                        }

                        // Reached only on a real page; restarts auto-scroll when shouldScroll is
                        // set and the checked disposable is null or empty.
                        shouldScroll.element && (activity.mainBannerDisposable?.size() ?: 0) <= 0 -> {
                            activity.startBannerAutoScroll(
                                pagesRef.element as java.util.ArrayList<ResBannersImage>
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if (pages.size > 1) {
            when {
                // The size of pagesRef counts the copies; with size 5, position 4 maps to 0,
                // position 2 to 1, and position 0 falls to else, giving 2.
                position > (pagesRef.element as java.util.ArrayList<ResBannersImage>).size - 2 -> {
                    activity.findViewById<ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator?>(CuppingViewIds.spiFranchiseHomeBanner)
                        ?.setCurrentPosition(
                            0
                        )
                }

                position != 0 -> {
                    activity.findViewById<ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator?>(CuppingViewIds.spiFranchiseHomeBanner)
                        ?.setCurrentPosition(
                            position - 1
                        )
                }

                else -> {
                    activity.findViewById<ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator?>(CuppingViewIds.spiFranchiseHomeBanner)
                        ?.setCurrentPosition(
                            (pagesRef.element as java.util.ArrayList<ResBannersImage>).size - 3
                        )
                }
            }
            if (shouldScroll.element) {
                // A freshly created CompositeDisposable is empty, so the size check below passes
                // and auto-scroll starts.
                if (activity.bannerDisposable == null) {
                    activity.bannerDisposable =
                        io.reactivex.disposables.CompositeDisposable()
                }
                if (activity.bannerDisposable?.size() ?: 0 <= 0) {
                    activity.startBannerAutoScroll(pagesRef.element as java.util.ArrayList<ResBannersImage>)
                }
            }
        }
    }
}

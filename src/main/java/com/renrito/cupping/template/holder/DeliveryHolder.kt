/*
 * Binds a delivery template: it sets the title, gives the horizontal list a new Template28Adapter
 * over the template's items, and sizes and resets a page indicator. A scroll listener then keeps
 * the indicator in step with the list. On every bind, the listener from the previous bind is
 * swapped for a new one, so only one is active. Binding does nothing when the item carries no
 * resTemplate.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.screen.common.decoration.WmpoTemplate28Indicator
import com.renrito.cupping.template.adapter.Template28Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template28Item
import androidx.recyclerview.widget.PagerSnapHelper
import kotlin.math.ceil
import kotlin.math.max

/**
 * Horizontal grid of three rows, snapped with PagerSnapHelper; the indicator shows one dot per
 * group of three items.
 */
class DeliveryHolder(context: Context, containerView: View, var requestManager: RequestManager) : BaseTemplateViewHolder(context, containerView) {

    /**
    딜리버리 리스트 어댑터
     */
    private lateinit var mAdapter: Template28Adapter

    /**
     * Keeps the listener added by the last bind so the next bind can remove it first; without
     * that, every rebind of a recycled holder would add one more listener updating the same
     * indicator.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    init {
        // The layout manager, fixed size and snap helper are set once per holder, not per bind,
        // because the view is reused across binds.
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvDelivery)?.layoutManager = GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false)
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvDelivery)?.setHasFixedSize(true)
        //스냅 스크롤
        PagerSnapHelper().attachToRecyclerView(containerView.findViewById(CuppingViewIds.rvDelivery))
    }

    /**
     * Expects a Template28Item; any other ListItem makes the cast throw ClassCastException.
     */
    override fun bindView(data: ListItem) {
        val item = data as Template28Item

        val resTemplate = item.resTemplate
        // With a null resTemplate the views keep whatever the previous bind left in them.
        resTemplate?.let {

            //딜리버리 타이틀
            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.text = resTemplate.title

            /**
            어댑터 초기화
             */
            mAdapter = Template28Adapter(context, resTemplate.items, requestManager)
            if (!::mAdapter.isInitialized) return
            containerView.findViewById<RecyclerView>(CuppingViewIds.rvDelivery)?.adapter = mAdapter

            /**
            오퍼 인디케이터 표시
             */
            val offerList = resTemplate.items

            //몇개짜리 Indicator
            if (offerList != null && offerList.isNotEmpty())
                // Page count is the item count divided by three, rounded up; for example, 7 items
                // give ceil(2.33) = 3 pages, and an empty or null list falls back to 1.
                containerView.findViewById<WmpoTemplate28Indicator>(CuppingViewIds.aviDelivery)?.totalCount = ceil(offerList.size / 3.toDouble()).toInt()
            else
                containerView.findViewById<WmpoTemplate28Indicator>(CuppingViewIds.aviDelivery)?.totalCount = 1

            //몇번째 위치
            containerView.findViewById<WmpoTemplate28Indicator>(CuppingViewIds.aviDelivery)?.currentPosition = 0

            //개수가 3개보다 같거나 작으면 표시 안함
            containerView.findViewById<WmpoTemplate28Indicator>(CuppingViewIds.aviDelivery)?.visibility = if (offerList == null || offerList.isEmpty() || offerList.size <= 3) View.GONE else View.VISIBLE

            /**
            스크롤 리스너 등록
             */
            scrollListener?.let { containerView.findViewById<RecyclerView>(CuppingViewIds.rvDelivery)?.removeOnScrollListener(it) }
            // Updates the indicator only when scrolling settles, not during the drag or fling.
            containerView.findViewById<RecyclerView>(CuppingViewIds.rvDelivery)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            // The cast works because GridLayoutManager extends
                            // LinearLayoutManager.
                            val lm = recyclerView.layoutManager as LinearLayoutManager
                            //가장 나중에 나타난 아이템 위치
                            val lastPos = lm.findLastVisibleItemPosition() + 1

                            //3개 단위 페이지 인덱스
                            val pos = max(ceil((lastPos / 3.toDouble())).toInt() - 1, 0)
                            // Worked example: if the last visible position is 5, lastPos is 6 and
                            // the page is ceil(6/3) - 1 = 1; if nothing is visible,
                            // findLastVisibleItemPosition gives -1, lastPos is 0 and max clamps
                            // the page to 0.
                            containerView.findViewById<WmpoTemplate28Indicator>(CuppingViewIds.aviDelivery)?.currentPosition = pos

                        }
                    }
                }
            }.also { scrollListener = it })
        }
    }
}

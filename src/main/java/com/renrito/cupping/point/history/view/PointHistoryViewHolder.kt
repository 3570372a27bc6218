/*
 * Fills one point-history row from a PointHistoryListItem's rePointHistoryList, looking up each
 * child by id in containerView on every bind. Each text is set, then hidden with GONE when its
 * source is null or empty. The order-number row falls back to pointTitleText when orderNo is
 * empty. The expiry line is built from expireDate, with wording that depends on whether
 * executeDate is present. Amount and unit are colored by the amount's sign.
 */
package com.renrito.cupping.point.history.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.point.model.PointHistoryItem
import com.renrito.cupping.point.model.PointHistoryListItem
import com.renrito.cupping.util.CuppingUtil

/**
 * ViewHolder (point history)
 *
 */
class PointHistoryViewHolder(context: Context, containerView: View) : BaseViewHolder(context, containerView) {

    /**
     * The cast throws ClassCastException for any other PointHistoryItem subtype; if
     * rePointHistoryList is null, run is skipped and no view is touched.
     */
    override fun bindView(data: PointHistoryItem) {
        (data as PointHistoryListItem).rePointHistoryList?.run {
            containerView.findViewById<TextView>(CuppingViewIds.tvPointBottomSheetItemStatus)?.text = statusText
            containerView.findViewById<TextView>(CuppingViewIds.tvPointBottomSheetItemStatus)?.visibility = if (statusText.isNullOrEmpty()) View.GONE else View.VISIBLE

            // orderNo가 null이거나 공백인 경우
            if (orderNo.isNullOrEmpty()) {
                // pointTitleText 설정
                containerView.findViewById<TextView>(CuppingViewIds.tvPointBottomSheetItemOrderNo)?.text = pointTitleText
            } else {
                // orderNo 설정
                containerView.findViewById<TextView>(CuppingViewIds.tvPointBottomSheetItemOrderNo)?.text = orderNo
            }

            // pointTitleText와 orderNo가 모두 null이거나 공백인 경우 View를 감춘다.
            containerView.findViewById<ConstraintLayout>(CuppingViewIds.clPointBottomSheetItemOrderNo)?.visibility = if (orderNo.isNullOrEmpty() && pointTitleText.isNullOrEmpty()) View.GONE else View.VISIBLE

            // orderNo가 null이거나 공백인 경우 Divider와 OrderNoTitle을 OrderNo와 함께 감춘다.
            containerView.findViewById<TextView>(CuppingViewIds.tvPointBottomSheetItemOrderNoTitle)?.visibility = if (orderNo.isNullOrEmpty()) View.GONE else View.VISIBLE
            // With orderNo empty, the title and divider go GONE while the row stays visible as
            // long as pointTitleText is set, showing that title alone.
            containerView.findViewById<View>(CuppingViewIds.viewPointBottomSheetItemOrderNoDivider)?.visibility = if (orderNo.isNullOrEmpty()) View.GONE else View.VISIBLE

            containerView.findViewById<TextView>(CuppingViewIds.tvPointBottomSheetItemTime)?.text = executeDate
            containerView.findViewById<TextView>(CuppingViewIds.tvPointBottomSheetItemTime)?.visibility = if (executeDate.isNullOrEmpty()) View.GONE else View.VISIBLE

            // expireDate가 있는 경우에만 만료 정보 표시
            val expireBuilder = StringBuilder("")

            // Example: executeDate "A" and expireDate "B" give " (B 만료 포인트 포함)" beside the time;
            // with executeDate empty the same expireDate gives "B 만료 포인트 포함" without parentheses.
            if (!expireDate.isNullOrEmpty()) {
                expireBuilder.append(if (executeDate.isNullOrEmpty()) "" else " (")
                expireBuilder.append(expireDate)
                expireBuilder.append(if (executeDate.isNullOrEmpty()) " 만료 포인트 포함" else " 만료 포인트 포함)")
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvPointBottomSheetItemExpireTime)?.text = expireBuilder
            // INVISIBLE rather than GONE, so the line keeps its space even when there is no expiry
            // text.
            containerView.findViewById<TextView>(CuppingViewIds.tvPointBottomSheetItemExpireTime)?.visibility = if (expireBuilder.isEmpty()) View.INVISIBLE else View.VISIBLE

            containerView.findViewById<TextView>(CuppingViewIds.tvPointBottomSheetItemAmount)?.text = CuppingUtil.convertNumberToDecimalFormat(amount.toString())
            // A null or empty unit falls back to "P".
            containerView.findViewById<TextView>(CuppingViewIds.tvPointBottomSheetItemAmountUnit)?.text = if (amountUnit.isNullOrEmpty()) "P" else amountUnit

            val amountColor: String
            // Zero counts as non-negative: -500 colors amount and unit "#ff3333", while 0 or 500
            // uses "#333333".
            if (amount < 0) {
                amountColor = "#ff3333"
            } else {
                amountColor = "#333333"
            }

            containerView.findViewById<TextView>(CuppingViewIds.tvPointBottomSheetItemAmount)?.setTextColor(Color.parseColor(amountColor))
            containerView.findViewById<TextView>(CuppingViewIds.tvPointBottomSheetItemAmountUnit)?.setTextColor(Color.parseColor(amountColor))
        }
    }
}

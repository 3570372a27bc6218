/*
 * Binds the my-page summary block, showing points, usable coupons and usable tickets, and wires
 * each shortcut to a MyPagePresenter navigation call. Click handlers are attached once in init,
 * but they read isLogin only when tapped. bindView refreshes isLogin from the IS_LOGIN preference
 * before filling the text views, so the login check follows the most recent bind. Every shortcut
 * except FAQ and event sends the user to the login page when isLogin is not 1.
 */
package com.renrito.cupping.mypage.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.mypage.MyPagePresenter
import com.renrito.cupping.mypage.model.MyInfoItem
import com.renrito.cupping.mypage.model.MyPageItem
import com.renrito.cupping.util.CuppingUtil
import com.renrito.cupping.util.PreferenceStore

internal class MyPageView(context: Context, containerView: View, presenter: MyPagePresenter) : BaseViewHolder(context, containerView, presenter) {
    /**
     * Login flag kept as an Int, where only the value 1 counts as logged in. It stays 0 until the
     * first bindView, so any gated tap before binding goes to the login page.
     */
    private var isLogin = 0

    init {
        // Each lookup uses a safe call, so a layout without a given id simply gets no handler
        // instead of throwing.
        containerView.findViewById<View>(CuppingViewIds.incMyPagePoint)?.onClick {
            if (isLogin == 1) {
                presenter.gotoMyPointPage()
            } else {
                presenter.gotoLoginPage()
            }
        }

        containerView.findViewById<View>(CuppingViewIds.incMyPageCoupon)?.onClick {
            if (isLogin == 1) {
                presenter.gotoMyCouponListPage()
            } else {
                presenter.gotoLoginPage()
            }
        }

        containerView.findViewById<View>(CuppingViewIds.incMyPageTicket)?.onClick {
            if (isLogin == 1) {
                presenter.gotoMyTicketListPage()
            } else {
                presenter.gotoLoginPage()
            }
        }

        containerView.findViewById<View>(CuppingViewIds.incMyPagePurchaseHistory)?.onClick {
            if (isLogin == 1) {
                presenter.gotoMyPurchaseHistoryPage()
            } else {
                presenter.gotoLoginPage()
            }
        }

        containerView.findViewById<View>(CuppingViewIds.incMyPageFrequenter)?.onClick {
            if (isLogin == 1) {
                presenter.gotoMyFrequenterPage()
            } else {
                presenter.gotoLoginPage()
            }
        }

        containerView.findViewById<View>(CuppingViewIds.incMyPageFavorite)?.onClick {
            if (isLogin == 1) {
                presenter.gotoMyFavoriteStorePage(0)
            } else {
                presenter.gotoLoginPage()
            }
        }

        containerView.findViewById<View>(CuppingViewIds.incMyPageReview)?.onClick {
            if (isLogin == 1) {
                presenter.gotoReviewPage()
            } else {
                presenter.gotoLoginPage()
            }
        }

        // FAQ and event skip the isLogin check and are reachable without logging in.
        containerView.findViewById<View>(CuppingViewIds.llMyPageFaqContainer)?.onClick {
            presenter.gotoFAQPage()
        }

        containerView.findViewById<View>(CuppingViewIds.llMyPageQnaContainer)?.onClick {
            if (isLogin == 1) {
                presenter.gotoQnAPage()
            } else {
                presenter.gotoLoginPage()
            }
        }

        containerView.findViewById<View>(CuppingViewIds.llMyPageEventContainer)?.onClick {
            presenter.gotoEventPage()
        }
    }

    override fun bindView(data: MyPageItem) {
        // Unchecked cast, so binding any MyPageItem that is not a MyInfoItem throws
        // ClassCastException.
        val item = data as MyInfoItem
        // Re-read on every bind so that both the container visibility below and the click handlers
        // in init follow the current preference value.
        isLogin = PreferenceStore.getPreferencesInt(context, "IS_LOGIN")

        // A null or empty point shows "0". Otherwise the string is passed through
        // CuppingUtil.convertNumberToDecimalFormat.
        containerView.findViewById<TextView>(CuppingViewIds.tvMyPagePointInfoData)?.text = if (item.point.isNullOrEmpty().not()) CuppingUtil.convertNumberToDecimalFormat(item.point.toString()) else "0"

        // Falls back to "P" when the item has no unit.
        containerView.findViewById<TextView>(CuppingViewIds.tvMyPagePointInfoDataUnit)?.text = item.pointUnit ?: "P"
        containerView.findViewById<TextView>(CuppingViewIds.tvMyPageCouponInfoData)?.text = "${item.usableCoupon}"
        containerView.findViewById<TextView>(CuppingViewIds.tvMyPageTicketInfoData)?.text = "${item.usableTicket}"

        // The data containers are set to VISIBLE only in the logged-in case. This method never
        // assigns them any other visibility, so in every other case their state comes from the
        // layout or an earlier bind.
        if (isLogin == 1) {
            containerView.findViewById<ConstraintLayout>(CuppingViewIds.clMyPageDataContainer)?.visibility = View.VISIBLE
            containerView.findViewById<ConstraintLayout>(CuppingViewIds.clMyPageCouponDataContainer)?.visibility = View.VISIBLE
            containerView.findViewById<ConstraintLayout>(CuppingViewIds.clMyPageTicketDataContainer)?.visibility = View.VISIBLE
        }
    }
}

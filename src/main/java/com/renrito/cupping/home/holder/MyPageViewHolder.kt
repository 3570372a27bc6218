/*
 * Binds the home my-page block from a MyInfoItem, showing the login-dependent sections, the ticket
 * and coupon badges and the point balance. Click listeners are attached once in init and read the
 * login field, which bindView refreshes from the stored IS_LOGIN preference on every bind. Because
 * of this, taps follow the state of the most recent bind. Each shortcut goes to its page when
 * login equals 1 and to the login page otherwise.
 */
package com.renrito.cupping.home.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.gate.item.GateItem
import com.renrito.cupping.gate.item.MyInfoItem
import com.renrito.cupping.home.HomePresenter
import com.renrito.cupping.util.PreferenceStore

class MyPageViewHolder(context: Context, containerView: View, presenter: HomePresenter) : BaseViewHolder(context, containerView, presenter) {

    /**
     * Holds the last IS_LOGIN value read by bindView; it starts at 0, so a tap before the first
     * bind is treated as logged out.
     */
    private var login: Int = 0

    /**
     * Icons and their labels share a destination, so the ticket, coupon, purchase and repeat order
     * shortcuts each react to a tap on either view.
     */
    init {
        containerView.findViewById<ConstraintLayout>(CuppingViewIds.pointContainer).onClick() {
            if (login == 1) {
                presenter.goPointPage()
            } else {
                presenter.goLoginPage()
            }
        }

        containerView.findViewById<ImageView>(CuppingViewIds.ivMyTicket).onClick() {
            if (login == 1) {
                presenter.goMyTicketPage()
            } else {
                presenter.goLoginPage()
            }
        }

        containerView.findViewById<TextView>(CuppingViewIds.tvMyTicket).onClick() {
            if (login == 1) {
                presenter.goMyTicketPage()
            } else {
                presenter.goLoginPage()
            }
        }

        containerView.findViewById<ImageView>(CuppingViewIds.ivCoupon).onClick() {
            if (login == 1) {
                presenter.goCouponListPage()
            } else {
                presenter.goLoginPage()
            }
        }

        containerView.findViewById<TextView>(CuppingViewIds.tvCoupon).onClick() {
            if (login == 1) {
                presenter.goCouponListPage()
            } else {
                presenter.goLoginPage()
            }
        }
        containerView.findViewById<ImageView>(CuppingViewIds.ivPurchase).onClick() {
            if (login == 1) {
                presenter.goPurchasePage()
            } else {
                presenter.goLoginPage()
            }
        }

        containerView.findViewById<TextView>(CuppingViewIds.tvPurchase).onClick() {
            if (login == 1) {
                presenter.goPurchasePage()
            } else {
                presenter.goLoginPage()
            }
        }

        containerView.findViewById<ImageView>(CuppingViewIds.ivRepeatOrder).onClick() {
            if (login == 1) {
                presenter.goRepeatOrderPage()
            } else {
                presenter.goLoginPage()
            }
        }

        containerView.findViewById<TextView>(CuppingViewIds.tvRepeatOrder).onClick() {
            if (login == 1) {
                presenter.goRepeatOrderPage()
            } else {
                presenter.goLoginPage()
            }

        }
    }

    override fun bindView(data: GateItem) {
        val myInfoItem = (data as MyInfoItem)
        // Must run before the visibility updates below, which all test this value.
        login = PreferenceStore.getPreferencesInt(context, "IS_LOGIN")
        containerView.findViewById<ConstraintLayout>(CuppingViewIds.loginContainer)?.apply {
            this.visibility = if (login == 1) View.VISIBLE else View.GONE
        }
        containerView.findViewById<ConstraintLayout>(CuppingViewIds.logoutContainer)?.apply {
            this.visibility = if (login == 1) View.GONE else View.VISIBLE
        }

        // A badge is shown only for a logged-in user with a positive count; for example, login 1
        // with usableTicket 0 hides the ticket badge.
        containerView.findViewById<TextView>(CuppingViewIds.tvMyTicketCount)?.apply {
            this.visibility = if (login == 1 && myInfoItem.usableTicket > 0) View.VISIBLE else View.GONE
        }
        containerView.findViewById<TextView>(CuppingViewIds.tvCouponCount)?.apply {
            this.visibility = if (login == 1 && myInfoItem.usableCoupon > 0) View.VISIBLE else View.GONE
        }
        // A null point is displayed as "0", while an empty string is set as is.
        containerView.findViewById<TextView>(CuppingViewIds.tvPoint)?.apply {
            this.text = myInfoItem.point ?: "0"
        }

        // The charge prompt is shown only while there is no point balance to display
        containerView.findViewById<TextView>(CuppingViewIds.tvPointCharge)?.apply {
            this.visibility = if (!myInfoItem.point.isNullOrEmpty() && myInfoItem.point != "0")  View.GONE else View.VISIBLE
        }
        // These three views follow the opposite rule to the charge prompt: with point "1200" the
        // title, amount and measure are shown and the prompt is hidden, and with null, "" or "0"
        // the reverse holds.
        containerView.findViewById<TextView>(CuppingViewIds.tvPointTitle)?.apply {
            this.visibility = if (!myInfoItem.point.isNullOrEmpty() && myInfoItem.point != "0")  View.VISIBLE else View.GONE
        }
        containerView.findViewById<TextView>(CuppingViewIds.tvPoint)?.apply {
            this.visibility = if (!myInfoItem.point.isNullOrEmpty() && myInfoItem.point != "0")  View.VISIBLE else View.GONE
        }
        containerView.findViewById<TextView>(CuppingViewIds.tvPointMeasure)?.apply {
            this.visibility = if (!myInfoItem.point.isNullOrEmpty() && myInfoItem.point != "0")  View.VISIBLE else View.GONE
        }

        containerView.findViewById<TextView>(CuppingViewIds.tvMyTicketCount)?.apply {
            // Counts above 99 are capped in the badge text, so 150 shows "99"; a zero or negative
            // count is written as is, but the visibility rule above keeps that badge hidden.
            this.text = if (myInfoItem.usableTicket > 99) "99" else myInfoItem.usableTicket.toString()
        }
        containerView.findViewById<TextView>(CuppingViewIds.tvCouponCount)?.apply {
            this.text = if (myInfoItem.usableCoupon > 99) "99" else myInfoItem.usableCoupon.toString()
        }
    }
}

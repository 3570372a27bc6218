/*
 * Fills one expiring-point row from a ResPointExpire. The title and execute date are shown as
 * given, the expire date is wrapped in brackets with a unit string, and the amount is formatted
 * with CuppingUtil. Text fields with null or empty values are hidden. Visibility is set on every
 * bind, so a recycled row never keeps a field hidden or shown from an earlier item. Views are
 * looked up by CuppingViewIds with safe calls, so a view missing from the layout is skipped
 * without error.
 */
package com.renrito.cupping.point.expire.holder

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResPointExpire
import com.renrito.cupping.util.CuppingUtil

import kotlinx.android.extensions.LayoutContainer

class PointWillExpireHolder(var context: Context, override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer {
    fun bindView(item: ResPointExpire?) {
        // A null item returns without touching the views, so a recycled row keeps whatever it
        // showed before.
        if (item != null) {
            val title = item.title
            containerView.findViewById<TextView>(CuppingViewIds.tvPointExpireTitle)?.text = title
            containerView.findViewById<TextView>(CuppingViewIds.tvPointExpireTitle)?.visibility =
                if (title.isNullOrEmpty()) View.GONE else View.VISIBLE

            val executeDate = item.executeDate
            containerView.findViewById<TextView>(CuppingViewIds.tvPointExpireExcuteDate)?.text = executeDate
            containerView.findViewById<TextView>(CuppingViewIds.tvPointExpireExcuteDate)?.visibility =
                if (executeDate.isNullOrEmpty()) View.GONE else View.VISIBLE

            val expireDate = item.expireDate
            if (expireDate.isNullOrEmpty()) {
                containerView.findViewById<TextView>(CuppingViewIds.tvPointExpireExpireDate)?.visibility = View.GONE
            } else {
                // Assigning text first clears earlier content, and the appends then build " (" +
                // expireDate + unit string + ")".
                containerView.findViewById<TextView>(CuppingViewIds.tvPointExpireExpireDate)?.text = " ("
                containerView.findViewById<TextView>(CuppingViewIds.tvPointExpireExpireDate)?.append(expireDate)
                containerView.findViewById<TextView>(CuppingViewIds.tvPointExpireExpireDate)?.append(context.getString(R.string.point_will_expire_date_unit))
                containerView.findViewById<TextView>(CuppingViewIds.tvPointExpireExpireDate)?.append(")")
                containerView.findViewById<TextView>(CuppingViewIds.tvPointExpireExpireDate)?.visibility =
                    View.VISIBLE
            }

            // The amount has no visibility branch. It is shown whatever its value, after
            // conversion to a string and decimal formatting.
            containerView.findViewById<TextView>(CuppingViewIds.tvPointExpireAmount)?.text =
                CuppingUtil.convertNumberToDecimalFormat(item.amount.toString())

            val amountUnit = item.amountUnit
            // A null or empty unit falls back to "P".
            containerView.findViewById<TextView>(CuppingViewIds.tvPointExpireUnit)?.text =
                if (amountUnit.isNullOrEmpty()) "P" else amountUnit
        }
    }
}

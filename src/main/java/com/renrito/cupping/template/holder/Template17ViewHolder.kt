/*
 * Shows a my-page shortcut row. The constructor wires four tappable containers to fixed deep-link
 * commands, and bindView fills the coupon and ticket count badges from the first template item's
 * myPage data. The click handlers are set once per holder and don't read the bound data, so they
 * act the same whichever item is bound. Binding changes nothing when the template, its items or
 * myPage is null, or when the list is empty, so the badges keep their earlier state.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template17Item
import com.renrito.cupping.util.DeepLinks

class Template17ViewHolder(context: Context, containerView: View, var requestManager: RequestManager) : BaseTemplateViewHolder(context, containerView) {

    init {
        // Each handler passes its command string to DeepLinks.setDeepLink with the context given
        // at construction.
        containerView?.findViewById<ConstraintLayout>(CuppingViewIds.clTemplate17PointContainer)?.onClick {
            val queryStr = "cupping://doCommand?type=4&value1=7&value2=100"
            DeepLinks.setDeepLink(context, queryStr)
        }

        containerView?.findViewById<ConstraintLayout>(CuppingViewIds.clTemplate17CouponContainer)?.onClick {
            val queryStr = "cupping://doCommand?type=8"
            DeepLinks.setDeepLink(context, queryStr)
        }

        containerView?.findViewById<ConstraintLayout>(CuppingViewIds.clTemplate17TicketContainer)?.onClick {
            val queryStr = "cupping://doCommand?type=4&value1=15"
            DeepLinks.setDeepLink(context, queryStr)
        }

        containerView?.findViewById<ConstraintLayout>(CuppingViewIds.clTemplate17ReorderContainer)?.onClick {
            val queryStr = "cupping://doCommand?type=4&value1=3&value2=100&value3=1"
            DeepLinks.setDeepLink(context, queryStr)
        }
    }

    override fun bindView(data: ListItem) {
        (data as Template17Item).resTemplate?.let { resTemplate ->
            resTemplate.items?.let { nonNullItems ->
                if (nonNullItems.isNotEmpty()) {
                    // Only the first entry is read, and any further entries are ignored.
                    val item = nonNullItems[0].item
                    item?.myPage?.let { myPage ->
                        // 쿠폰
                        if (myPage.usableCouponCount > 0) {
                            containerView?.findViewById<TextView>(CuppingViewIds.tvTemplate17CouponCount)?.apply {
                                // Counts 1 to 9 get the one-digit circle and 10 or more get the
                                // wider one. The text is capped at 99, so it never needs more than
                                // two digits.
                                background = if (myPage.usableCouponCount < 10) {
                                    this@Template17ViewHolder.context.getDrawable(R.drawable.img_main_badgecircle_1)
                                } else {
                                    this@Template17ViewHolder.context.getDrawable(R.drawable.img_main_badgecircle_2)
                                }
                            }
                            // Values above 99 show as "99", so 150 displays "99" while 42 displays
                            // "42".
                            containerView?.findViewById<TextView>(CuppingViewIds.tvTemplate17CouponCount)?.text = if (myPage.usableCouponCount > 99) {
                                "99"
                            } else {
                                "${myPage.usableCouponCount}"
                            }
                            containerView?.findViewById<TextView>(CuppingViewIds.tvTemplate17CouponCount)?.visibility = View.VISIBLE
                        } else {
                            containerView?.findViewById<TextView>(CuppingViewIds.tvTemplate17CouponCount)?.visibility = View.GONE
                        }

                        // 티켓
                        if (myPage.usableTicketCount > 0) {
                            containerView?.findViewById<TextView>(CuppingViewIds.tvTemplate17TicketCount)?.apply {
                                background = if (myPage.usableTicketCount < 10) {
                                    this@Template17ViewHolder.context.getDrawable(R.drawable.img_main_badgecircle_1)
                                } else {
                                    this@Template17ViewHolder.context.getDrawable(R.drawable.img_main_badgecircle_2)
                                }
                            }
                            containerView?.findViewById<TextView>(CuppingViewIds.tvTemplate17TicketCount)?.text = if (myPage.usableTicketCount > 99) {
                                "99"
                            } else {
                                "${myPage.usableTicketCount}"
                            }
                            containerView?.findViewById<TextView>(CuppingViewIds.tvTemplate17TicketCount)?.visibility = View.VISIBLE
                        } else {
                            // GONE rather than INVISIBLE, so the hidden badge takes no space.
                            containerView?.findViewById<TextView>(CuppingViewIds.tvTemplate17TicketCount)?.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}

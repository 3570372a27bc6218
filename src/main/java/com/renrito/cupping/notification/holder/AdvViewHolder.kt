/*
 * Fills a recycled advertisement row in the notification list with a title, an icon, an optional
 * banner image, content, a date and an optional coupon box. Tapping the whole row opens the bound
 * item's link through DeepLinks. Tapping the coupon box asks the presenter to issue the coupon,
 * passing the coupon key, the adapter position and "AD". The click handlers are set once in init
 * and read the link and coupon fields at tap time, so they act on whichever item bindView stored
 * last. Images load through the shared Glide RequestManager, and AdvImageListener hides the banner
 * if its load fails.
 */
package com.renrito.cupping.notification.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResNotificationCenterItemCoupon
import com.renrito.cupping.notice.presenter2.NoticePresenter
import com.renrito.cupping.notification.adapter.NotificationAdapter
import com.renrito.cupping.notification.model.AdvertisingItem
import com.renrito.cupping.notification.model.NotificationItem
import com.renrito.cupping.util.DeepLinks

class AdvViewHolder(
    context: Context,
    containerView: View,
    var requestManager: RequestManager,
    var presenter: NoticePresenter
) : BaseViewHolder(context, containerView) {

    /**
     * Coupon state copied from the last bound item that had a coupon; the coupon box click handler
     * reads these three fields.
     */
    private var coupon: ResNotificationCenterItemCoupon? = null
    private var couponEnabled: Boolean = false
    private var couponDownloaded: Boolean = false

    init {
        // bindView overwrites this with the item's isEnabled each time the item carries a coupon.
        couponEnabled = true

        // The lambda reads link when the tap happens, not when the listener is set, so it follows
        // later binds.
        containerView.onClick {
            DeepLinks.setDeepLink(context, link)
        }

        containerView.findViewById<ConstraintLayout>(R.id.clNotificationCenterCouponBox)?.onClick {
            coupon?.let {
                // A request is sent only for an enabled coupon that is not issued and not
                // downloaded. For example, issue 0, enabled and not downloaded sends it, while
                // issue 1 or an already downloaded coupon ignores the tap.
                if (couponEnabled && it.issue != 1 && !couponDownloaded) {
                    presenter.clickCouponBox(it.key, adapterPosition, "AD")
                }
            }
        }
    }

    /**
     * Stays null until the first bind; bindView sets it last.
     */
    private var link: String? = null

    override fun bindView(data: NotificationItem, adapter: NotificationAdapter) {
        // The adapter must route only AdvertisingItem here, because the cast throws for any other
        // item type.
        val item = data as AdvertisingItem
        containerView.findViewById<ConstraintLayout>(R.id.clNotificationCenterAdvRoot)?.setBackgroundColor(Color.WHITE)
        containerView.findViewById<TextView>(R.id.tvNotificationCenterAdvTitle)?.text = item.title
        containerView.findViewById<ImageView>(R.id.ivNotificationCenterAdvIcon)?.let {
            requestManager.load(item.profile?.images?.url).error(R.drawable.img_alert_wmfo).into(it)
        }
        // The banner is hidden first so a recycled row does not keep a previous item's image when
        // this item has no image URL.
        containerView.findViewById<ImageView>(R.id.ivNotificationCenterAdv)?.visibility = View.GONE
        item.images?.let {
            if (it.url.isNullOrEmpty().not()) {
                containerView.findViewById<ImageView>(R.id.ivNotificationCenterAdv)?.let { iv ->
                    requestManager.load(it.url).listener(AdvImageListener(iv)).fitCenter().into(iv)
                    // The banner is shown before the load finishes; AdvImageListener hides it
                    // again on failure.
                    iv.visibility = View.VISIBLE
                }
            }
        }
        containerView.findViewById<TextView>(R.id.tvNotificationCenterAdvContent)?.text = item.content
        containerView.findViewById<TextView>(R.id.tvNotificationCenterAdvDate)?.text = item.created
        // Each text view collapses when its text is null or empty, so missing fields take no
        // space.
        containerView.findViewById<TextView>(R.id.tvNotificationCenterAdvTitle)?.visibility =
            if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        containerView.findViewById<TextView>(R.id.tvNotificationCenterAdvContent)?.visibility =
            if (item.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        containerView.findViewById<TextView>(R.id.tvNotificationCenterAdvDate)?.visibility =
            if (item.created.isNullOrEmpty()) View.GONE else View.VISIBLE


        item.coupon?.let { couponData ->
            coupon = couponData
            // Kept in the fields so the click rule at the top matches what the box shows.
            couponDownloaded = item.isCouponDownloaded
            couponEnabled = item.isEnabled
            containerView.findViewById<TextView>(R.id.tvNotificationCenterCouponBoxTitle)?.text =
                if (item.isCouponDownloaded)
                    context.getString(R.string.notification_center_item_advertisement_coupon_issued)
                else
                    couponData.discountText
            // Issued (issue 1), downloaded or disabled coupons get the #999999 text and the dddddd
            // border; otherwise the box uses ff3333 for both.
            containerView.findViewById<TextView>(R.id.tvNotificationCenterCouponBoxTitle)?.setTextColor(
                Color.parseColor(
                    if (couponData.issue == 1 || item.isCouponDownloaded || !item.isEnabled) "#999999" else "#ff3333"
                )
            )
            containerView.findViewById<ConstraintLayout>(R.id.clNotificationCenterCouponBox)?.setBackgroundResource(
                if (couponData.issue == 1 || item.isCouponDownloaded || !item.isEnabled)
                    R.drawable.round_5_white_dddddd_1dp
                else
                    R.drawable.round_5_white_ff3333_1dp
            )
            // Disabled is checked first, so a disabled coupon shows the disabled icon even if it
            // is otherwise downloadable. For example, enabled with issue 1 falls through to the
            // third icon.
            when {
                item.isEnabled.not() -> {
                    containerView.findViewById<ImageView>(R.id.ivNotificationCenterCouponBox)
                        ?.setImageResource(R.drawable.svg_ic_icon_storedetail_coupon_download_disabled)
                }
                couponData.issue != 1 && item.isCouponDownloaded.not() -> {
                    containerView.findViewById<ImageView>(R.id.ivNotificationCenterCouponBox)
                        ?.setImageResource(R.drawable.svg_ic_icon_storedetail_coupon_download)
                }
                else -> {
                    containerView.findViewById<ImageView>(R.id.ivNotificationCenterCouponBox)
                        ?.setImageResource(R.drawable.svg_ic_icon_img_dowmload)
                }
            }
            containerView.findViewById<ConstraintLayout>(R.id.clNotificationCenterCouponBox)?.visibility = View.VISIBLE
        } ?: run {
            // An item without a coupon hides the box, so no coupon tap can reach the presenter for
            // this row.
            containerView.findViewById<ConstraintLayout>(R.id.clNotificationCenterCouponBox)?.visibility = View.GONE
        }
        this.link = item.link
    }


    /**
     * A Glide listener that collapses the banner ImageView when its image cannot be loaded.
     */
    class AdvImageListener(private val imageView: ImageView) : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            imageView.visibility = View.GONE
            // Returning false lets Glide carry on with its normal failure handling for the target.
            return false
        }
        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide put the drawable into the view itself.
            return false
        }
    }

}

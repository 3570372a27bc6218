/*
 * Binds a franchise notification item into a list row and handles its two kinds of tap. bindView
 * copies the title, profile icon, main image, content, date and coupon state into the row's views.
 * It also stores the coupon, its download and enabled flags, and the link in fields. The click
 * handlers are registered once in init and read those fields only when tapped, so each bind must
 * refresh them first. Images load through the injected RequestManager, and FranchiseImageListener
 * hides the main image if its load fails.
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
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResNotificationCenterItemCoupon
import com.renrito.cupping.notice.presenter2.NoticePresenter
import com.renrito.cupping.notification.adapter.NotificationAdapter
import com.renrito.cupping.notification.model.FranchiseItem
import com.renrito.cupping.notification.model.NotificationItem
import com.renrito.cupping.util.DeepLinks

/**
 * 가맹점 광고 알림 뷰 홀더
 *
 */
class FranchiseAdvViewHolder(context: Context, containerView: View,
                             var requestManager: RequestManager, var presenter: NoticePresenter)
					: BaseViewHolder(context, containerView) {

	/**
	 * Coupon of the last bound item that had one. While it is null, a tap on the coupon box does
	 * nothing.
	 */
	private var coupon: ResNotificationCenterItemCoupon? = null
    /**
     * Copied from the item at bind time. Together with couponEnabled and the coupon's issue value,
     * it decides whether a box tap reaches the presenter.
     */
    private var couponDownloaded = false
    private var couponEnabled = true
    /**
     * Link of the last bound item, read when the whole row is tapped.
     */
    private var link: String? = null

	init {
        // Registered once for the holder's lifetime, so it reads link at tap time instead of
        // capturing any one item.
        containerView.onClick {
            DeepLinks.setDeepLink(context, link)
        }

        containerView.findViewById<ConstraintLayout>(CuppingViewIds.clNotificationCenterCouponBox)?.onClick {
			coupon?.let {
                // Only an enabled coupon that is not yet downloaded and whose issue is not 1 sends
                // a request. For example, issue 1 with enabled true and downloaded false is
                // ignored, which matches the grey styling bindView gives that case.
                if (couponEnabled && it.issue != 1 && !couponDownloaded) {
                    presenter.clickCouponBox(it.key, adapterPosition, "FRANCHISE")
                }
            }
		}
	}

	override fun bindView(data: NotificationItem, adapter: NotificationAdapter) {
		// This cast fails with a ClassCastException unless the adapter routes only FranchiseItem
		// data to this holder.
		val item = data as FranchiseItem
        containerView?.findViewById<ConstraintLayout>(CuppingViewIds.clNotificationCenterAdvRoot)?.setBackgroundColor(Color.parseColor("#fffdf0"))

		// 프로필 텍스트
		containerView?.findViewById<TextView>(CuppingViewIds.tvNotificationCenterAdvTitle)?.apply {
			text = item.title
		}
		
		// 프로필 이미지
		containerView?.findViewById<ImageView>(CuppingViewIds.ivNotificationCenterAdvIcon)?.let {
            // With no profile URL, Glide gets a null model and shows the error drawable instead.
            requestManager.load(item.profile?.images?.url).error(R.drawable.img_alert_wmfo).into(it)
        }
		
		// 이미지
        containerView?.findViewById<ImageView>(CuppingViewIds.ivNotificationCenterAdv)?.let {
            // Hidden first so that a reused row does not keep the previous item's image when this
            // item has none.
            it.visibility = View.GONE

            item.images?.url?.let { url ->
                if (url.isNotEmpty()) {
                    requestManager.load(url).listener(FranchiseImageListener(it)).fitCenter().into(it)
                    // Made visible before the load finishes; the listener hides it again if
                    // loading fails.
                    it.visibility = View.VISIBLE
                }
            }
        }
		
		// 광고 텍스트
		containerView?.findViewById<TextView>(CuppingViewIds.tvNotificationCenterAdvContent)?.apply {
			text = item.content
		}
		
		// 타임스템프
		containerView?.findViewById<TextView>(CuppingViewIds.tvNotificationCenterAdvDate)?.apply {
			text = item.created
		}

        // 값이 없는 항목은 숨깁니다.
        containerView?.findViewById<TextView>(CuppingViewIds.tvNotificationCenterAdvTitle)?.apply {
            // Text is assigned above even when empty; this pass then removes empty fields from the
            // layout.
            visibility = if (item.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        containerView?.findViewById<TextView>(CuppingViewIds.tvNotificationCenterAdvContent)?.apply {
            visibility = if (item.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        containerView?.findViewById<TextView>(CuppingViewIds.tvNotificationCenterAdvDate)?.apply {
            visibility = if (item.created.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // checker coupon 등록/사용/만료
        item.coupon?.let {
            // Saved for the tap handler in init. These fields are refreshed only when the item
            // carries a coupon.
            coupon = it
            couponDownloaded = item.isCouponDownloaded
            couponEnabled = item.isEnabled

            containerView?.findViewById<TextView>(CuppingViewIds.tvNotificationCenterCouponBoxTitle)?.apply {
                // A downloaded coupon shows the issued message. Otherwise the discount text shows,
                // even when issue is 1 or the coupon is disabled; those cases only change the
                // colour to grey.
                text = if (item.isCouponDownloaded) this@FranchiseAdvViewHolder.context.getString(R.string.notification_center_item_advertisement_coupon_issued) else it.discountText
            }
            // 다운로드 가능: ff3333, 이미 다운로드 된 쿠폰 or 사용이 가능하지 않은 쿠폰: 999999
            containerView?.findViewById<TextView>(CuppingViewIds.tvNotificationCenterCouponBoxTitle)?.setTextColor(Color.parseColor(
                    if (it.issue == 1 || item.isCouponDownloaded || !item.isEnabled) "#999999" else "#ff3333"))
            // 다운로드 가능: round_5_white_ff3333_1dp, 이미 다운로드 된 쿠폰 or 사용이 가능하지 않은 쿠폰: round_5_white_dddddd_1dp
            containerView?.findViewById<ConstraintLayout>(CuppingViewIds.clNotificationCenterCouponBox)?.setBackgroundResource(
                if (it.issue == 1 || item.isCouponDownloaded || !item.isEnabled) R.drawable.round_5_white_dddddd_1dp else
                    R.drawable.round_5_white_ff3333_1dp)
            // Branch order matters: a disabled coupon gets the disabled icon even if it was also
            // downloaded. Only after that check do issue 1 or a download select the download-done
            // icon.
            when {
                !item.isEnabled -> containerView?.findViewById<ImageView>(CuppingViewIds.ivNotificationCenterCouponBox)?.setImageResource(
                    R.drawable.svg_ic_icon_storedetail_coupon_download_disabled)
                it.issue == 1 || item.isCouponDownloaded -> containerView?.findViewById<ImageView>(CuppingViewIds.ivNotificationCenterCouponBox)?.setImageResource(
                    R.drawable.svg_ic_icon_img_dowmload)
                else -> containerView?.findViewById<ImageView>(CuppingViewIds.ivNotificationCenterCouponBox)?.setImageResource(
                    R.drawable.svg_ic_icon_storedetail_coupon_download)
            }
            containerView?.findViewById<ConstraintLayout>(CuppingViewIds.clNotificationCenterCouponBox)?.visibility = View.VISIBLE
        }?: kotlin.run {
			// 쿠폰 정보가 없는 경우
			containerView?.findViewById<ConstraintLayout>(CuppingViewIds.clNotificationCenterCouponBox)?.visibility = View.GONE
		}

        // 클릭 시 이동할 딥링크 설정
        link = item.link
	}

    /**
     * Hides the main image when Glide fails to load it. Both callbacks return false, so Glide
     * still applies its normal error or result handling to the target.
     */
    class FranchiseImageListener(private val view: ImageView): RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable?>?, isFirstResource: Boolean): Boolean {
            view.visibility = View.GONE
            return false
        }

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            return false
        }
    }
}

/*
 * Listens to global layout passes until the like-description text has been measured, then moves it
 * once against the header and favorite button and unregisters itself.
 */
package com.renrito.cupping.screen.delivery.franchises.home.activity

import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.network.response.ResFranchiseBrand
import com.renrito.cupping.util.DisplayUtils

internal class LikeDescriptionPositionListener(
    brandRef: kotlin.jvm.internal.Ref.ObjectRef<ResFranchiseBrand>,
    private val activity: FranchiseHomeActivity
) : android.view.ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val likeDescription =
            activity.findViewById<android.widget.TextView>(CuppingViewIds.tvFranchiseHomeLikeDescription)
        // A width of 0 means the text is not yet measured; the listener stays registered and tries
        // again on the next layout pass.
        if (likeDescription.width > 0) {
            // Place the description just above the header's bottom edge, centred on the favorite button
            val header =
                activity.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(CuppingViewIds.clFranchiseHomeHeader)
            // Header y plus height is its bottom edge in parent coordinates; 27 dp, converted to
            // pixels, is subtracted from it.
            val y =
                header.y + header.height - DisplayUtils.convertDpToPx(27)

            val likeButton =
                activity.findViewById<android.widget.FrameLayout>(CuppingViewIds.cvFranchiseHomeFavoriteBtn)
            // Example: a button at x 300 with width 100 has its centre at 350, so a 200-wide
            // description gets x 250.
            val x = (likeButton.width / 2 + likeButton.x) - likeDescription.width / 2

            activity.findViewById<android.widget.TextView>(CuppingViewIds.tvFranchiseHomeLikeDescription)?.y =
                y
            // A negative x, such as a centre of 100 with a 300-wide text giving -50, is clamped to
            // 0 so the text stays inside the left edge.
            activity.findViewById<android.widget.TextView>(CuppingViewIds.tvFranchiseHomeLikeDescription)?.x =
                if (x < 0) 0f else x
            // Unregistering only after a successful placement makes this a one-time adjustment.
            activity.findViewById<android.widget.TextView>(CuppingViewIds.tvFranchiseHomeLikeDescription)?.viewTreeObserver?.removeOnGlobalLayoutListener(
                this
            )
        }
    }
}

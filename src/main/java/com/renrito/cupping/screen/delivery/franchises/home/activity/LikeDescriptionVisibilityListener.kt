/*
 * On the first global layout, shows the like-description only when the brand has a non-empty
 * likeDescription and isLike is not 1, then unregisters itself through the header's tree observer.
 */
package com.renrito.cupping.screen.delivery.franchises.home.activity

import android.view.View
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.network.response.ResFranchiseBrand

internal class LikeDescriptionVisibilityListener(
    private val brand: ResFranchiseBrand,
    brandRef: kotlin.jvm.internal.Ref.ObjectRef<ResFranchiseBrand>,
    private val activity: FranchiseHomeActivity
) : android.view.ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.findViewById<android.widget.TextView?>(CuppingViewIds.tvFranchiseHomeLikeDescription)
            ?.apply {
                // Reads the brand instance given to the constructor; GONE also frees the space the
                // text took in layout.
                visibility =
                    if (brand.likeDescription.isNullOrEmpty() || brand.isLike == 1) View.GONE
                    else View.VISIBLE
            }

        activity.findViewById<androidx.constraintlayout.widget.ConstraintLayout?>(CuppingViewIds.clFranchiseHomeHeader)
            ?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}

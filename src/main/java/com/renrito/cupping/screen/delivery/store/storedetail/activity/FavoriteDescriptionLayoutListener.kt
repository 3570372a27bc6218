/*
 * Runs once the header has been laid out. It places the favorite description text just above the
 * header's bottom edge and shows it only when the store has a non-empty like description that is
 * not regular. It then removes itself from the header's tree observer so later layouts do not
 * rerun it.
 */
package com.renrito.cupping.screen.delivery.store.storedetail.activity

import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.core.delivery.model.StoreInfo
import com.renrito.cupping.util.DisplayUtils

class FavoriteDescriptionLayoutListener(
    private val storeInfo: StoreInfo,
    private val activity: StoreDetailedActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val clHeader = activity.findViewById<ConstraintLayout>(CuppingViewIds.clStoreDetailedHeader)

        val headerY = clHeader.y
        // Sits 10dp above the header's bottom: for a header at y 0 with height 300, where 10dp is
        // 30px, this gives y 270.
        val tvFavoriteDescriptionY = headerY + clHeader.height - DisplayUtils.convertDpToPx(10)

        activity.findViewById<TextView>(CuppingViewIds.tvStoreDetailedFavoriteDescription)?.y = tvFavoriteDescriptionY

        activity.findViewById<TextView>(CuppingViewIds.tvStoreDetailedFavoriteDescription)?.visibility =
            if (storeInfo.likeDescription.isNullOrEmpty() || storeInfo.isLikeRegular) {
                View.GONE
            } else {
                View.VISIBLE
            }

        activity.findViewById<ConstraintLayout>(CuppingViewIds.clStoreDetailedHeader)?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}

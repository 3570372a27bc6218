/*
 * Clickable text span that, when tapped, asks the activity to show the delivery fee dialog for the
 * delivery info it holds.
 */
package com.renrito.cupping.screen.delivery.store.storedetail.activity

import android.text.style.ClickableSpan
import android.view.View
import com.renrito.cupping.core.delivery.model.StoreInfo

class StoreInfoClickSpan(
    private val deliveryInfo: StoreInfo.DeliveryInfo,
    private val activity: StoreDetailedActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.showDeliveryFeeDialog(deliveryInfo)
    }
}

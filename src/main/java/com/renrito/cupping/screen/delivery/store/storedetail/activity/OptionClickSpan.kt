/*
 * Clickable text span that, when tapped, asks the activity to show the discount dialog for the
 * discount info it holds.
 */
package com.renrito.cupping.screen.delivery.store.storedetail.activity

import android.text.style.ClickableSpan
import android.view.View
import com.renrito.cupping.core.delivery.model.StoreInfo

class OptionClickSpan(
    private val discountInfo: StoreInfo.DiscountInfo,
    private val activity: StoreDetailedActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.showDiscountDialog(discountInfo)
    }
}

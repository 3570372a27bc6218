/*
 * Clickable text span that opens the store's location on a map through the activity, passing its
 * name, latitude and longitude. A null or empty store name makes the click do nothing.
 */
package com.renrito.cupping.screen.delivery.store.storedetail.activity

import android.text.style.ClickableSpan
import android.view.View
import com.renrito.cupping.core.delivery.model.StoreInfo

class MapLocationClickSpan(
    private val storeInfo: StoreInfo,
    private val activity: StoreDetailedActivity
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val storeName = storeInfo.name
        if (!storeName.isNullOrEmpty()) {
            activity.openMap(storeName, storeInfo.lat, storeInfo.lon)
        }
    }
}

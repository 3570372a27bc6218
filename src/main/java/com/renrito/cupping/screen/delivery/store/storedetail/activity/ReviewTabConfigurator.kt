/*
 * Supplies tab titles to a TabLayoutMediator by position. The first two tabs get fixed strings.
 * The third gets a review string filled with the store's review count, which is null when there is
 * no review data. Any later position gets an empty title.
 */
package com.renrito.cupping.screen.delivery.store.storedetail.activity

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.StoreInfo

// TabLayoutMediator
internal class ReviewTabConfigurator(
    private val storeInfo: StoreInfo,
    private val activity: StoreDetailedActivity
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = when (position) {
            0 -> activity.getString(R.string.text_store_detail_8)
            1 -> activity.getString(R.string.text_store_detail_9)
            2 -> activity.getString(R.string.store_detail_review_tab, storeInfo.review?.count)
            else -> ""
        }
    }
}

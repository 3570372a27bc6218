/*
 * Contract for loading a brand's stores near a location, first with a fresh query and then page by
 * page.
 */
package com.renrito.cupping.brand.presenter

import com.renrito.cupping.screen.base.Presenter

interface StoreListPresenter : Presenter<StoreListView> {
    fun requestFirstStoreList(brandId: Int, latitude: Double, longitude: Double, radius: Int, showLoading: Boolean)
    fun requestNextStoreList(page: Int)
}

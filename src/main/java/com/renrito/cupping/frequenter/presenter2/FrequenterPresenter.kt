/*
 * Declares what a FrequenterView screen can ask of its presenter: opening a store, unliking a
 * store, and loading list pages.
 */
package com.renrito.cupping.frequenter.presenter2

import com.renrito.cupping.screen.base.Presenter

interface FrequenterPresenter: Presenter<FrequenterView> {

    fun gotoStoreDetailed(storeId: Int)
    fun onClickStoreFrequenter(storeId: Int)
    fun requestDisLike(storeId: Int)
    fun requestFrequenterFirstList(showLoading: Boolean)
    fun requestFrequenterNextList(page: Int)
}

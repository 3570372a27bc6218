/*
 * Callbacks a search screen implements for its presenter: first-page and next-page store lists
 * with paging info, the guide list and hint, non-success result codes, request errors, navigation
 * to banners and stores, and the loading indicator.
 */
package com.renrito.cupping.search.presenter

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.network.response.Store
import com.renrito.cupping.screen.base.LoadingView
import com.renrito.cupping.search.guide.SearchGuide

interface SearchView: LoadingView<SearchPresenter> {

    fun loadFirstSearchList(stores: ArrayList<Store>?, paging: ResPaging?)
    fun loadNextSearchList(stores: ArrayList<Store>?, paging: ResPaging?)
    fun loadSearchGuide(guides: ArrayList<SearchGuide>, hint: String?)
    fun loadResultCode(result: ApiResult?)
    fun loadErrorMessage(e: Throwable)

    fun goBannerDetail(link: String?)
    fun goStoreDetail(id: String)

    override fun showLoading(show: Boolean)
}

/*
 * Declares the callbacks that FrequenterPresenterImpl drives: first and later list pages of
 * ListItem with their paging, failure reports for list loads and unlikes, removal of an unliked
 * store, the loading indicator, and navigation to a store.
 */
package com.renrito.cupping.frequenter.presenter2

import com.renrito.cupping.frequenter.model2.ListItem
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.network.response.StoreLikeInfo
import com.renrito.cupping.screen.base.LoadingView

interface FrequenterView: LoadingView<FrequenterPresenter>{

    fun loadFrequenterFirstList(list: ArrayList<ListItem>, paging: ResPaging?)
    fun loadFrequenterNextList(list: ArrayList<ListItem>, paging: ResPaging?)
    fun loadFrequenterWithError()
    fun loadFrequenterWithResult(result: ApiResult?)

    fun removeFrequenterStore(storeLikeInfo: StoreLikeInfo?)
    fun loadResultCode(result: ApiResult?)
    fun loadErrorMessage(e: Throwable)

    override fun showLoading(isLoading: Boolean)
    fun gotoStoreDetailed(storeId: Int)
    fun onClickStoreFrequenter(storeId: Int)
}

/*
 * Callbacks the store list presenter uses to push results, errors, loading state, navigation and
 * dialog taps to the screen.
 */
package com.renrito.cupping.franchise.store.contract

import androidx.appcompat.app.AlertDialog
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResFranchiseStores
import com.renrito.cupping.screen.base.LoadingView

interface StoreListView : LoadingView<StoreListPresenter> {
    override fun showLoading(show: Boolean)

    fun loadAllStores(response: BaseResponse<ResFranchiseStores>)

    fun loadLogin()

    fun loadEnterStore(response: BaseResponse<Any>)

    fun loadErrorMessage(t: Throwable)

    /**
     * Nullable because the presenter forwards a response whose result may be missing.
     */
    fun loadResultCode(result: ApiResult?)

    fun intentStoreDetail(storeId: Int)

    fun onConfirm(alertDialog: AlertDialog)

    fun onCancel(alertDialog: AlertDialog)
}

/*
 * Receives the init outcome: loadInit for success data, loadResultCode for a non-success result,
 * loadErrorMessage for a failed request, and loading toggles.
 */
package com.renrito.cupping.init

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResInit
import com.renrito.cupping.screen.base.LoadingView

interface InitView: LoadingView<InitPresenter> {

    fun loadInit(item: ResInit?)
    fun loadResultCode(code: ApiResult?)
    fun loadErrorMessage(e: Throwable)

    override fun showLoading(isLoading: Boolean)
}

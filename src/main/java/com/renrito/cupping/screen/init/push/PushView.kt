package com.renrito.cupping.screen.init.push

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.LoadingView

interface PushView : LoadingView<PushPresenter> {
    fun loadResultCode(apiResult: ApiResult?)

    /**
     * isSuccess is the push consent that the server applied.
     */
    fun loadPush(isSuccess: Boolean, message: String?)

    fun loadErrorMessage(e: Throwable)
}

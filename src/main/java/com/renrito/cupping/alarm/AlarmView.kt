/*
 * Callbacks for the push-setting request: a success with its push type, an unsuccessful result
 * (possibly null), or an error.
 */
package com.renrito.cupping.alarm

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.screen.base.LoadingView

interface AlarmView: LoadingView<AlarmPresenter> {
    fun loadAlarm(push_type: Int, resContent: BaseResponse<Any>)
    fun loadResultCode(result: ApiResult?)
    fun loadErrorMessage(e: Throwable)
}

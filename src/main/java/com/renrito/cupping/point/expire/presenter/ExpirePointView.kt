/*
 * Callbacks the expire-point screen implements for ExpirePointPresenterImpl, which calls
 * showLoading around the request and routes each response or error to one of the load methods.
 */
package com.renrito.cupping.point.expire.presenter

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResPointWillExpire
import com.renrito.cupping.screen.base.LoadingView

/**
 * View (expire point)
 *
 */
interface ExpirePointView : LoadingView<ExpirePointPresenter> {

    /**
     * 결과 코드가 성공이 아닌 경우 호출됨
     * @param result
     */
    fun loadResultCode(result: ApiResult?)

    /**
     * Receives the whole response, and only when its result code is 1.
     */
    fun loadExpirePoint(response: BaseResponse<ResPointWillExpire>)

    fun loadErrorMessage(e: Throwable)

    override fun showLoading(show: Boolean)

}

/*
 * Callbacks the review presenter drives: forwarded user actions, a successful board page, a non-1
 * result code or a thrown error, and the loading toggle it takes from LoadingView.
 */
package com.renrito.cupping.delivery.store2

import com.renrito.cupping.core.delivery.model.StoreBoard
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.screen.base.LoadingView
import java.util.ArrayList

interface ReviewView : LoadingView<ReviewPresenter> {
    fun wirteReview()
    fun loadReview(data: BaseResponse<StoreBoard>)
    fun gotoReviewImages(imgList: ArrayList<String>)
    fun loadResultCode(result: ApiResult?)
    fun loadErrorMessage(e: Throwable)
    override fun showLoading(isShowLoading: Boolean)
}

/*
 * Callbacks the review screen implements: loading state, upload data, the review result, raw
 * upload errors, non-success upload codes and a generic review failure.
 */
package com.renrito.cupping.review.presenter

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResPostReviewImageUpload
import com.renrito.cupping.screen.base.LoadingView

interface ReviewView : LoadingView<ReviewPresenter> {
    override fun showLoading(loading: Boolean)
    fun loadUploadImageResult(result: ResPostReviewImageUpload?)
    fun loadReviewResult(result: ApiResult?)
    fun loadErrorMessage(throwable: Throwable)
    /**
     * Receives the result of an upload whose code was not 1, or null when none came back.
     */
    fun loadResultCode(result: ApiResult?)
    fun loadReviewError()
}

/*
 * Callbacks the inquiry presenter uses to report success, a non-success result code, or an error.
 */
package com.renrito.cupping.inquiry.help

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.LoadingView

interface InquiryView : LoadingView<InquiryPresenter> {
    fun loadInquiryResult()
    fun loadErrorMessage(t: Throwable)
    fun loadResultCode(result: ApiResult?)
    override fun showLoading(isShow: Boolean)
}

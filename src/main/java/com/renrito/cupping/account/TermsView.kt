package com.renrito.cupping.account

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResLogin
import com.renrito.cupping.screen.base.LoadingView

/**
 * 이용약관 동의
 */
interface TermsView: LoadingView<TermsPresenter> {
    //로딩
    override fun showLoading(isLoading: Boolean)

    //이용약관 동의 처리
    fun loadUseTerms(response: ResLogin?)

    //결과코드 공통처리
    fun loadResultCode(response: ApiResult?)

    //에러메시지 처리
    fun loadErrorMessage(e: Throwable)
}

package com.renrito.cupping.account

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResLogin
import com.renrito.cupping.screen.base.LoadingView

/**
 * 로그인
 */
interface LoginView: LoadingView<LoginPresenter> {
    //로딩
    override fun showLoading(isLoading: Boolean)

    //로그인 처리
    fun loadLogin(response: ResLogin?)

    //가입 필요시 처리
    fun loadJoin()

    //결과코드 공통처리
    fun loadResultCode(response: ApiResult?)

    //에러메시지 처리
    fun loadErrorMessage(e: Throwable)
}

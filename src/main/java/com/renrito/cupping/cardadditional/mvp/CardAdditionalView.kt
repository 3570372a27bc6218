/*
 * Callbacks the card presenter reports through: card data when the code is 1, the ApiResult for
 * any other code, the Throwable on error, and loading on and off.
 */
package com.renrito.cupping.cardadditional.mvp

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResPostCard
import com.renrito.cupping.screen.base.LoadingView

interface CardAdditionalView :
    LoadingView<CardAdditionalPresenter> {
    // 성공시 카드정보 반환
    fun loadCardAdditional(data : ResPostCard?)

    // 그외 resultcode 반환
    fun loadResultCode(result :ApiResult? )

    // 에러 반환
    fun loadErrorMessage(e : Throwable)

    // 로딩처리
    override fun showLoading(isLoading: Boolean)
}

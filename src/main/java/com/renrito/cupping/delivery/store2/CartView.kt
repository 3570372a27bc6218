/*
 * Declares the callbacks a CartPresenter drives on the cart screen: loaded product options, API
 * result codes and errors, loading state, the two selection kinds, price calculation and a warning
 * alert.
 */
package com.renrito.cupping.delivery.store2

import com.renrito.cupping.core.delivery.model.detail.Product
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.LoadingView

interface CartView : LoadingView<CartPresenter> {
    fun loadOptions(product: Product?) // 장바구니 특이사항, 옵션 선택정보정
    fun loadResultCode(result: ApiResult?)
    fun loadErrorMessage(e: Throwable)

    override fun showLoading(show: Boolean)

    // 장바구니에 담기
    fun addCart()

    // 금액 계산
    fun calcultae()

    // 단일선택
    fun checkType1(type1Index: Int, type2Index: Int)

    // 다중선택
    fun checkType2(type1Index: Int, type2Index: Int)

    // 경고 alert창
    fun warningCart(msg: String, isDuplicationMenu: Boolean)
}

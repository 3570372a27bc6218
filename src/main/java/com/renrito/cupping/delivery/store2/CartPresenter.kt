/*
 * Declares the presenter contract for a CartView: loading a product's options, single and multiple
 * option checks, price calculation and adding the chosen product to the cart.
 */
package com.renrito.cupping.delivery.store2

import android.content.Context
import com.renrito.cupping.core.delivery.model.StoreInfo
import com.renrito.cupping.core.delivery.model.detail.Product
import com.renrito.cupping.screen.base.Presenter

interface CartPresenter : Presenter<CartView> {
    fun requestOptions(id: Int, type1Id: Int)

    // 장바구니에 담기
    fun addCart(quentity: Int, product: Product, storeInfo: StoreInfo, context: Context)

    // 단일선택
    fun checkType1(type1Index: Int, type2Index: Int)

    // 다중선택
    fun checkType2(type1Index: Int, type2Index: Int)
    fun calculate()
}

/*
 * Declares the menu screen callbacks: the fetched menu list, API result codes and errors, and
 * loading state. Its navigation methods repeat MenuPresenter's with the same signatures.
 */
package com.renrito.cupping.delivery.store2

import com.renrito.cupping.core.delivery.model.MenuResponse
import com.renrito.cupping.core.delivery.model.detail.Product
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.LoadingView

interface MenuView : LoadingView<MenuPresenter> {
    fun loadMenuList(items: MenuResponse?)
    fun loadResultCode(result: ApiResult?)
    fun loadErrorMessage(e: Throwable)

    override fun showLoading(show: Boolean)
    
    // navigation
    fun gotoWebView(menuInfo: String?)
    fun gotoProductOption(product: Product)
    fun gotoNoticeImages(images: ArrayList<String>)
}

/*
 * Declares the store menu presenter: fetching a menu list by store code and navigating to a web
 * view, product options or notice images.
 */
package com.renrito.cupping.delivery.store2

import com.renrito.cupping.core.delivery.model.detail.Product
import com.renrito.cupping.screen.base.Presenter

interface MenuPresenter : Presenter<MenuView> {
    fun requestMenuList(storeCode: String)

    // navigation
    fun gotoWebView(menuInfo: String?)
    fun gotoProductOption(product: Product)
    fun gotoNoticeImages(images: ArrayList<String>)
}

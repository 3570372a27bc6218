/*
 * Declares what the list view can ask its presenter to do.
 */
package com.renrito.cupping.home.presenter

import com.renrito.cupping.screen.base.Presenter

interface ListPresenter : Presenter<ListView> {
    fun requestList(params : HashMap<String, Any>)
    fun goStore(link : String?)
    fun onFilter()
}

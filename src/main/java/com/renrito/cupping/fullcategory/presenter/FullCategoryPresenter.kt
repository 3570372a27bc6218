/*
 * Declares what a full-category screen asks of its presenter: forwarding a category click and
 * loading data for a location.
 */
package com.renrito.cupping.fullcategory.presenter

import com.renrito.cupping.screen.base.Presenter

interface FullCategoryPresenter:Presenter<FullCategoryView> {
    fun clickCategoryItem(type: String?)
    fun requestFullCategory(latitude:Double, longitude:Double, isShowProgress:Boolean)
}

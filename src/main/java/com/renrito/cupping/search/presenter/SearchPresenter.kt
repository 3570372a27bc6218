/*
 * Search presenter contract: a first search carries keyword, location and filter, while later
 * pages pass only a page number.
 */
package com.renrito.cupping.search.presenter

import com.renrito.cupping.screen.base.Presenter

interface SearchPresenter: Presenter<SearchView> {

    fun requestFirstSearch(search: String, latitude: Double, longitude: Double, filter: Int)
    fun requestNextSearch(page: Int)

    fun goBannerDetail(link: String)
    fun goStoreDetail(id: String)
}

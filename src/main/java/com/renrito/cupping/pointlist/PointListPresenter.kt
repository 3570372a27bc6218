/*
 * Presenter contract for a point screen: it covers the wallet balance and a point history that is
 * fetched by type and page.
 */
package com.renrito.cupping.pointlist

import com.renrito.cupping.screen.base.Presenter

interface PointListPresenter : Presenter<PointListView> {
    fun requestPoint()
    fun requestFirstPointList(type: Int)
    fun requestNextPointList(page: Int)
}

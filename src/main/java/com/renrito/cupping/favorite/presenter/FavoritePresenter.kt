/*
 * Declares the calls the favorites screen makes: load the first or a later page of deals, and
 * remove a like.
 */
package com.renrito.cupping.favorite.presenter

import com.renrito.cupping.network.response.ResTicketDeal
import com.renrito.cupping.screen.base.Presenter

interface FavoritePresenter : Presenter<FavoriteView> {
    fun requestDisLike(data: ResTicketDeal)
    fun requestFirstDeals(showLoading: Boolean)
    fun requestNextDeals(page : Int)
}

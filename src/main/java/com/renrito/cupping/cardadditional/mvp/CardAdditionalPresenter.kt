/*
 * Declares the presenter side of the card screen, which adds one request method taking a
 * ReqCardAdditional and is paired with CardAdditionalView.
 */
package com.renrito.cupping.cardadditional.mvp

import com.renrito.cupping.network.request.ReqCardAdditional
import com.renrito.cupping.screen.base.Presenter

interface CardAdditionalPresenter:
    Presenter<CardAdditionalView> {

// api
fun requestCardAdditional(cardInfo : ReqCardAdditional)


}

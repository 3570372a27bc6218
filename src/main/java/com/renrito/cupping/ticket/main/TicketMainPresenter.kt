/*
 * Contract for the ticket main screen: load its content for a location, or open search.
 */
package com.renrito.cupping.ticket.main

import com.renrito.cupping.screen.base.Presenter

interface TicketMainPresenter: Presenter<TicketMainView> {
    fun requestTicketMain(lat: Double, lng: Double)
    fun requestSearch()
}

/*
 * Receives the presenter's result: loadList with the parsed recent tickets, or emptyList when none
 * are stored.
 */
package com.renrito.cupping.recentticket.presenter

import com.renrito.cupping.network.response.ResDeal
import com.renrito.cupping.screen.base.LoadingView
import java.util.ArrayList

interface RecentTicketView : LoadingView<RecentTicketPresenter> {

    /**
     * Load list.
     *
     * @param list Recent Ticket list.
     */
    fun loadList(list: ArrayList<ResDeal>)

    fun emptyList()
}

package com.renrito.cupping.recentticket.presenter

import android.content.Context
import com.renrito.cupping.screen.base.Presenter

/**
 * Loads the saved recent tickets for a RecentTicketView.
 */
interface RecentTicketPresenter : Presenter<RecentTicketView> {

    /**
     * Reads the saved recent tickets and passes them to the view, or tells the view the list is empty.
     *
     * @param context Context.
     */
    fun requestList(context: Context)
}

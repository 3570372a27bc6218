/*
 * Shared base for ticket list rows: it keeps the context, presenter and store id for subclasses
 * and declares the one binding call each row type must implement.
 */
package com.renrito.cupping.myticket.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.network.response.ResChildTicket
import com.renrito.cupping.ticket.list.TicketListAdapter
import com.renrito.cupping.ticket.use.TicketUsePresenter
import kotlinx.android.extensions.LayoutContainer

abstract class BaseViewHolder(var context: Context, override val containerView: View, var presenter: TicketUsePresenter, var storeId: Int) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    abstract fun bindView(ticket: ResChildTicket?, adapter: TicketListAdapter)
}

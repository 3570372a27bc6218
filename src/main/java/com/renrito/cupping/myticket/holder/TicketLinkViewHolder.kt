/*
 * Binds a ticket row that offers a link instead of a selection check. The link label comes from an
 * HTML string resource. Tapping the label passes the ticket's URL to the presenter, but only when
 * the URL is non-empty. The status text and its divider appear only when usable is not 1.
 */
package com.renrito.cupping.myticket.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResChildTicket
import com.renrito.cupping.ticket.list.TicketListAdapter
import com.renrito.cupping.ticket.use.TicketUsePresenter

class TicketLinkViewHolder(context: Context, containView: View, presenter: TicketUsePresenter, storeId: Int) : BaseViewHolder(context, containView, presenter, storeId) {

    override fun bindView(ticket: ResChildTicket?, adapter: TicketListAdapter) {
        // The listener is replaced on each bind, so a recycled row opens the URL of the ticket it
        // currently shows.
        containerView.findViewById<TextView>(CuppingViewIds.tvLink).onClick {
            ticket?.url?.let {
                if (it.isNotEmpty()) {
                    presenter.goTicketLink(it)
                }
            }
        }

        ticket?.apply {
            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.text = productText
            containerView.findViewById<TextView>(CuppingViewIds.tvLink)?.text = HtmlCompat.fromHtml(context.getString(R.string.confirm_ticket_link), HtmlCompat.FROM_HTML_MODE_COMPACT)
            containerView.findViewById<TextView>(CuppingViewIds.tvStatus)?.text = statusText

            containerView.findViewById<TextView>(CuppingViewIds.tvStatus)?.visibility = if (usable == 1) View.GONE else View.VISIBLE
            containerView.findViewById<View>(CuppingViewIds.statusDivider)?.visibility = if (usable == 1) View.GONE else View.VISIBLE
        }
    }
}

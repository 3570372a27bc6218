/*
 * Binds a selectable ticket row and toggles its selection on tap. The selection state lives in the
 * adapter's selectedItems, keyed by adapter position. bindView reads that state, and the click
 * handler writes it, redraws the row and tells the presenter to add or remove the ticket. Only
 * tickets whose usable equals 1 show the code and check mark and respond to taps; other tickets
 * show their status text instead.
 */
package com.renrito.cupping.myticket.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResChildTicket
import com.renrito.cupping.ticket.list.TicketListAdapter
import com.renrito.cupping.ticket.use.TicketUsePresenter

class SelectableTicketViewHolder(context: Context, containerView: View, presenter: TicketUsePresenter, storeId: Int) : BaseViewHolder(context, containerView, presenter, storeId) {
    /**
     * Saved by each bindView call so that the click listener, which init sets only once, acts on
     * the ticket and adapter currently bound to this row.
     */
    private var mAdapter: TicketListAdapter? = null
    private var mData: ResChildTicket? = null

    override fun bindView(ticket: ResChildTicket?, adapter: TicketListAdapter) {
        this.mData = ticket
        this.mAdapter = adapter

        // A position missing from selectedItems counts as unselected.
        containerView.findViewById<ImageView>(CuppingViewIds.ivCheck)?.isSelected = adapter.selectedItems[adapterPosition, false]

        ticket?.apply {
            containerView.findViewById<TextView>(CuppingViewIds.tvTitle)?.text = productText
            containerView.findViewById<TextView>(CuppingViewIds.tvCode)?.text = code
            containerView.findViewById<TextView>(CuppingViewIds.tvStatus)?.text = statusText

            containerView.findViewById<TextView>(CuppingViewIds.tvCode)?.visibility = if (usable == 1) View.VISIBLE else View.GONE
            containerView.findViewById<ImageView>(CuppingViewIds.ivCheck)?.visibility = if (usable == 1) View.VISIBLE else View.GONE
            containerView.findViewById<TextView>(CuppingViewIds.tvStatus)?.visibility = if (usable == 1) View.GONE else View.VISIBLE

        }
    }

    init {
        // Toggles the selection of a usable ticket and informs the presenter
        containerView.onClick {
            if (mData?.usable == 1) {

                // This is null when no adapter has been bound yet, and then neither branch runs.
                val checkedState = mAdapter?.selectedItems?.get(adapterPosition, false)
                if (checkedState == true) {
                    mAdapter?.selectedItems?.delete(adapterPosition)
                    mAdapter?.notifyItemChanged(adapterPosition)

                    presenter.removeTicket(mData)
                } else if (checkedState == false) {
                    mAdapter?.selectedItems?.put(adapterPosition, true)
                    mAdapter?.notifyItemChanged(adapterPosition)

                    presenter.addTicket(mData, storeId)
                }
            }
        }
    }
}

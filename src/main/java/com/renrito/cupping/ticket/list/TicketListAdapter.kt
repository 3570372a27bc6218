/*
 * Lists the child tickets of one store, as either selectable ticket rows or link rows, and keeps
 * row selection in step with the presenter's set of chosen tickets. setData installs a new list
 * and, when pos is 1, selects or clears every row at once; otherwise it only redraws.
 * selectedItems maps a row index to its selected state and is public, so holders can reach it
 * through the adapter reference passed to bindView.
 */
package com.renrito.cupping.ticket.list

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.myticket.holder.BaseViewHolder
import com.renrito.cupping.myticket.holder.SelectableTicketViewHolder
import com.renrito.cupping.myticket.holder.TicketLinkViewHolder
import com.renrito.cupping.network.response.ResChildTicket
import com.renrito.cupping.ticket.use.TicketUsePresenter

class TicketListAdapter(var context: Context, var presenter: TicketUsePresenter) :
    RecyclerView.Adapter<BaseViewHolder>() {

    var selectedItems: SparseBooleanArray = SparseBooleanArray(0)
    var list: ArrayList<ResChildTicket>? = null
    var storeId: Int = 0
    /**
     * 1 means link mode: rows use the link layout and select-all leaves every row unselected.
     */
    var isLink: Int = 0

    /**
     * Deletes each row's selection flag by index, asks the presenter to drop each ticket, then
     * redraws all rows.
     */
    private fun removeAllTickets() {
        list?.withIndex()?.forEach {
            selectedItems.delete(it.index)
            presenter.removeTicket(it.value)
        }
        notifyDataSetChanged()

    }

    /**
     * Starts from an empty selection in both the array and the presenter, so in link mode (isLink
     * 1) the result is an empty selection.
     */
    private fun selectAllTickets() {
        selectedItems.clear()
        presenter.clearAllTickets()
        if (isLink != 1) {
            list?.withIndex()?.forEach {
                selectedItems.put(it.index, true)
                presenter.addTicket(it.value, storeId)
            }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    // The link flag doubles as the view type; 1 shows the link layout
    override fun getItemViewType(position: Int): Int {
        return isLink
    }

    fun setData(
        list: ArrayList<ResChildTicket>?,
        storeId: Int,
        link: Int,
        pos: Int,
        check: Boolean
    ) {
        this.list = list
        this.storeId = storeId
        this.isLink = link

        // pos 1 marks the select-all toggle: check true selects every row and false removes every
        // row; any other pos only rebinds.
        if (pos == 1) {
            if (check) {
                selectAllTickets()
            } else {
                removeAllTickets()
            }
        } else {
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bindView(list?.get(position), this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        if (viewType != 1) {
            return SelectableTicketViewHolder(
                context,
                LayoutInflater.from(context).inflate(R.layout.item_my_ticket_child, parent, false),
                presenter,
                storeId
            )
        } else {
            return TicketLinkViewHolder(
                context,
                LayoutInflater.from(context).inflate(R.layout.item_my_ticket_link, parent, false),
                presenter,
                storeId
            )
        }

    }


}

/*
 * Shows a list of MyTicketDeal entries in a RecyclerView, each bound by an
 * ExpandableTicketViewHolder inflated from the parent-ticket layout. Holders get the shared
 * presenter and Glide RequestManager when they are created, and the adapter itself when they are
 * bound. Later pages are appended through setData, which also replaces the stored paging data.
 */
package com.renrito.cupping.ticket.list

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.myticket.holder.ExpandableTicketViewHolder
import com.renrito.cupping.network.response.MyTicketDeal
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.ticket.use.TicketUsePresenter

class ParentTicketAdapter(
    var context: Context,
    var list: ArrayList<MyTicketDeal>?,
    var pageData: ResPaging?,
    var presenter: TicketUsePresenter,
    var requestManager: RequestManager?
) : RecyclerView.Adapter<ExpandableTicketViewHolder>() {
    var selectedItems: SparseBooleanArray = SparseBooleanArray(0)

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    // Appends a further page only to a list that already holds items
    fun setData(list: ArrayList<MyTicketDeal>?, pageData: ResPaging?) {
        // When the current list is null or empty, the incoming page is dropped, yet pageData is
        // still replaced; nothing here calls notifyDataSetChanged, so the caller must refresh the
        // view.
        if (!this.list.isNullOrEmpty() && list != null) {
            this.list?.addAll(list)
        }
        this.pageData = pageData
    }

    override fun onBindViewHolder(holder: ExpandableTicketViewHolder, position: Int) {
        holder.bindView(list?.get(position), this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpandableTicketViewHolder {
        return ExpandableTicketViewHolder(
            context,
            LayoutInflater.from(context).inflate(R.layout.item_my_ticket_parent, parent, false),
            presenter,
            requestManager
        )

    }


}

/*
 * Builds the ticket search result list. Position 0 is always a filter header showing totalCount,
 * followed either by one row per loaded deal or by a single empty-keyword row. Because view types
 * are layout ids, onCreateViewHolder inflates the type directly and picks the holder class from
 * it, while onBindViewHolder dispatches on the holder's class.
 */
package com.renrito.cupping.search.ticket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResDeal
import com.renrito.cupping.search.ticket.holder.EmptyKeywordHolder
import com.renrito.cupping.search.ticket.holder.FilterHeaderHolder
import com.renrito.cupping.search.ticket.holder.TicketItemHolder
import com.renrito.cupping.tagsearch.TagSearchContract

class SearchTicketAdapter(
    private val presenter: TagSearchContract,
    private val requestManager: RequestManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val deals = ArrayList<ResDeal>()
    /**
     * Shown in the header and set separately from the loaded deals, whose number getCount reports.
     */
    var totalCount = 0

    /**
     * Appends without notifying, so the caller must notify the adapter before the new rows appear.
     */
    fun addItem(data: ArrayList<ResDeal>) {
        deals.addAll(data)
    }

    fun clearItem() {
        deals.clear()
        notifyDataSetChanged()
    }

    fun getCount(): Int {
        return deals.size
    }

    // The header row comes first, followed by the deals or a single empty row.
    override fun getItemCount(): Int {
        return if (deals.isEmpty()) 2 else deals.size + 1
    }

    // Layout resource ids double as view types.
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> R.layout.header_search_ticket_filter
            // Reached only at position 1 when no deals are loaded, which is why the count never
            // drops below 2.
            deals.size == 0 -> R.layout.empty_search_ticket
            else -> {
                R.layout.item_search_ticket_list
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder: RecyclerView.ViewHolder = when (viewType) {
            R.layout.header_search_ticket_filter -> FilterHeaderHolder(view, presenter)
            R.layout.item_search_ticket_list -> TicketItemHolder(parent.context, view, presenter, requestManager)
            else -> EmptyKeywordHolder(view, presenter)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Deal rows are offset by the header: with 3 deals the count is 4, and position 2 binds
        // deals[1].
        when (holder) {
            is FilterHeaderHolder -> holder.bindView(totalCount)
            is TicketItemHolder -> holder.bindView(deals[position - 1])
            is EmptyKeywordHolder -> holder.bindView()
        }
    }
}

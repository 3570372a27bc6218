/*
 * Feeds a RecyclerView with a filter header at position 0, followed by deal rows or by a single
 * empty-state row when no deals are held. The layout resource id doubles as the view type:
 * getItemViewType picks it from the position and list size, onCreateViewHolder inflates that
 * layout and picks the holder from it, and onBindViewHolder binds by holder class. addItem and
 * clearItem change the list without calling any notify method, so the caller has to trigger the
 * refresh.
 */
package com.renrito.cupping.home.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResDeal
import com.renrito.cupping.network.response.ResTicketFilter
import com.renrito.cupping.home.holder2.DealHolder
import com.renrito.cupping.home.holder2.FilterHolder
import com.renrito.cupping.ticket.holder.ContainerViewHolder

class DealListAdapter(
    private val requestManager: RequestManager,
    private val resTicketFilter: ResTicketFilter
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Deals only; adapter position p maps to items[p - 1] because position 0 is the header.
     */
    private val items: ArrayList<ResDeal> = ArrayList()

    // Header row first, then the deals or a single empty-state row
    override fun getItemCount(): Int = if (items.size == 0) 2 else items.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FilterHolder) {
            holder.bindView()
        }
        if (holder is DealHolder) {
            // Shifted by the header, so position 1 binds items[0]; the empty-state
            // ContainerViewHolder matches neither check and is not bound.
            holder.bindView(items[position - 1])
        }
    }

    fun addItem(data: ArrayList<ResDeal>) {
        items.addAll(data)
    }

    fun clearItem() {
        items.clear()
    }

    /**
     * Counts deals only, unlike getItemCount: with 0 deals this gives 0 while getItemCount gives
     * 2.
     */
    fun getCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return R.layout.header_category_filter
        else {
            // With no deals, position 1 is the empty-state row.
            return if (items.size == 0) R.layout.empty_category_list
            else R.layout.item_category_list
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is a layout id, so it can be inflated as is.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.header_category_filter -> FilterHolder(parent.context, view, resTicketFilter)
            R.layout.empty_category_list -> ContainerViewHolder(view)
            else -> DealHolder(parent.context, view, requestManager)
        }
    }
}

/*
 * Shows a filter header at position 0, then the held deals, or one empty-state row when there are
 * none. Layout resource ids serve as view types: getItemViewType picks one, onCreateViewHolder
 * inflates it and maps it to a holder, and onBindViewHolder shifts positions by one for the
 * header. addItem and clearItem do not notify RecyclerView, so the view is not refreshed by these
 * calls.
 */
package com.renrito.cupping.around.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.home.presenter.ListPresenter
import com.renrito.cupping.network.response.ResDeal
import com.renrito.cupping.ticket.around.holder.DealViewHolder
import com.renrito.cupping.ticket.around.holder.FilterViewHolder
import com.renrito.cupping.ticket.holder.ContainerViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup

class DealListAdapter(private val presenter: ListPresenter, private val requestManager: RequestManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Backing list of deals; the deal at index i is shown at adapter position i + 1.
     */
    private val items: ArrayList<ResDeal> = arrayListOf()

    fun addItem(data: ArrayList<ResDeal>)
    {
        items.addAll(data)
    }

    fun clearItem()
    {
        items.clear()
    }

    fun getCount(): Int
    {
        return items.size
    }

    /**
     * Returns the backing list itself, so edits made through it change what the adapter shows.
     */
    fun getItem(): ArrayList<ResDeal>
    {
        return items
    }

    // filter header plus either the deals or a single empty view
    override fun getItemCount(): Int
    {
        if(items.size == 0) {
            return 2
        }else {
            return items.size + 1
        }
    }

    /**
     * With 3 deals, position 0 is the header and positions 1 to 3 are deals; with no deals,
     * position 1 is the empty row.
     */
    override fun getItemViewType(position: Int): Int
    {
        if(position == 0) {
            return R.layout.header_around_filter
        }else if(items.size == 0) {
            return R.layout.empty_aroundlist_recyclerview
        }else {
            return R.layout.item_around_list
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int)
    {
        if (viewHolder is FilterViewHolder) {
            viewHolder.bindView()
        } else if (viewHolder is DealViewHolder) {
            // Position minus one skips the header; the empty-row holder matches neither branch and
            // is never bound.
            viewHolder.bindView(items[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        return LayoutInflater.from(parent.context).inflate(viewType, parent, false).run {
            when (viewType) {
                R.layout.empty_aroundlist_recyclerview -> {
                    ContainerViewHolder(this)
                }

                R.layout.header_around_filter -> {
                    FilterViewHolder(this, presenter)
                }
                else -> {
                    DealViewHolder(parent.context, this, presenter, requestManager)
                }
            }
        }
    }
}

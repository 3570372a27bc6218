/*
 * Backs a map-screen list of deals in which a null entry marks the empty-state row. addItem
 * appends the given deals, or a single null when the list is null or empty. For each position,
 * getItemViewType picks the empty layout for null and the deal layout otherwise, and
 * onCreateViewHolder inflates that layout id into the matching holder. No change notifications are
 * issued here.
 */
package com.renrito.cupping.around.adapter

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.home.presenter.TicketPresenter
import com.renrito.cupping.network.response.ResDeal
import com.renrito.cupping.ticket.around.holder.MapDealViewHolder
import com.renrito.cupping.ticket.holder.ContainerViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup

class MapDealAdapter(private val presenter: TicketPresenter, private val requestManager: RequestManager) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(
    )
{
    private var items: ArrayList<ResDeal?> = arrayListOf()

    // a null entry stands for the empty view
    fun addItem(list: ArrayList<ResDeal>?)
    {
        // Each call with a null or empty list appends another null, so two such calls without
        // clearItem in between give two empty rows.
        list?.let {
            if(list.size > 0) {
                items.addAll(it)
            }else {
                items.add(null)
            }
        } ?: items.add(null)

    }

    fun clearItem()
    {
        items.clear()
    }

    fun getItem(position: Int): ResDeal?
    {
        // Returns null for an empty-row position and throws IndexOutOfBoundsException outside 0
        // until getItemCount().
        return items[position]
    }

    override fun getItemCount(): Int
    {
        return items.size
    }

    override fun getItemViewType(position: Int): Int
    {
        if(items[position] == null) {
            return R.layout.empty_aroundmap_recyclerview
        }else {
            return R.layout.item_maparound_recyclerview
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int)
    {
        // Only deal holders are bound, and they always get a non-null deal because null entries
        // are given the empty layout and its holder.
        if (viewHolder is MapDealViewHolder) {
            viewHolder.bindView(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        return LayoutInflater.from(parent.context).inflate(viewType, parent, false).run {
            when (viewType) {
                R.layout.empty_aroundmap_recyclerview -> {
                    ContainerViewHolder(this)
                }
                else -> {
                    MapDealViewHolder(parent.context, this, presenter, requestManager)
                }
            }
        }
    }
}

/*
 * Fills a RecyclerView from the recent deal list, with one deal row per item, or a single
 * empty-state row when the list has no items. The layout resource id also serves as the view type.
 * This lets onCreateViewHolder inflate it directly and pick the holder from it.
 */
package com.renrito.cupping.recentticket.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResDeal
import com.renrito.cupping.recentticket.holder.DealViewHolder
import com.renrito.cupping.recentticket.holder.EmptyTicketViewHolder
import com.renrito.cupping.recentticket.presenter.RecentTicketPresenter
import java.util.ArrayList

class RecentTicketAdapter(
        private val mListData: ArrayList<ResDeal>,
        private val presenter: RecentTicketPresenter,
        private val mRequestManager: RequestManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An empty list still reports one item so the empty row appears; for example, 0 deals give 1
     * row and 3 deals give 3 rows.
     */
    override fun getItemCount(): Int {
        return if (mListData.size == 0) 1 else mListData.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (mListData.size == 0) R.layout.empty_ticket_recnet else R.layout.item_recent_ticket_recyclerview
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty-row holder has nothing to bind, so only deal rows index into the list.
        if (holder is DealViewHolder) {
            holder.bindView(mListData[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when(viewType) {
            R.layout.empty_ticket_recnet -> EmptyTicketViewHolder(view)
            else -> DealViewHolder(parent.context, mRequestManager, view, presenter)
        }
    }
}

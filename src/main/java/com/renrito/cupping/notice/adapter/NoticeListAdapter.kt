/*
 * Holds the notice rows for a RecyclerView and creates holders that share one presenter. Pages are
 * appended with addItems or dropped with clearItem, and each row is bound by position.
 */
package com.renrito.cupping.notice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResNoticeListItem
import com.renrito.cupping.notice.holder.NoticeViewHolder
import com.renrito.cupping.notice.presenter.NoticePresenter

class NoticeListAdapter(var context: Context, var presenter: NoticePresenter) : RecyclerView.Adapter<NoticeViewHolder>() {
    private val items = ArrayList<ResNoticeListItem>()

    /**
     * Appends to the current list and does not notify the RecyclerView, so the caller has to
     * trigger a refresh.
     */
    fun addItems(items: ArrayList<ResNoticeListItem>) {
        this.items.addAll(items)
    }

    fun clearItem() {
        items.clear()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
        holder.bindView(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {
        // Passing false keeps the inflated row detached, because the RecyclerView attaches it
        // itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_home_notice_list, parent, false)
        return NoticeViewHolder(context, itemView, presenter)
    }
}

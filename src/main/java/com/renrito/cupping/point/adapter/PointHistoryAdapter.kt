/*
 * RecyclerView adapter that shows point-history rows and picks each row's layout from the item's
 * own type field. getItemViewType passes PointHistoryItem.type straight through,
 * onCreateViewHolder turns that type into a history-row or empty-state holder, and
 * onBindViewHolder hands the item at that position to the holder's bindView. setData grows the
 * shared list with a further page and replaces the stored paging info. It does not notify the
 * RecyclerView, so the caller must refresh it after the call.
 */
package com.renrito.cupping.point.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.point.history.view.BaseViewHolder
import com.renrito.cupping.point.history.view.EmptyViewHolder
import com.renrito.cupping.point.history.view.PointHistoryViewHolder
import com.renrito.cupping.point.model.PointHistoryItem

class PointHistoryAdapter(
    var context: Context,
    var list: ArrayList<PointHistoryItem>,
    var pageData: ResPaging?
) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    // New data is appended only when the list already holds items
    fun setData(data: ArrayList<PointHistoryItem>, pageData: ResPaging?) {
        if (list.isNotEmpty()) {
            list.addAll(data)
        }
        // pageData is replaced even when the incoming items were not added.
        this.pageData = pageData
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bindView(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Only POINT_HISTORY_LIST gets the history layout. Every other value, including
        // POINT_EMPTY and the -1 default of a plain PointHistoryItem, falls to the empty-state
        // layout.
        return when (viewType) {
            PointHistoryItem.POINT_HISTORY_LIST -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_point_bottom_sheet, parent, false)
                PointHistoryViewHolder(context, itemView)
            }
            else -> {
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_point_empty, parent, false)
                EmptyViewHolder(context, itemView)
            }
        }
    }
}

/*
 * Feeds a RecyclerView from a list of ListItem entries. Each item's type code picks the row layout
 * and view holder, and the holder then draws that item. Every holder it creates gets the same
 * context, presenter and image loader.
 */
package com.renrito.cupping.fullcategory.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.event.full.FullEventPresenter
import com.renrito.cupping.fullcategory.item.ListItem
import com.renrito.cupping.fullcategory.viewholder.BaseViewHolder
import com.renrito.cupping.fullcategory.viewholder.EmptyViewHolder
import com.renrito.cupping.fullcategory.viewholder.EventViewHolder

class FullCategoryAdapter(var context: Context, var list: ArrayList<ListItem>, var presenter: FullEventPresenter, var requestManager: RequestManager) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * The item's type code is used directly as the view type, so onCreateViewHolder receives
     * CONTENT or EMPTY here.
     */
    override fun getItemViewType(position: Int): Int = list[position].type


    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ListItem.CONTENT -> {
                val vi = LayoutInflater.from(context).inflate(R.layout.item_full_event, parent, false)
                EventViewHolder(context, vi, presenter, requestManager)
            }
            else -> {
                val vi = LayoutInflater.from(context).inflate(R.layout.item_full_event_empty, parent, false)
                EmptyViewHolder(context, vi, presenter, requestManager)
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The holder reads the item at this position, so changes to list show only after the
        // adapter is notified.
        holder.bindView(list[position])
    }

}

/*
 * Shows filter rows in a RecyclerView and picks a view holder for each row from the row's integer
 * type. getItemViewType returns FilterItem.type, onCreateViewHolder maps that type to a layout and
 * a holder class, and onBindViewHolder hands the row and this adapter to that holder. Every holder
 * is built with the same context and presenter. The list is read on each call, so after it changes
 * the adapter must be notified to keep the rows in step.
 */
package com.renrito.cupping.delivery.filter.adapter

import android.content.Context
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.delivery.filter.holder.BaseFilterViewHolder
import com.renrito.cupping.delivery.filter.holder.CategoryFilterViewHolder
import com.renrito.cupping.delivery.filter.holder.DeliveryFilterHeaderHolder
import com.renrito.cupping.delivery.filter.holder.EmptyFilterViewHolder
import com.renrito.cupping.delivery.filter.holder.MinOrderFilterViewHolder
import com.renrito.cupping.delivery.filter.holder.ResetFilterViewHolder
import com.renrito.cupping.delivery.filter.holder.SortFilterViewHolder
import com.renrito.cupping.delivery.filter.holder.SwitchFilterViewHolder
import com.renrito.cupping.delivery.filter.model.FilterItem
import com.renrito.cupping.delivery.list.DeliveryFilterPresenter

class FilterAdapter(
    var context: Context,
    var list: ArrayList<FilterItem>,
    var presenter: DeliveryFilterPresenter
) : RecyclerView.Adapter<BaseFilterViewHolder>() {

    var selectedItem = SparseBooleanArray(0)

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Does a linear search for the first row whose type equals type, and returns -1 if none
     * matches. The return inside the inline forEachIndexed exits this method directly. With rows
     * [ResetFilter, SortFilter], getItemIndex(FilterItem.SORT) gives 1 and
     * getItemIndex(FilterItem.FEES) gives -1.
     */
    fun getItemIndex(type: Int): Int {
        list.forEachIndexed { index, filterItem ->
            if (type == filterItem.type)
                return index
        }
        return -1
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    override fun onBindViewHolder(holder: BaseFilterViewHolder, position: Int) {
        // Each holder gets this adapter along with its row, so it can reach the adapter's list and
        // fields while binding.
        holder.bindView(list[position], this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFilterViewHolder {
        // SORT, MIN_ORDER, FEES and TYPE share the drop layout but get different holders. EMPTY,
        // the default -1 and any other value fall to the empty layout.
        return when (viewType) {
            FilterItem.RESET -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_delivery_filter_reset, parent, false)
                ResetFilterViewHolder(context, view, presenter)
            }
            FilterItem.DISCOUNT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_delivery_filter_button, parent, false)
                SwitchFilterViewHolder(context, view, presenter)
            }
            FilterItem.SORT -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_delivery_filter_drop, parent, false)
                SortFilterViewHolder(context, view, presenter)
            }
            FilterItem.MIN_ORDER -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_delivery_filter_drop, parent, false)
                MinOrderFilterViewHolder(context, view, presenter)
            }
            FilterItem.FEES -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_delivery_filter_drop, parent, false)
                CategoryFilterViewHolder(context, view, presenter)
            }
            FilterItem.TYPE -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_delivery_filter_drop, parent, false)
                DeliveryFilterHeaderHolder(context, view, presenter)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_delivery_filter_empty, parent, false)
                EmptyFilterViewHolder(context, view, presenter)
            }
        }
    }
}

/*
 * Lists the values of one filter type, inflating the same value layout for every row and giving
 * each holder the type and presenter.
 */
package com.renrito.cupping.delivery.filter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResDeliveryFilterValueItem
import com.renrito.cupping.delivery.filter.holder.DeliveryFilterValueHolder
import com.renrito.cupping.delivery.list.DeliveryFilterPresenter

class FilterValueAdapter(
    var context: Context,
    var type: Int,
    var list: ArrayList<ResDeliveryFilterValueItem>?,
    var presenter: DeliveryFilterPresenter
) : RecyclerView.Adapter<DeliveryFilterValueHolder>() {

    override fun getItemCount(): Int {
        // A null list shows as zero rows, so onBindViewHolder is never called while the list is
        // null.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: DeliveryFilterValueHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    /**
     * viewType is ignored because every row uses one layout and one holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryFilterValueHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_delivery_filter_value, parent, false)
        return DeliveryFilterValueHolder(context, view, type, presenter)
    }
}

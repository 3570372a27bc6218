/*
 * Shows a list of StoreInfo.DeliveryCondition rows, each inflated from item_fee_delivery and
 * filled by DeliveryFeeViewHolder.bindView; the discount view holders build this list and attach
 * the adapter to their nested RecyclerView.
 */
package com.renrito.cupping.ui.delivery.store.discount.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.StoreInfo
import com.renrito.cupping.ui.delivery.store.discount.holder.DeliveryFeeViewHolder

/**
 * The list is held by reference, so later changes to it only show after a RecyclerView notify
 * call.
 */
class DeliveryFeeAdapter(val mListData: ArrayList<StoreInfo.DeliveryCondition>) : RecyclerView.Adapter<DeliveryFeeViewHolder>() {

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryFeeViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fee_delivery, parent, false)
        return DeliveryFeeViewHolder(view)
    }

    override fun onBindViewHolder(holder: DeliveryFeeViewHolder, position: Int) {
        holder.bindView(mListData[position])
    }
}

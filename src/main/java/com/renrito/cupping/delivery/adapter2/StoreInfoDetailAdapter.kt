/*
 * Lists InfoRow entries as detail-info rows in a RecyclerView, one InfoRowViewHolder per entry.
 * Each holder is bound from the list element at its position.
 */
package com.renrito.cupping.delivery.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.detail.InfoRow
import com.renrito.cupping.delivery.viewholder.InfoRowViewHolder

class StoreInfoDetailAdapter(val mListData: ArrayList<InfoRow>): RecyclerView.Adapter<InfoRowViewHolder>() {
    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: InfoRowViewHolder, position: Int) {
        val detailInfo = mListData[position]
        holder.bindView(detailInfo)
    }

    /**
     * Every row uses the same layout because getItemViewType is not overridden, so viewType goes
     * unused.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoRowViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_store_info_detailinfo, parent, false)
        return InfoRowViewHolder(view)
    }
}

/*
 * Shows a list of InfoRow entries in a RecyclerView, one company-info row per entry. Each entry is
 * handed whole to TitleValueViewHolder to fill in.
 */
package com.renrito.cupping.delivery.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.detail.InfoRow
import com.renrito.cupping.delivery.viewholder.TitleValueViewHolder

/**
 * The adapter keeps the given list itself, not a copy. Later edits to that list only show once the
 * owner notifies the adapter.
 */
class CompanyInfoAdapter(val mListData: ArrayList<InfoRow>) :
    RecyclerView.Adapter<TitleValueViewHolder>() {
    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: TitleValueViewHolder, position: Int) {
        val item = mListData[position]
        holder.bindView(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleValueViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_storedetail_company_info, parent, false)
        return TitleValueViewHolder(view)
    }
}

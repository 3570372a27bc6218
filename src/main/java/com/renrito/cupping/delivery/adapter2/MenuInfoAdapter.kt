/*
 * Renders StoreInfoRow entries as title and description rows in a RecyclerView. The row count
 * follows the list size, and each bind passes the row at that position to
 * TitleDescriptionViewHolder.
 */
package com.renrito.cupping.delivery.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.StoreInfo
import com.renrito.cupping.delivery.viewholder.TitleDescriptionViewHolder

/**
 * An empty list gives zero rows, so no holders are created or bound. Changing mListData without
 * notifying the adapter can leave bound positions out of step with the list.
 */
class MenuInfoAdapter(val mListData: ArrayList<StoreInfo.StoreInfoRow>): RecyclerView.Adapter<TitleDescriptionViewHolder>() {
    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: TitleDescriptionViewHolder, position: Int) {
        val inforow = mListData[position]
        holder.bindView(inforow)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleDescriptionViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_store_menuinfo, parent, false)
        return TitleDescriptionViewHolder(view)
    }
}

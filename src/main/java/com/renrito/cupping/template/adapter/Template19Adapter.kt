/*
 * Shows at most the first 20 ResDeal entries as rows inflated from item_template_19, each bound by
 * a DealHolder. The list is non-null, so there is no null handling.
 */
package com.renrito.cupping.template.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResDeal
import com.renrito.cupping.template.holder.DealHolder

class Template19Adapter (val  context: Context , val list : ArrayList<ResDeal> , val requestManager: RequestManager ) : RecyclerView.Adapter<DealHolder>(){


    override fun getItemCount(): Int {
        // Caps the row count at 20. For example, 35 deals show 20 rows and 7 deals show 7, so
        // positions from 20 onward are never bound.
        return  if(list.size <= 20 ) list.size else  20
    }

    override fun onBindViewHolder(holder: DealHolder, position: Int) {
        // Direct indexing is within range because position is always below the capped count.
        holder.bindView(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_template_19, parent, false)
        return DealHolder(context, view,  requestManager)
    }

}

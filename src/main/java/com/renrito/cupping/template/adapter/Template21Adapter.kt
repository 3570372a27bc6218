/*
 * Feeds a nullable list of template items to a RecyclerView: each row inflates item_template_21
 * into a DealItemViewHolder, which gets the parent's context and the shared Glide RequestManager,
 * and each bind hands that holder the item at its position.
 */
package com.renrito.cupping.template.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.template.holder.DealItemViewHolder
import com.renrito.cupping.network.response.ResTemplateItem

class Template21Adapter(val mListData: ArrayList<ResTemplateItem>?, val requestManager: RequestManager) : RecyclerView.Adapter<DealItemViewHolder>() {

    /**
     * A null list counts as zero rows, so RecyclerView never asks to bind a position in it.
     */
    override fun getItemCount(): Int = mListData?.size ?: 0

    override fun onBindViewHolder(holder: DealItemViewHolder, position: Int) {
        holder.bindView(mListData?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_template_21, parent, false)
        return DealItemViewHolder(parent.context, view, requestManager)
    }
}

/*
 * Lays out a nullable list of template items as item_template_23 rows. Each row is a
 * TemplateItemViewHolder built with the parent's context and the given RequestManager, and each
 * bind passes it the item at the bound position.
 */
package com.renrito.cupping.template.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.template.holder.TemplateItemViewHolder
import com.renrito.cupping.network.response.ResTemplateItem

class Template23Adapter(val mListData: ArrayList<ResTemplateItem>?, val requestManager: RequestManager): RecyclerView.Adapter<TemplateItemViewHolder>() {

    override fun getItemCount(): Int = mListData?.size ?: 0

    override fun onBindViewHolder(holder: TemplateItemViewHolder, position: Int) {
        holder.bindView(mListData?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateItemViewHolder {
        // The context comes from the parent RecyclerView, so no context is stored on this adapter.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_template_23, parent, false)
        return TemplateItemViewHolder(parent.context, view, requestManager)
    }
}

/*
 * Fills a RecyclerView from a nullable list of template items using Template28ItemViewHolder rows
 * inflated from item_template_28. The adapter's context and RequestManager go to each holder,
 * which is then bound to the item at its position.
 */
package com.renrito.cupping.template.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.template.holder.Template28ItemViewHolder
import com.renrito.cupping.network.response.ResTemplateItem

class Template28Adapter(val context: Context, val list: ArrayList<ResTemplateItem>?, val requestManager: RequestManager) : RecyclerView.Adapter<Template28ItemViewHolder>() {

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: Template28ItemViewHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    /**
     * Called only when no recycled holder is free, so it runs about once per visible row plus the
     * cache, not once per item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Template28ItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_template_28, parent, false)
        return Template28ItemViewHolder(context, view, requestManager)
    }
}

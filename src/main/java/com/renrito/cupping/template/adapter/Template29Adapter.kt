/*
 * Turns a nullable list of template items into item_template_29 rows held by TemplateBannerHolder.
 * Each holder is built with the adapter's context and RequestManager and is given the item at its
 * position on bind.
 */
package com.renrito.cupping.template.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.template.holder.TemplateBannerHolder
import com.renrito.cupping.network.response.ResTemplateItem

class Template29Adapter(val context: Context, val list: ArrayList<ResTemplateItem>?, val requestManager: RequestManager) : RecyclerView.Adapter<TemplateBannerHolder>() {

    override fun getItemCount(): Int = list?.size ?: 0

    /**
     * If the list shrinks without a notify call, a stale position here can be past its end and get
     * throws.
     */
    override fun onBindViewHolder(holder: TemplateBannerHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateBannerHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_template_29, parent, false)
        return TemplateBannerHolder(context, view, requestManager)
    }
}

/*
 * Presents a nullable list of template items in item_template_27 rows backed by
 * TemplateDealViewHolder. Each holder gets the adapter's context and RequestManager and shows the
 * item at the position it is bound to.
 */
package com.renrito.cupping.template.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.template.holder.TemplateDealViewHolder
import com.renrito.cupping.network.response.ResTemplateItem

class Template27Adapter(val context: Context, val list: ArrayList<ResTemplateItem>?, val requestManager: RequestManager) : RecyclerView.Adapter<TemplateDealViewHolder>() {

    override fun getItemCount(): Int = list?.size ?: 0

    /**
     * RecyclerView reuses holders, so a row keeps the previous item's content wherever bindView
     * leaves a view unset.
     */
    override fun onBindViewHolder(holder: TemplateDealViewHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateDealViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_template_27, parent, false)
        return TemplateDealViewHolder(context, view, requestManager)
    }
}

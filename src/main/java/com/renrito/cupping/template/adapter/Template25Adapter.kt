/*
 * Displays a nullable list of template items as item_template_25 rows held by TemplateItemHolder.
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
import com.renrito.cupping.template.holder.TemplateItemHolder
import com.renrito.cupping.network.response.ResTemplateItem

class Template25Adapter(val context: Context, val list: ArrayList<ResTemplateItem>?, val requestManager: RequestManager) : RecyclerView.Adapter<TemplateItemHolder>() {

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: TemplateItemHolder, position: Int) {
        // The safe call yields null only for a null list, and that list reports zero rows, so no
        // bind happens.
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateItemHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_template_25, parent, false)
        return TemplateItemHolder(context, view, requestManager)
    }
}

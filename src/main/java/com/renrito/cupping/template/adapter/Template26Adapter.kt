/*
 * Binds a nullable list of template items to Template26ItemViewHolder rows inflated from
 * item_template_26. Every holder shares the adapter's context and RequestManager, and each bind
 * gives it the item at the bound position.
 */
package com.renrito.cupping.template.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.template.holder.Template26ItemViewHolder
import com.renrito.cupping.network.response.ResTemplateItem

class Template26Adapter(val context: Context, val list: ArrayList<ResTemplateItem>?, val requestManager: RequestManager) : RecyclerView.Adapter<Template26ItemViewHolder>() {

    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: Template26ItemViewHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    /**
     * viewType is ignored, because getItemViewType is not overridden and every row uses the same
     * layout and holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Template26ItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_template_26, parent, false)
        return Template26ItemViewHolder(context, view, requestManager)
    }
}

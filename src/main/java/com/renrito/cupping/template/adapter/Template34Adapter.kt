/*
 * Feeds a RecyclerView from a nullable list of ResTemplateItem. Each row inflates item_template_34
 * and is wrapped in a Template34ItemViewHolder that shares the adapter's context and Glide
 * RequestManager. On bind, the holder receives the item at that row's position.
 */
package com.renrito.cupping.template.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.template.holder.Template34ItemViewHolder

class Template34Adapter(val context: Context, val list: ArrayList<ResTemplateItem>?, val requestManager : RequestManager) : RecyclerView.Adapter<Template34ItemViewHolder>() {

    override fun onBindViewHolder(holder: Template34ItemViewHolder, i: Int) {
        holder.bindView(list?.get(i))
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): Template34ItemViewHolder {
        val view: View
        view = LayoutInflater.from(context).inflate(R.layout.item_template_34, parent, false)
        return Template34ItemViewHolder(context, view, requestManager)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so RecyclerView shows nothing and has no row to bind.
        return list?.size ?: 0
    }

}

/*
 * Renders a nullable list of template items through StoreTemplateViewHolder rows inflated from
 * item_template_24. The adapter's context and RequestManager go to every holder, and each bind
 * gives a holder the item at its position.
 */
package com.renrito.cupping.template.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.template.holder.StoreTemplateViewHolder
import com.renrito.cupping.network.response.ResTemplateItem

/**
 * The list is held by reference, so after any change to it the caller must call a notify method
 * before the next layout pass.
 */
class Template24Adapter(val context: Context, val list: ArrayList<ResTemplateItem>?, val requestManager: RequestManager): RecyclerView.Adapter<StoreTemplateViewHolder>() {
    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: StoreTemplateViewHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreTemplateViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_template_24, parent, false)
        return StoreTemplateViewHolder(context, view, requestManager)
    }
}

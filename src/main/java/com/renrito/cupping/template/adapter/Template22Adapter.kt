/*
 * Shows a nullable list of template items in a RecyclerView, one StoreTemplateHolder per row built
 * from item_template_22. Every holder receives the adapter's own context and RequestManager and is
 * filled from the item at its position.
 */
package com.renrito.cupping.template.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.template.holder.StoreTemplateHolder
import com.renrito.cupping.network.response.ResTemplateItem

class Template22Adapter(val context: Context, val list: ArrayList<ResTemplateItem>?, val requestManager: RequestManager): RecyclerView.Adapter<StoreTemplateHolder>() {

    override fun getItemCount()= list?.size?:0

    override fun onBindViewHolder(holder: StoreTemplateHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreTemplateHolder {
        // Inflates with the constructor context, not the parent's. attachToRoot is false because
        // RecyclerView attaches rows itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_template_22, parent, false)
        return StoreTemplateHolder(context, view, requestManager)
    }
}

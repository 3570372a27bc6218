/*
 * Binds a nullable list of template items to CategoryHolder rows inflated from item_template_32.
 * The adapter's context and RequestManager go to every holder, and each bind gives it the item at
 * the bound position.
 */
package com.renrito.cupping.template.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.template.holder.CategoryHolder
import com.renrito.cupping.network.response.ResTemplateItem

class Template32Adapter(val context: Context, val list: ArrayList<ResTemplateItem>?, val requestManager: RequestManager) : RecyclerView.Adapter<CategoryHolder>() {

    /**
     * A null list yields zero rows, which keeps onBindViewHolder from being called.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_template_32, parent, false)
        return CategoryHolder(context, view, requestManager)
    }
}

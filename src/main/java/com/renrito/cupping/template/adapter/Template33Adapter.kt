/*
 * Feeds a RecyclerView from a nullable list of ResTemplateItem. Each row inflates item_template_33
 * and gets a Template33ItemHolder that shares the adapter's context and Glide RequestManager. On
 * bind, the holder receives the item at that row's position.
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
import com.renrito.cupping.template.holder.Template33ItemHolder

class Template33Adapter(val context: Context, val list: ArrayList<ResTemplateItem>?, val requestManager : RequestManager) : RecyclerView.Adapter<Template33ItemHolder>() {

    override fun onBindViewHolder(holder: Template33ItemHolder, i: Int) {
        holder.bindView(list?.get(i))
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): Template33ItemHolder {
        val view: View
        view = LayoutInflater.from(context).inflate(R.layout.item_template_33, parent, false)
        return Template33ItemHolder(context, view, requestManager)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so RecyclerView shows nothing and has no row to bind.
        return list?.size ?: 0
    }

}

/*
 * Shows a nullable list of template items in Template30ItemHolder rows inflated from
 * item_template30. The holder receives the adapter's context and RequestManager, and each bind
 * passes it the item at its position.
 */
package com.renrito.cupping.template.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.template.holder.Template30ItemHolder
import com.renrito.cupping.network.response.ResTemplateItem

/**
 * The properties are var, so list can be replaced; existing rows stay stale until the caller calls
 * notifyDataSetChanged.
 */
class Template30Adapter(var context: Context, var list: ArrayList<ResTemplateItem>?, var requestManager: RequestManager) : RecyclerView.Adapter<Template30ItemHolder>(){

    override fun getItemCount(): Int = list?.size?:0

    override fun onBindViewHolder(holder: Template30ItemHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Template30ItemHolder {

        val view = LayoutInflater.from(context).inflate(R.layout.item_template30, parent,  false)

        return Template30ItemHolder(context, view, requestManager)
    }


}

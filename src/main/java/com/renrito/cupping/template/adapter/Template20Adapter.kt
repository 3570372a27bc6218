/*
 * Shows a nullable list of ResTemplateItem as rows inflated from item_template_20. Each row is
 * bound by a TemplateStoreViewHolder that receives the constructor's Context and the shared Glide
 * RequestManager.
 */
package com.renrito.cupping.template.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.template.holder.TemplateStoreViewHolder

class Template20Adapter (val  context: Context , val list : ArrayList<ResTemplateItem>? , val requestManager: RequestManager ) : RecyclerView.Adapter<TemplateStoreViewHolder>(){


    override fun getItemCount(): Int {
        // A null list gives zero rows, so onBindViewHolder is never reached with a null list.
        return  list?.size ?: 0
    }

    override fun onBindViewHolder(holder: TemplateStoreViewHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateStoreViewHolder {
        // Uses the constructor's context rather than parent.context for inflating and for the
        // holder.
        val view = LayoutInflater.from(context).inflate(R.layout.item_template_20, parent, false)
        return TemplateStoreViewHolder(context, view,  requestManager)
    }

}

/*
 * Shows a nullable list of ResTemplateItem as rows inflated from item_template12. Each row is
 * bound by a Template12ItemViewHolder that shares the adapter's Glide RequestManager, so image
 * loads follow whatever lifecycle that manager was created for.
 */
package com.renrito.cupping.template.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.template.holder.Template12ItemViewHolder

class Template12Adapter : RecyclerView.Adapter<Template12ItemViewHolder> {

    var context : Context
    /**
     * When this is null, getItemCount returns 0 and no row is created or bound. A new list needs a
     * notify call before it appears.
     */
    var list : ArrayList<ResTemplateItem>?= null
    var requestManager : RequestManager

    constructor(context: Context, list: ArrayList<ResTemplateItem>?, requestManager: RequestManager) : super(){
        this.context = context
        this.list = list
        this.requestManager = requestManager
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Template12ItemViewHolder {
        // Inflates with the context given to the constructor. attachToRoot is false because
        // RecyclerView attaches the row itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_template12, parent, false)

        return Template12ItemViewHolder(context = context, containerView = itemView, requestManager = requestManager )
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: Template12ItemViewHolder, position: Int) {
        // Only positions below getItemCount arrive here, so the list is non-null whenever this
        // runs.
        holder.bindView(list?.get(position))
    }

}

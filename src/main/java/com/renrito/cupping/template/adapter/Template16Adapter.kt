/*
 * Shows a nullable list of ResTemplateItem as rows inflated from item_template16. Each row is
 * bound by a Template16ItemHolder that receives the stored Context and the shared Glide
 * RequestManager, so image loads follow that manager's lifecycle.
 */
package com.renrito.cupping.template.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.template.holder.Template16ItemHolder

class Template16Adapter : RecyclerView.Adapter<Template16ItemHolder> {

    var context : Context
    /**
     * When this is null, getItemCount returns 0 and nothing is created or bound. A new list needs
     * a notify call before it appears.
     */
    var list : ArrayList<ResTemplateItem>?= null
    var requestManager : RequestManager

    constructor(context: Context, list: ArrayList<ResTemplateItem>?, requestManager: RequestManager) : super(){
        this.context = context
        this.list = list
        this.requestManager = requestManager
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Template16ItemHolder {
        // Inflates with the constructor's context rather than parent.context. attachToRoot is
        // false because RecyclerView attaches the row.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_template16, parent, false)

        return Template16ItemHolder(context = context, containerView = itemView, requestManager = requestManager )
    }

    override fun getItemCount(): Int {
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: Template16ItemHolder, position: Int) {
        // Only positions below getItemCount arrive here, so list is non-null whenever this runs.
        holder.bindView(list?.get(position))
    }

}

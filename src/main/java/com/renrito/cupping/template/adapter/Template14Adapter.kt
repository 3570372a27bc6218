/*
 * Shows a nullable list of ResTemplateItem as rows inflated from item_template14, each bound by a
 * Template14ItemHolder sharing one Glide RequestManager. The Context comes from the parent
 * RecyclerView when each holder is created, not from a stored field.
 */
package com.renrito.cupping.template.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.template.holder.Template14ItemHolder

class Template14Adapter : RecyclerView.Adapter<Template14ItemHolder> {

    /**
     * A null list yields zero rows. Replacing it requires notifying the adapter before the change
     * shows.
     */
    var mListData : ArrayList<ResTemplateItem>?
    var requestManager: RequestManager

    constructor(mListData : ArrayList<ResTemplateItem>? , requestManager: RequestManager) : super(){
        this.mListData = mListData
        this.requestManager = requestManager
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Template14ItemHolder{
        // parent.context is used for inflating and for the holder, so the row takes the
        // RecyclerView's context and theme.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_template14, parent, false)
        return Template14ItemHolder(context = parent.context , containerView = itemView , requestManager = requestManager)
    }

    override fun getItemCount(): Int {
        return mListData?.size ?: 0
    }

    override fun onBindViewHolder(holder: Template14ItemHolder, position: Int) {
        // Only positions below getItemCount arrive here, so mListData is non-null whenever this
        // runs.
        holder.bindView(mListData?.get(position))
    }


}

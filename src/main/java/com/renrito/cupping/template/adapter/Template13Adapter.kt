/*
 * Shows a nullable list of ResTemplateItem as rows inflated from item_template13, each bound by a
 * Template13ItemHolder sharing one Glide RequestManager. Unlike adapters that store a Context,
 * this one takes it from the parent RecyclerView at creation time.
 */
package com.renrito.cupping.template.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.template.holder.Template13ItemHolder

class Template13Adapter : RecyclerView.Adapter<Template13ItemHolder> {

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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Template13ItemHolder {
        // parent.context is used for both inflating and the holder, so the row follows the
        // RecyclerView's own context and theme.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_template13, parent, false)
        return Template13ItemHolder(context = parent.context , containerView = itemView , requestManager = requestManager)
    }

    override fun getItemCount(): Int {
        return mListData?.size ?: 0
    }

    override fun onBindViewHolder(holder: Template13ItemHolder, position: Int) {
        // Only positions below getItemCount arrive here, so mListData is non-null whenever this
        // runs.
        holder.bindView(mListData?.get(position))
    }


}

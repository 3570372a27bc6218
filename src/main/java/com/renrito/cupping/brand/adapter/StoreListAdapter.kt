/*
 * Feeds a RecyclerView with delivery store rows. Each row is inflated from one layout and bound
 * through StoreViewHolder with a shared Glide RequestManager. setData adds later pages to the list
 * the adapter already holds, and the caller must notify the change.
 */
package com.renrito.cupping.brand.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.brand.holder.StoreViewHolder
import com.renrito.cupping.network.response.ResDeliveryStore
import com.renrito.cupping.network.response.ResPaging

class StoreListAdapter(val context : Context, var list: ArrayList<ResDeliveryStore>?, var pageData: ResPaging?, val requestManager: RequestManager) : RecyclerView.Adapter<StoreViewHolder>() {

    /**
     * A null list shows zero rows, so onBindViewHolder is never called with a null list.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    /**
     * A page passed while the held list is null or empty is dropped, so the first page must come
     * through the constructor.
     */
    fun setData(list: ArrayList<ResDeliveryStore>?, pageData: ResPaging?) {
        // Only appends when the current list already has items
        if (!this.list.isNullOrEmpty() && list != null) { this.list?.addAll(list) }
        // The paging data is replaced even when the new items were not appended.
        this.pageData = pageData
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        return StoreViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_template_26, parent, false), requestManager)
    }
}

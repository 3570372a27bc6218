/*
 * Binds a growing list of Store items into StoreViewHolder rows, and each row shares the adapter's
 * SearchPresenter and Glide RequestManager. setData appends a new page and replaces pageData. It
 * does not notify RecyclerView itself, so a notify call must follow it for appended rows to
 * appear.
 */
package com.renrito.cupping.storelist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.search.viewholder.StoreViewHolder
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.network.response.Store
import com.renrito.cupping.search.presenter.SearchPresenter

/**
 * Shows Store rows with item_template_26; pageData keeps the paging state from the latest
 * setData.
 */
class StoreListAdapter(
    var context: Context
    , var list: ArrayList<Store>?
    , var pageData: ResPaging?
    , var presenter: SearchPresenter
    , var requestManager: RequestManager
) : RecyclerView.Adapter<StoreViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreViewHolder {
        return StoreViewHolder(
            context
            , LayoutInflater.from(context).inflate(R.layout.item_template_26, parent, false)
            , presenter
            , requestManager
        )
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so onBindViewHolder is never reached for it.
        return list?.size ?: 0
    }

    // New items are appended only to a list that already holds items
    fun setData(data: ArrayList<Store>?, pagingData: ResPaging?) {
        // With a null or empty list the incoming data is dropped while pageData still advances;
        // e.g. empty list plus 10 stores leaves the count at 0.
        if (!list.isNullOrEmpty() && data != null) {
            list?.addAll(data)
        }
        pageData = pagingData
    }

    override fun onBindViewHolder(holder: StoreViewHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

}

/*
 * Feeds a RecyclerView from a shared list of ListItem rows, where each row's type picks one of
 * three view holders, all given the same context, presenter and Glide RequestManager. setData
 * appends later pages to that list and records the paging info.
 */
package com.renrito.cupping.frequenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.frequenter.model.ListItem
import com.renrito.cupping.frequenter.presenter.FranchiseFrequenterPresenter
import com.renrito.cupping.frequenter.viewholder.BaseStoreViewHolder
import com.renrito.cupping.frequenter.viewholder.FavoriteStoreViewHolder
import com.renrito.cupping.frequenter.viewholder.StoresCountViewHolder
import com.renrito.cupping.frequenter.viewholder.StoresEmptyViewHolder
import com.renrito.cupping.network.response.ResPaging

class FrequenterStoresAdapter(
    var context: Context,
    var list: ArrayList<ListItem>,
    var pageData: ResPaging?,
    var presenter: FranchiseFrequenterPresenter,
    var requestManager: RequestManager
) : RecyclerView.Adapter<BaseStoreViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    fun setData(
        list : ArrayList<ListItem>?,
        pageData : ResPaging?
    ){
        // New rows are appended only when the list already holds rows and the argument is
        // non-null, so an empty adapter keeps nothing from this call; pageData is replaced either
        // way, even with null.
        if (this.list.isNotEmpty() && list != null) this.list.addAll(list)
        this.pageData = pageData
    }

    override fun getItemViewType(position: Int): Int {
        return list[position].type
    }

    override fun onBindViewHolder(holder: BaseStoreViewHolder, position: Int) {
        holder.bindView(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseStoreViewHolder {
        // Type 0 gives the count header and 1 a store row; any other value, such as 2 or -1, gives
        // the empty-state layout.
        return when (viewType) {
            0 -> StoresCountViewHolder(context,
                LayoutInflater.from(context).inflate(R.layout.item_frequenter_stores_count, parent, false), presenter, requestManager)

            1 -> FavoriteStoreViewHolder(context,
                LayoutInflater.from(context).inflate(R.layout.item_frequenter_stores, parent, false), presenter, requestManager)
            else -> StoresEmptyViewHolder(context,
                LayoutInflater.from(context).inflate(R.layout.item_frequenter_stores_empty, parent, false), presenter, requestManager)
        }
    }
}

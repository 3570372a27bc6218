/*
 * A RecyclerView adapter that shows frequenter rows, choosing one of three layouts and view
 * holders from each item's type and binding a row by passing its item to the holder's bindView.
 * Every holder it creates gets the same context, presenter and Glide RequestManager. setData
 * appends a further page and replaces the paging data, but it does not notify the RecyclerView, so
 * the caller must refresh it afterwards.
 */
package com.renrito.cupping.frequenter.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.frequenter.model2.ListItem
import com.renrito.cupping.frequenter.presenter2.FrequenterPresenter
import com.renrito.cupping.frequenter.stores.viewholder.BaseFrequenterViewHolder
import com.renrito.cupping.frequenter.stores.viewholder.DeliveryCountViewHolder
import com.renrito.cupping.frequenter.stores.viewholder.EmptyStoresViewHolder
import com.renrito.cupping.frequenter.stores.viewholder.FrequenterStoreViewHolder
import com.renrito.cupping.network.response.ResPaging

class FrequenterStoreAdapter(var context: Context,
                                            var list: ArrayList<ListItem>,
                                            var pageData: ResPaging?,
                                            var presenter: FrequenterPresenter,
                                            var requestManager: RequestManager) : RecyclerView.Adapter<BaseFrequenterViewHolder>(){

    override fun getItemCount(): Int = list.size

    /**
     * This type value is the viewType that onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int): Int = list[position].type

    /**
     * When the current list is empty, incoming items are dropped but pageData is still replaced; a
     * null list only updates pageData.
     */
    fun setData(list: ArrayList<ListItem>?, pageData: ResPaging?){

        // New items are only appended when the current list already holds items
        if (this.list.isNotEmpty() && list != null){
            this.list.addAll(list)
        }
        this.pageData = pageData
    }

    override fun onBindViewHolder(holder: BaseFrequenterViewHolder, position: Int) {
        holder.bindView(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFrequenterViewHolder {

        var viewHolder : BaseFrequenterViewHolder

        // Type 0 gets the count row and type 1 gets a store row; any other value, for example 2,
        // falls through to the empty-stores row.
        when(viewType) {
            0 ->  {
                val view = LayoutInflater.from(context).inflate(R.layout.item_frequenter_stores_count, parent, false)
                viewHolder = DeliveryCountViewHolder(context, view, presenter, requestManager)
            }
            1 ->  {
                val view = LayoutInflater.from(context).inflate(R.layout.item_frequenter_stores, parent, false)
                viewHolder = FrequenterStoreViewHolder(context, view, presenter, requestManager)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_frequenter_stores_empty, parent, false)
                viewHolder = EmptyStoresViewHolder(context, view, presenter, requestManager)
            }
        }

        return viewHolder
    }

}

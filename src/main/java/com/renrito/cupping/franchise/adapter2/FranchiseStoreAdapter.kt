/*
 * Shows delivery stores in a RecyclerView, or a single placeholder row when there are none. The
 * layout resource id doubles as the view type: getItemViewType picks the layout, and
 * onCreateViewHolder inflates it and picks the matching holder. onBindViewHolder then binds either
 * one store or the brand id and area name.
 */
package com.renrito.cupping.franchise.adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.franchise.store.contract.StoreListPresenter
import com.renrito.cupping.franchise.store.holder.EnterButtonHolder
import com.renrito.cupping.franchise.store.holder.StoreInfoHolder
import com.renrito.cupping.network.response.ResDeliveryStore
import com.renrito.cupping.ticket.holder.ContainerViewHolder

class FranchiseStoreAdapter(
    val mPresenter: StoreListPresenter,
    val requestManager: RequestManager,
    private val brandID: String,
    private val areaName:String?
                                            ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<ResDeliveryStore>()

    /**
     * Appends to the existing items instead of replacing them, and sends no change notification,
     * so the RecyclerView only redraws after the adapter is notified elsewhere.
     */
    fun addItem(data: ArrayList<ResDeliveryStore>) {
        items.addAll(data)
    }

    /**
     * The real number of stores, unlike getItemCount, which reports 1 for an empty list to make
     * room for the placeholder row.
     */
    val count get() = items.size

    override fun getItemCount() = if (items.size == 0) 1 else items.size

    override fun getItemViewType(position: Int): Int {
        return if (items.isEmpty()) R.layout.empty_hometown_franchise_store
        else R.layout.item_franchise_store
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_franchise_store -> StoreInfoHolder(parent.context, view, mPresenter, requestManager)
            R.layout.empty_hometown_franchise_store -> EnterButtonHolder(view, parent.context,mPresenter)
            else -> ContainerViewHolder(view)
        }
    }

    /**
     * Position indexes items only for a StoreInfoHolder, which is created only when items is
     * non-empty, so the placeholder's position 0 never reaches items.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StoreInfoHolder) {
            val item = items[position]
            holder.bindView(item)
        }

        if(holder is EnterButtonHolder){
            holder.bindView(brandID,areaName)
        }
    }
}

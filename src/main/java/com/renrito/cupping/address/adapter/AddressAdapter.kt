/*
 * Supplies address rows to a RecyclerView from a list that grows page by page. Each row is
 * inflated from one layout and gets the shared presenter, so a tap on a row flows back through it.
 */
package com.renrito.cupping.address.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResAddress
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.address.holder.AddressViewHolder
import com.renrito.cupping.address.presenter.AddressPresenter

class AddressAdapter(
    var context: Context,
    var list: ArrayList<ResAddress>?,
    var pageData: ResPaging?,
    var presenter: AddressPresenter
) : RecyclerView.Adapter<AddressViewHolder>() {

    override fun getItemCount() : Int {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return list?.size ?: 0
    }

    // Appends the next page only when some items are already present
    fun setData(list: ArrayList<ResAddress>?, pageData: ResPaging?) {
        if (!this.list.isNullOrEmpty() && list != null) this.list?.addAll(list)
        // The paging info is replaced even when the incoming items were dropped. For example, with
        // an empty current list and 10 new items, no items are added but pageData still changes.
        this.pageData = pageData
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        // The row is inflated with attachToRoot false because RecyclerView attaches the view
        // itself.
        LayoutInflater.from(context).inflate(R.layout.item_address_list_content, parent, false).let {
            return AddressViewHolder(context, it, presenter)
        }
    }
}

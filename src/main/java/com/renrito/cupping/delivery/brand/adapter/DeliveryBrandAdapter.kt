/*
 * Lists delivery brands in a RecyclerView, each row an inflated item_delivery_brand layout bound
 * by BrandViewHolder; a null list shows no rows.
 */
package com.renrito.cupping.delivery.brand.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResDeliveryBrand
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.home.viewholder.BrandViewHolder

class DeliveryBrandAdapter(
        val context: Context,
        var list: ArrayList<ResDeliveryBrand>?,
        var pageData: ResPaging?,
        val requestManager: RequestManager
) : RecyclerView.Adapter<BrandViewHolder>() {

  override fun getItemCount(): Int {
    return if (list != null) list!!.size else 0
  }

  // Appends the next page only when the current list already holds items.
  fun setData(list: ArrayList<ResDeliveryBrand>?, pageData: ResPaging?) {
    this.list?.let { prevList ->
      if (!prevList.isEmpty() && list != null) {
        // Items go into the ArrayList object the adapter was given, not a copy, and nothing is
        // notified here, so new rows show only after the caller refreshes the RecyclerView.
        prevList.addAll(list)
      }
    }
    this.pageData = pageData
  }

  override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
    // A null list would pass null to bindView, but getItemCount is then 0, so RecyclerView never
    // asks for a bind in that state.
    holder.bindView(list?.let { it[position] })
  }

  override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): BrandViewHolder {
    val v = LayoutInflater.from(context).inflate(R.layout.item_delivery_brand, parent, false)
    return BrandViewHolder(context, v, requestManager)
  }
}

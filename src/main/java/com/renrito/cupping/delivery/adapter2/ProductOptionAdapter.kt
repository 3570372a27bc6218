/*
 * Shows a product's option groups, one row per OptionGroup. Every row's holder is built with the
 * cart presenter and the Glide request manager. Each holder is bound with both the group and its
 * position, so it knows which group index it stands for.
 */
package com.renrito.cupping.delivery.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.detail.OptionGroup
import com.renrito.cupping.delivery.store2.CartPresenter
import com.renrito.cupping.delivery.viewholder.OptionViewHolder

class ProductOptionAdapter(var context: Context, var mListData: ArrayList<OptionGroup>, var mPresenter: CartPresenter, var mRequestManager: RequestManager)
    : RecyclerView.Adapter<OptionViewHolder>() {

    /**
     * Returns the very list the adapter displays, so edits made through it change what the adapter
     * shows.
     */
    fun getItem() : ArrayList<OptionGroup> {
        return mListData
    }
    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = mListData[position]
        (holder).bindView(option, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {

        val view: View = LayoutInflater.from(context).inflate(R.layout.item_storedetail_product_option, parent, false)

        return OptionViewHolder(context, view, mPresenter, mRequestManager)

    }
}

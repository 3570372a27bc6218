/*
 * Lists recommended menu products. Each row is bound by MenuProductViewHolder, which gets the
 * presenter and the Glide RequestManager passed in here. Along with its product, every row gets a
 * visibility value: VISIBLE for every row except the last, which gets GONE.
 */
package com.renrito.cupping.delivery.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.detail.Product
import com.renrito.cupping.delivery.store2.MenuPresenter
import com.renrito.cupping.delivery.viewholder.MenuProductViewHolder

import java.util.ArrayList

class StoreMenuRecommendAdapter(
    var context: Context,
    var mListData: ArrayList<Product>,
    var mPresenter: MenuPresenter,
    val mRequestManager: RequestManager
) : RecyclerView.Adapter<MenuProductViewHolder>() {

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: MenuProductViewHolder, position: Int) {
        // For example, with 3 products, positions 0 and 1 pass VISIBLE and position 2 passes GONE.
        // A row bound as the last one keeps GONE until it is bound again.
        if (mListData.size - 1 == position) {
            holder.bindView(mListData[position], View.GONE)
        } else {
            holder.bindView(mListData[position], View.VISIBLE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuProductViewHolder {
        // Inflates with the parent's context, while the holder gets the adapter's context.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_storedetail_menu_recommend, parent, false)
        return MenuProductViewHolder(context, view, mPresenter, mRequestManager)
    }



}

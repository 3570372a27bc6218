/*
 * Lists the options inside one option group, one checkbox row per Option. Every ChildViewHolder
 * gets the same parentPosition and type that were given to this adapter. At bind time it also gets
 * the option and its own position, tying the row to both its group and its place within it.
 */
package com.renrito.cupping.delivery.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.detail.OptionGroup
import com.renrito.cupping.delivery.store2.CartPresenter
import com.renrito.cupping.delivery.viewholder.ChildViewHolder

class ProductOptionCheckboxAdapter(
    var context: Context,
    var mListData: ArrayList<OptionGroup.Option>,
    var mPresenter: CartPresenter,
    var parentPosition: Int,
    var type: Int
)
    : RecyclerView.Adapter<ChildViewHolder>() {

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun onBindViewHolder(holder: ChildViewHolder, position: Int) {
        val option = mListData[position]
        (holder).bindView(option, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildViewHolder {

        val view: View = LayoutInflater.from(context).inflate(R.layout.item_storedetail_product_option_checkbox, parent, false)

        return ChildViewHolder(context, view, mPresenter, parentPosition, type)

    }
}

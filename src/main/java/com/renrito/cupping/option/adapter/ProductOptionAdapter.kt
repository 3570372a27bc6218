/*
 * Shows one ProductViewHolder row per ResProduct, each inflated from header_bottom_option and
 * filled by bindView for its position. BottomOptionFragment creates it in onAttach from its
 * arguments, and the same fragment and limitCount are handed to every holder, so all rows are
 * built with one shared fragment reference and limit.
 */
package com.renrito.cupping.option.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResProduct
import com.renrito.cupping.option.sheet.BottomOptionFragment
import com.renrito.cupping.ticketoption.holder.ProductViewHolder

import java.util.ArrayList

/**
 * The constructor order differs from ProductChildrenAdapter: limitCount comes before the fragment
 * here.
 */
class ProductOptionAdapter(private val items: ArrayList<ResProduct>,
                           private val limitCount: Int,
                           private val frgBottomOption: BottomOptionFragment) : RecyclerView.Adapter<ProductViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: com.renrito.cupping.ticketoption.holder.ProductViewHolder, position: Int) {
        holder.bindView(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder =
            ProductViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.header_bottom_option, parent, false),
                parent.context,
                frgBottomOption,
                limitCount)

}

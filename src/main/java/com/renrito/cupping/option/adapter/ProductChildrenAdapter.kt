/*
 * Binds a list of ResProductChildren entries to rows inflated from item_bottom_deal_option, one
 * OptionViewHolder per entry, with each row filled by the holder's bindView. The owning
 * BottomOptionFragment and limitCount are passed unchanged to every holder it creates.
 */
package com.renrito.cupping.option.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResProductChildren
import com.renrito.cupping.option.sheet.BottomOptionFragment
import com.renrito.cupping.ticketoption.holder.OptionViewHolder

import java.util.ArrayList

class ProductChildrenAdapter(private val items: ArrayList<ResProductChildren>,
                             private val frgBottomOption: BottomOptionFragment,
                             private val limitCount: Int) : RecyclerView.Adapter<OptionViewHolder>() {

    /**
     * The count reads the caller's list directly, with no copy, so it tracks that list's current
     * size.
     */
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        holder.bindView(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
            OptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bottom_deal_option, parent, false),
                    parent.context,
                    frgBottomOption,
                    limitCount)

}

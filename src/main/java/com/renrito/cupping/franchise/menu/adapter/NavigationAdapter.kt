/*
 * Shows the menu navigation tabs from a caller-supplied list of NavigationDTO, which the adapter
 * changes in place. Each tab holder receives this adapter and the presenter.
 */
package com.renrito.cupping.franchise.menu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.franchise.menu.holder.MenuTabViewHolder
import com.renrito.cupping.franchise.menu.model.NavigationDTO
import com.renrito.cupping.home.menu.MenuPresenter

class NavigationAdapter(private val mListData: ArrayList<NavigationDTO>, private val mPresenter: MenuPresenter): RecyclerView.Adapter<MenuTabViewHolder>() {

    override fun getItemCount(): Int {
        return mListData.size
    }

    /**
     * Sets isSelect on the tab at position and clears it on all others; an out-of-range position
     * leaves none selected. The whole list is redrawn because any row may change.
     */
    fun select(position: Int) {
        val size = mListData.size
        for (i in 0 until size) {
            mListData[i].isSelect = i == position
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MenuTabViewHolder, position: Int) {
        holder.bindView(mListData[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuTabViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_franchise_menu_navigation, parent, false)
        return MenuTabViewHolder(view, this, mPresenter)
    }
}

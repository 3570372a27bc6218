/*
 * Drives a RecyclerView menu built from a flat list of MenuListItem rows, where each category
 * header row is directly followed by its child rows of type 1. Folding a category moves those
 * children out of the list into the header's invisibleChildren, and unfolding puts them back, so
 * list positions match what is on screen. The row's viewType is a layout resource id that picks
 * both the layout to inflate and the holder class.
 */
package com.renrito.cupping.franchise.menu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.detail.MenuListItem
import com.renrito.cupping.franchise.menu.holder.MenuCategoryViewHolder
import com.renrito.cupping.franchise.menu.holder.MenuItemViewHolder
import com.renrito.cupping.franchise.menu.holder.MenuProductViewHolder
import com.renrito.cupping.home.menu.MenuPresenter
import com.renrito.cupping.ticket.holder.ContainerViewHolder

class MenuAdapter(private val mPresenter: MenuPresenter, private val mRequestManager: RequestManager): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The rows currently displayed; children of a folded category live in their header's
     * invisibleChildren, not here.
     */
    private val mListData: ArrayList<MenuListItem> = arrayListOf()

    /**
     * Appends without any notify call, so a row added after the list is shown stays unseen until
     * the adapter is notified.
     */
    fun addItem(data: MenuListItem) {
        mListData.add(data)
    }

    /**
     * Does nothing for a null item; if the children are already hidden, only the fold flag is set.
     * Example: a header at 3 with children at 4 and 5 removes both and reports 2 rows removed
     * starting at 4.
     */
    fun collapseMenuCategory(item: MenuListItem?) {
        item?.let {
            it.categoryData?.categoryFold = 1
            if (it.invisibleChildren == null) {
                it.invisibleChildren = ArrayList()
                val position = mListData.indexOf(it)
                val i = position + 1
                var count = 0
                // Child rows directly follow their category; move them into invisibleChildren
                while (mListData.size > i && mListData[i].type == 1) {
                    it.invisibleChildren!!.add(mListData.removeAt(i))
                    count++
                }
                // The header row is rebound because its fold flag changed.
                notifyItemChanged(position)
                notifyItemRangeRemoved(position + 1, count)
            }
        }
    }

    /**
     * Returns the header's position, or -1 for a null item; indexOf also yields -1 if the item is
     * not in the list. Hidden children go back right after the header in their saved order.
     */
    fun expandMenuCategory(item: MenuListItem?): Int {
        item?.let {
            it.categoryData?.categoryFold = 0
            val position = mListData.indexOf(it)
            var current = position + 1
            if (it.invisibleChildren != null) {
                for(menuItem in it.invisibleChildren!!) {
                    mListData.add(current++, menuItem)
                }
                notifyItemChanged(position)
                // current ends one past the last inserted row, so current - position - 1 is the
                // number of children reinserted.
                notifyItemRangeInserted(position + 1, current - position - 1)
                // Clearing the list marks the category as expanded, so a later collapse gathers
                // its children again.
                it.invisibleChildren = null
            }

            return position
        }
        return -1

    }

    fun getItem(position: Int) = mListData[position]

    override fun getItemCount(): Int {
        return mListData.size
    }

    override fun getItemViewType(position: Int): Int {
        return mListData[position].viewType
    }

    /**
     * Applies each header's stored categoryFold to the list. Iterating over a reversed copy lets
     * rows be removed and inserted without disturbing the loop.
     */
    fun initMenuFoldingStatus() {
        for (menuItem in mListData.reversed()) {
            if (menuItem.viewType == R.layout.item_franchise_menu_header
                && menuItem.type == 0) {
                // categoryData must be set on type 0 header rows; a null throws here.
                if (menuItem.categoryData!!.categoryFold == 1) {
                    if (menuItem.invisibleChildren == null) {
                        menuItem.invisibleChildren = ArrayList()
                        val position = mListData.indexOf(menuItem)
                        val i = position + 1
                        var count = 0
                        while (mListData.size > i && mListData[i].type == 1) {
                            menuItem.invisibleChildren!!.add(mListData.removeAt(i))
                            count++
                        }
                        // Unlike collapseMenuCategory, the header row itself is not rebound here.
                        notifyItemRangeRemoved(i, count)
                    }
                } else { //카테고리 펼침
                    if (menuItem.invisibleChildren != null) {
                        var position = mListData.indexOf(menuItem)
                        position++
                        for(invisibleSubChild in menuItem.invisibleChildren!!) {
                            mListData.add(position++, invisibleSubChild)
                        }
                        // After the loop, position is one past the last insert; with a header at 2
                        // and 3 children it ends at 6, so the range starts at 3.
                        notifyItemRangeInserted(position - menuItem.invisibleChildren!!.size, menuItem.invisibleChildren!!.size)
                        menuItem.invisibleChildren = null
                    }
                }
            }
        }
    }

    /**
     * Headers receive the whole item, product rows receive only its menuData, and fallback rows
     * are not bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MenuCategoryViewHolder -> {
                holder.bindView(mListData[position])
            }
            is MenuProductViewHolder -> {
                holder.bindView(mListData[position].menuData)
            }
            is MenuItemViewHolder -> {
                holder.bindView(mListData[position].menuData)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context: Context = parent.context
        val inflater = LayoutInflater.from(context)

        when (viewType) {
            R.layout.item_franchise_menu_header -> {
                val view = inflater.inflate(viewType, parent, false)
                // The header holder is handed this adapter, while product holders get the
                // presenter and the Glide image loader.
                return MenuCategoryViewHolder(view, this)

            }
            R.layout.item_franchise_menu_product -> {
                val view = inflater.inflate(viewType, parent, false)
                return MenuItemViewHolder(view, mPresenter, mRequestManager)

            }
            R.layout.item_franchise_menu_recommend -> {
                val view = inflater.inflate(viewType, parent, false)
                return MenuProductViewHolder(view, mPresenter, mRequestManager)

            }
            else -> {
                // Unknown view types get an empty plain View, so an unexpected type does not fail
                // here.
                return ContainerViewHolder(View(parent.context))
            }
        }
    }
}

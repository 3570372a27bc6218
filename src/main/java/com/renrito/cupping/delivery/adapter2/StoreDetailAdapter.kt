/*
 * Drives the store menu list of MenuListItem rows, where each row's viewType is a layout resource
 * id that picks and inflates its holder. A row of type 0 heads the rows of type 1 that follow it.
 * Folding moves those following rows into the header's invisibleChildren and back, with range
 * notifications keeping the RecyclerView in step. Banner and notice rows read the StoreInfo set
 * through addStoreDetail instead of the item itself.
 */
package com.renrito.cupping.delivery.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.core.delivery.model.StoreInfo
import com.renrito.cupping.core.delivery.model.detail.MenuListItem
import com.renrito.cupping.delivery.store2.MenuPresenter
import com.renrito.cupping.delivery.viewholder.BannerViewHolder
import com.renrito.cupping.delivery.viewholder.CategoryHeaderViewHolder
import com.renrito.cupping.delivery.viewholder.LegalNoticeMenuViewHolder
import com.renrito.cupping.delivery.viewholder.NoticeViewHolder
import com.renrito.cupping.delivery.viewholder.PlaceholderViewHolder
import com.renrito.cupping.delivery.viewholder.ProductViewHolder
import com.renrito.cupping.delivery.viewholder.RecommendViewHolder

class StoreDetailAdapter(var context: Context, val mPresenter: MenuPresenter,
                         var mRequestManager: RequestManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the rows currently shown, in display order. Rows that are folded away are kept in
     * their header's invisibleChildren instead.
     */
    private val items = ArrayList<MenuListItem>()
    /**
     * Stays null until addStoreDetail is called, so banner and notice rows bound before that
     * receive null.
     */
    private var storeDetail: StoreInfo? = null

    /**
     * Neither addItem nor clearItem notifies the RecyclerView, so the caller has to notify it
     * afterwards.
     */
    fun addItem(data: MenuListItem) {
        items.add(data)
    }

    fun addStoreDetail(resStoreDetail: StoreInfo) {
        this.storeDetail = resStoreDetail
    }

    fun clearItem() {
        items.clear()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The layout id stored in the item doubles as the view type. That is why onCreateViewHolder
     * can inflate viewType directly.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }



    /**
     * Chooses data by holder class. A PlaceholderViewHolder matches no branch and is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BannerViewHolder) {
            holder.bindView(storeDetail?.banner)
        } else if (holder is NoticeViewHolder) {
            holder.bindView(storeDetail?.storeNotice)
        } else if (holder is RecommendViewHolder) {
            holder.bindView(items[position].categoryData)
        } else if (holder is CategoryHeaderViewHolder) {
            holder.bindView(items[position])
        } else if (holder is ProductViewHolder) {
            holder.bindView(items[position].menuData)
        } else if (holder is LegalNoticeMenuViewHolder) {
            val legalNoticeData = items[position].resProducts
            holder.bindView(legalNoticeData?.legalNotices)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.inc_storedetail_menu_recommend -> {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(viewType, parent, false)
                RecommendViewHolder(context, view, mPresenter, mRequestManager)
            }
            R.layout.item_storedetail_menu_product -> {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(viewType, parent, false)
                // The header holder is given this adapter itself.
                CategoryHeaderViewHolder(context, view, this)
            }
            R.layout.item_storedetail_menu_product_detail -> {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(viewType, parent, false)
                ProductViewHolder(context, view, mPresenter, mRequestManager)
            }
            R.layout.item_menu_banner -> {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(viewType, parent, false)
                BannerViewHolder(context, view, mPresenter, mRequestManager)
            }
            R.layout.item_menu_notice -> {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(viewType, parent, false)
                NoticeViewHolder(context, view, mPresenter, mRequestManager)
            }
            R.layout.inc_origin_indication -> {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(viewType, parent, false)
                LegalNoticeMenuViewHolder(context, view, mPresenter)
            }
            else -> {
                // An unrecognised layout id still yields a holder, backed by an empty View.
                PlaceholderViewHolder(View(context))
            }
        }
    }

    /**
     * Acts only while the header is expanded, meaning invisibleChildren is null, so a second call
     * changes nothing.
     */
    fun collapseMenuCategory(item: MenuListItem) {

        if (item.invisibleChildren == null) {
            item.invisibleChildren = ArrayList()
            val itemindex = items.indexOf(item)
            var i = 0

            // Always removes at itemindex + 1, because each removal shifts the next row up. The
            // loop stops at the list end or at the first row whose type is not 1. For example, in
            // [H, C, C, H], collapsing H at 0 removes two rows and notifies range (1, 2).
            while (items.size > itemindex + 1 && items[itemindex + 1].type == 1) {

                item.invisibleChildren!!.add(
                        items.removeAt(itemindex + 1)
                )
                i++
            }
            notifyItemRangeRemoved(itemindex + 1, i)
        }
    }

    /**
     * Reinserts the saved children right after the header in their original order. It then clears
     * invisibleChildren so the header counts as expanded again.
     */
    fun expandMenuCategory(item: MenuListItem) {
        if (item.invisibleChildren != null) {
            val itemindex2 = items.indexOf(item)
            var j = itemindex2 + 1
            for (i in item.invisibleChildren!!) {
                items.add(j, i)
                j++
            }
            // The count is j - itemindex2 - 1. With the header at 0 and two saved children, j ends
            // at 3, giving range (1, 2).
            notifyItemRangeInserted(itemindex2+1, j-itemindex2-1)
            item.invisibleChildren = null
        }
    }

    // Applies each category's fold state; walks backwards so removed children don't shift unvisited rows.
    fun initMenuFoldingStatus() {
        var i = items.size-1
        while(i >= 0) {
            val item = items[i]
            // Only rows whose viewType is one of the two product layouts and whose type is 0 are
            // treated as headers.
            if ((item.viewType == R.layout.item_storedetail_menu_product ||
                            item.viewType == R.layout.item_storedetail_menu_product_detail)
                    && item.type == 0) {
                // A categoryFold of 1 moves the following children out. Any other value restores
                // them if they were hidden.
                if (item.categoryData.categoryFold == 1) {
                    if (item.invisibleChildren == null) {
                        item.invisibleChildren = ArrayList()
                        val itemindex = i
                        var cnt = 0

                        while (items.size > itemindex + 1 && items[itemindex + 1].type == 1) {
                            item.invisibleChildren!!.add(
                                    items.removeAt(itemindex + 1)
                            )
                            cnt++
                        }
                        notifyItemRangeRemoved(itemindex + 1, cnt)
                    }
                } else {
                    if (item.invisibleChildren != null) {
                        // Insertions land after the header, so i - 1 still points at the next
                        // unvisited row.
                        val itemindex2 = items.indexOf(item)
                        var j = itemindex2 + 1
                        for (k in item.invisibleChildren!!) {
                            items.add(j, k)
                            j++
                        }
                        notifyItemRangeInserted(itemindex2 + 1, j - itemindex2 - 1)
                        item.invisibleChildren = null
                    }
                }
            }
            i--
        }
    }

}

/*
 * Shows franchise notice items in a RecyclerView, creating each row as a FranchiseNoticeViewHolder
 * that gets the presenter and brand color, and binding rows by position from a list that setData
 * grows page by page while keeping the latest paging info.
 */
package com.renrito.cupping.franchise.notice.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.franchise.notice.presenter.FranchiseNoticePresenter
import com.renrito.cupping.franchise.notice.viewholder.FranchiseNoticeViewHolder
import com.renrito.cupping.network.response.ResFranchiseNoticeListItem
import com.renrito.cupping.network.response.ResPaging

class FranchiseNoticeAdapter(
        val context: Context,
        //List
        var list: ArrayList<ResFranchiseNoticeListItem>?,
        var branddColor: String?,
        var pageData: ResPaging?,
        var presenter: FranchiseNoticePresenter
)
    : RecyclerView.Adapter<FranchiseNoticeViewHolder>() {

    //Item Count
    override fun getItemCount(): Int = list?.size ?: 0

    /**
     * Adds the new page's items to the end of the existing list instead of replacing it.
     */
    fun setData(list: ArrayList<ResFranchiseNoticeListItem>?, pageData: ResPaging?) {
        if(this.list?.isEmpty() == false && list != null) {
            this.list?.addAll(list)
        }

        // Paging info is replaced on every call, even when no items were added.
        this.pageData = pageData
    }

    override fun onBindViewHolder(holder: FranchiseNoticeViewHolder, position: Int) {
        holder.bindView(list?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FranchiseNoticeViewHolder = FranchiseNoticeViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_franchise_notice_list, parent, false), presenter, branddColor)

}

/*
 * Renders one franchise notice row and opens its landing URL through DeepLinks when the row is
 * tapped. The click listener is set once at creation and reads the item stored by the latest
 * bindView call.
 */
package com.renrito.cupping.franchise.notice.viewholder

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.franchise.notice.presenter.FranchiseNoticePresenter
import com.renrito.cupping.network.response.ResFranchiseNoticeListItem
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_franchise_notice_list.*

class FranchiseNoticeViewHolder(val context: Context, override val containerView: View, var presenter: FranchiseNoticePresenter, var color: String?) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    private var data : ResFranchiseNoticeListItem? = null

    init {
        // Taps before any item is bound do nothing because data is still null.
        containerView.onClick{
            data?.apply {
                DeepLinks.setDeepLink(context,this.landingUrl)
            }
        }
    }

    /**
     * 데이터 바인드
     */
    fun bindView(data: ResFranchiseNoticeListItem?) {
        // A null item leaves the row's views and stored item as they were after the previous bind.
        data?.let {
            this.data = it

            tvFranchiseNoticeItemTag?.text = it.header
            // Uses the brand color from the adapter when it is present, otherwise #ff3333.
            tvFranchiseNoticeItemTag?.setTextColor(Color.parseColor(if(color.isNullOrEmpty()){"#ff3333"}else{color.toString()}))
            tvFranchiseNoticeItemTag?.visibility = if(it.header.isNullOrEmpty()){ View.GONE }else{ View.VISIBLE }
            tvFranchiseNoticeItemDate?.text = it.created
            tvFranchiseNoticeItemDate?.visibility = if(it.created.isNullOrEmpty()){ View.GONE }else{ View.VISIBLE }
            tvFranchiseNoticeSubject?.text = it.subject
            tvFranchiseNoticeSubject?.visibility = if(it.subject.isNullOrEmpty()){ View.GONE }else{ View.VISIBLE }
            // Counts above 99 show as 99+, so 150 shows 99+ and 42 shows 42. A count of 0 or less
            // hides both the number and its icon.
            tvFranchiseNoticeReviewCount?.text = if(it.commentCount > 99){ "99+" }else{ it.commentCount.toString() }
            tvFranchiseNoticeReviewCount?.visibility = if(it.commentCount <= 0){ View.GONE }else{ View.VISIBLE }
            ivFranchiseNoticeReviewCount?.visibility = if(it.commentCount <= 0){ View.GONE }else{ View.VISIBLE }
        }
    }
}

/*
 * Shows one store row: name, store type, review score and count, frequenter count and distance,
 * each hidden when it has nothing to show. A click listener set once in init reads the store saved
 * by the latest bindView and asks the presenter to open that store's detail by id.
 */
package com.renrito.cupping.franchise.store.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.franchise.store.contract.StoreListPresenter
import com.renrito.cupping.network.response.ResDeliveryStore
import com.renrito.cupping.util.CuppingUtil
import kotlinx.android.extensions.LayoutContainer

class StoreInfoHolder(private val context: Context,
                      override val containerView: View,
                      val mPresenter: StoreListPresenter,
                      val requestManager: RequestManager) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * Null until the first bind with a store, so a tap before then does nothing.
     */
    private var data: ResDeliveryStore? = null

    init {
        containerView.onClick {
            data?.let { mPresenter.intentStoreDetail(it.id) }
        }
    }

    /**
     * A null store changes nothing, leaving the previously bound values and click target in place.
     */
    fun bindView(store: ResDeliveryStore?) {
        store?.let {
            this.data = it
            containerView.findViewById<TextView?>(R.id.tvFranchiseHomeStoreName)?.text =
                it.name

            containerView.findViewById<TextView?>(R.id.tvFranchiseHomeStoreType)?.text =
                it.storeTypeText

            containerView.findViewById<TextView?>(R.id.tvFranchiseHomeStoreType)?.visibility =
                if (it.storeTypeText.isNullOrEmpty()) View.GONE else View.VISIBLE

            // The review text is only rewritten when a review exists; its point and count fill the
            // review string, with the count passed through setCountToStringWithLimit.
            it.review?.let {
                containerView.findViewById<TextView?>(R.id.tvFranchiseHomeStoreReview)?.text =
                    HtmlCompat.fromHtml(context.getString(R.string.franchise_home_review, it.point,
                        CuppingUtil.setCountToStringWithLimit(it.count)), HtmlCompat.FROM_HTML_MODE_COMPACT)
            }


            // Hidden when the review is missing or its count is 0 or less.
            containerView.findViewById<TextView?>(R.id.tvFranchiseHomeStoreReview)?.visibility =
                if ((it.review?.count ?: 0) > 0) View.VISIBLE else View.GONE

            containerView.findViewById<TextView?>(R.id.tvFranchiseHomeStoreFrequenter)?.text =
                context.getString(R.string.template_frequenter_counter, CuppingUtil.setCountToStringWithLimit(it.likeCustomer))

            // Frequenter count is only shown from 10 likes on
            containerView.findViewById<TextView?>(R.id.tvFranchiseHomeStoreFrequenter)?.visibility =
                if (it.likeCustomer < 10) View.GONE else View.VISIBLE

            // The shared container is hidden only when both children are hidden. For example, a
            // review count of 0 with 12 likes keeps it visible, showing only the frequenter count.
            containerView.findViewById<ConstraintLayout?>(R.id.clFranchiseHomeStoreReviewAndFrequenterContainer)?.visibility =
                if ((it.review?.count ?: 0) <= 0 && it.likeCustomer < 10) View.GONE else View.VISIBLE

            containerView.findViewById<TextView?>(R.id.tvFranchiseHomeStoreDistance)?.text =
                it.distance

            // The distance is shown as the server string and hidden when it is null or empty.
            containerView.findViewById<TextView?>(R.id.tvFranchiseHomeStoreDistance)?.visibility =
                if (it.distance.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}

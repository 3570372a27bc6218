/*
 * Binds one favorite-store row and sends its taps to the presenter. The click listeners are set
 * once, when the holder is built, and read brandID when a tap happens. bindView overwrites brandID
 * on each bind, so a recycled row acts for the store it last showed. bindView needs a
 * FavoriteStoreItem and changes nothing when that item's store is null.
 */
package com.renrito.cupping.frequenter.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.frequenter.model.FavoriteStoreItem
import com.renrito.cupping.frequenter.model.ListItem
import com.renrito.cupping.frequenter.presenter.FranchiseFrequenterPresenter
import com.renrito.cupping.util.CuppingUtil

/**
 * 단골 매장 항목 ViewHolder class입니다.<br/>
 * [BaseStoreViewHolder]을 상속받습니다.
 *
 * @see BaseStoreViewHolder
 */
class FavoriteStoreViewHolder(
    context: Context,
    containerView: View,
    presenter: FranchiseFrequenterPresenter,
    requestManager: RequestManager
) : BaseStoreViewHolder(context, containerView, presenter, requestManager) {

    // 마지막으로 바인딩된 매장의 id (클릭 시 사용)
    private var brandID: Int = 0

    /**
     * These listeners are registered once per holder, not on every bind. Before the first
     * successful bind, brandID is still 0.
     */
    init {
        containerView.onClick {
            presenter.gotoFranchiseHome(brandID)
        }

        // The safe call skips this listener when the layout has no favorite icon with this id.
        containerView.findViewById<ImageView>(R.id.ivFrequenterStoreItemFavorite)?.onClick {
            presenter.onClickFranchiseFrequenter(brandID)
        }

    }

    /**
     * The cast throws for any ListItem that is not a FavoriteStoreItem, so the adapter must map
     * only those items to this holder.
     */
    override fun bindView(data: ListItem) {
        (data as FavoriteStoreItem).resFavoriteStore?.also { store ->
            brandID = store.id

            // Loading into the reused ImageView replaces the image from the previous bind. A null
            // or failing URL shows the same no-image drawable used as the placeholder.
            containerView.findViewById<ImageView>(R.id.ivFrequenterStoreItemProfile)?.also { ivFrequenterStoreItemProfile ->
                requestManager.load(store.imageUrl)
                    .placeholder(R.drawable.img_menu_noimage)
                    .error(R.drawable.img_menu_noimage)
                    .into(ivFrequenterStoreItemProfile)
            }

            containerView.findViewById<TextView>(R.id.tvFrequenterStoreItemTitle)?.text = store.name
            // Invisible, rather than gone, keeps the title's space so the rest of the row does not
            // shift when the name is null or empty.
            containerView.findViewById<TextView>(R.id.tvFrequenterStoreItemTitle)?.isInvisible =
                store.name.isNullOrEmpty()
            // A missing rating becomes 0f and a missing count becomes 0. The count is passed with
            // a limit of 9999, and the filled template is parsed as HTML so any markup in the
            // string resource is styled.
            containerView.findViewById<TextView>(R.id.tvFrequenterStoreItemReview)?.text =
                HtmlCompat.fromHtml(
                    context.getString(
                        R.string.template_review_description,
                        store.review?.point?.toFloat() ?: 0f,
                        CuppingUtil.setCountToStringWithLimit(store.review?.count ?: 0, 9999)
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            // The review icon and text hide together when the review or its count is missing or
            // not positive. For example, a null review gives 0, and 0 <= 0 hides both.
            containerView.findViewById<ImageView>(R.id.ivFrequenterStoreItemReview)?.isGone =
                (store.review?.count ?: 0) <= 0
            containerView.findViewById<TextView>(R.id.tvFrequenterStoreItemReview)?.isGone =
                (store.review?.count ?: 0) <= 0

            containerView.findViewById<TextView>(R.id.tvFrequenterStoreItemCustomer)?.text =
                context.getString(
                    R.string.frequenter_stores_franchise_item_customer,
                    CuppingUtil.setCountToStringWithLimit(store.likeCount, 9999)
                )
            // The customer count shows only from 10 likes up. For example, likeCount 9 hides the
            // icon and text, while 10 shows them.
            containerView.findViewById<ImageView>(R.id.ivFrequenterStoreItemCustomer)?.isGone =
                (store.likeCount < 10)
            containerView.findViewById<TextView>(R.id.tvFrequenterStoreItemCustomer)?.isGone =
                (store.likeCount < 10)

            // The whole container hides only when both rows above are hidden. For example, a
            // review count of 0 with likeCount 5 hides the container.
            containerView.findViewById<ConstraintLayout>(R.id.clFrequenterStoreItemReviewCustomerContainer)?.isGone =
                (store.review?.count ?: 0) <= 0 && (store.likeCount < 10)

            containerView.findViewById<TextView>(R.id.tvFrequenterStoreItemMenu)?.text =
                store.recommendMenuText
            containerView.findViewById<TextView>(R.id.tvFrequenterStoreItemMenu)?.isGone =
                store.recommendMenuText.isNullOrEmpty()

            // This holder always hides the type label.
            containerView.findViewById<TextView>(R.id.tvFrequenterStoreItemType)?.isGone = true
        }

    }
}

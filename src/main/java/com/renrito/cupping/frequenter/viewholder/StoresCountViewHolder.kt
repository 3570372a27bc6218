/*
 * Shows how many favorite stores there are as a single styled line. The adapter must give it a
 * CountItem, whose count is put into a string template.
 */
package com.renrito.cupping.frequenter.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.frequenter.model.CountItem
import com.renrito.cupping.frequenter.model.ListItem
import com.renrito.cupping.frequenter.presenter.FranchiseFrequenterPresenter

/**
 * 자주가는 매장 갯수 ViewHolder class입니다.<br/>
 * [BaseStoreViewHolder]을 상속받습니다.
 *
 * @see BaseStoreViewHolder
 */
class StoresCountViewHolder(
    context: Context,
    containerView: View,
    presenter: FranchiseFrequenterPresenter,
    requestManager: RequestManager
) : BaseStoreViewHolder(context, containerView, presenter, requestManager) {

    /**
     * The cast throws for other ListItem types. The filled template is parsed as HTML, so markup
     * in the resource is shown styled rather than as raw tags.
     */
    override fun bindView(data: ListItem) {
        (data as CountItem).also { item ->
            containerView.findViewById<TextView>(R.id.tvFrequenterStoresCount)?.text =
                HtmlCompat.fromHtml(
                    context.getString(R.string.frequenter_stores_franchise_count, item.count),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
        }

    }
}

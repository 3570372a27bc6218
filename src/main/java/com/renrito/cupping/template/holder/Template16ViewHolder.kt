/*
 * Shows a template section as a four-column grid of items plus an optional "more" button. bindView
 * stores the template, builds a new Template16Adapter over its items, and shows the button only
 * when the template has a link. The button's click listener is set once in init and reads the
 * stored template when it is tapped.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplate
import com.renrito.cupping.screen.home.fullcategory.activity.FullCategoryActivity
import com.renrito.cupping.template.adapter.Template16Adapter
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template16Item
import com.renrito.cupping.util.DeepLinks

class Template16ViewHolder(
    context: Context,
    containerView: View,
    var requestManager: RequestManager
) : BaseTemplateViewHolder(context, containerView) {

    init {
        // 더보기 버튼
        containerView.findViewById<ConstraintLayout>(R.id.clTemplate16FullViewContainer)?.apply {
            onClick {
                val template = data
                // A non-empty link is opened as a deep link; otherwise the tap opens
                // FullCategoryActivity instead.
                if (template != null && template.link.isNullOrEmpty().not()) {
                    DeepLinks.setDeepLink(context, template.link)
                } else {
                    val intent = Intent(context, FullCategoryActivity::class.java)
                    context.startActivity(intent)
                }
            }
        }

        // 4 x n 아이템
        containerView.findViewById<RecyclerView>(R.id.rvTemplate16)?.apply {
            // With four spans, six items lay out as one full row of four and a second row of two.
            layoutManager = GridLayoutManager(context, SPAN_SIZE)
            setHasFixedSize(true)
        }
    }

    companion object {
        const val SPAN_SIZE = 4
    }

    private var data: ResTemplate? = null
    private var adapter: Template16Adapter? = null
    override fun bindView(data: ListItem) {
        (data as Template16Item).resTemplate?.let { resTemplate ->
            this.data = resTemplate

            // A null or empty item list skips the grid, so the RecyclerView keeps whatever adapter
            // and visibility it had before.
            resTemplate.items?.takeIf { it.isNotEmpty() }?.let { resTemplateItems ->

                adapter?.let {
                    adapter = null
                }

                // 아이템 구성
                containerView.findViewById<RecyclerView>(R.id.rvTemplate16)?.apply {
                    // Inside apply, this sets the RecyclerView's own adapter, and the also block
                    // keeps the same instance in the holder's field; every qualifying bind builds
                    // a new adapter.
                    adapter = Template16Adapter(context, resTemplateItems, requestManager)
                        .also { this@Template16ViewHolder.adapter = it }
                    visibility = View.VISIBLE
                }
            }

            // 더보기 버튼
            containerView.findViewById<ConstraintLayout>(R.id.clTemplate16FullViewContainer)?.apply {
                // The button's visibility follows the link on every bind, even when the item list
                // was empty.
                visibility =
                    if (resTemplate.link.isNullOrEmpty().not()) View.VISIBLE else View.GONE
            }
        }
    }
}

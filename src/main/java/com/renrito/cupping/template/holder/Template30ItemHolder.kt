/*
 * Binds one template item into a grid cell that shows either its title or, when there is no title,
 * an empty-image view. The root view's click listener is set at construction. It deep-links to the
 * link of whichever item bindView last stored and does nothing before the first bind.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

class Template30ItemHolder(
    var context: Context,
    override val containerView: View,
    var requestManager: RequestManager
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    init {
        containerView.onClick {
            data?.let {
                DeepLinks.setDeepLink(context, it.link)
            }
        }
    }

    private var data: ResTemplateItem? = null
    fun bindView(item: ResTemplateItem?) {
        // A null item changes nothing, so the views and the stored data stay as they were after
        // the previous bind.
        item?.let {

            this.data = it

            // 타이틀 / 빈 이미지
            if (it.title.isNullOrEmpty()) {
                containerView.findViewById<TextView>(R.id.tvTemplate30ItemTitle)?.apply {
                    visibility = View.GONE
                }
                containerView.findViewById<ImageView>(R.id.ivTemplate30ItemEmpty)?.apply {
                    visibility = View.VISIBLE
                }
            } else {
                containerView.findViewById<TextView>(R.id.tvTemplate30ItemTitle)?.apply {
                    text = it.title
                }
                containerView.findViewById<TextView>(R.id.tvTemplate30ItemTitle)?.apply {
                    visibility = View.VISIBLE
                }
                containerView.findViewById<ImageView>(R.id.ivTemplate30ItemEmpty)?.apply {
                    visibility = View.GONE
                }
            }
        }
    }
}

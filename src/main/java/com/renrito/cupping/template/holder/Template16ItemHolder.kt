/*
 * Binds one template item into a tappable cell that shows the title text when there is one and an
 * image loaded through the supplied Glide RequestManager. The click listener set at construction
 * reads the item stored by bindView only when the cell is tapped. A recycled holder therefore
 * opens the link of the item it currently shows, and taps before the first bind do nothing.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

class Template16ItemHolder(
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
        // A null item leaves every view and the stored data as they were after the previous bind.
        item?.let {

            this.data = it

            // 타이틀
            if (it.title.isNullOrEmpty()) {
                containerView.findViewById<TextView>(R.id.tvTemplate16Item)?.apply {
                    visibility = View.GONE
                }
                containerView.findViewById<ConstraintLayout>(R.id.clTemplate16ItemContainer)
                    ?.apply {
                        setPadding(0, 0, 0, 0)
                    }
            } else {
                containerView.findViewById<TextView>(R.id.tvTemplate16Item)?.apply {
                    text = it.title
                }
                containerView.findViewById<TextView>(R.id.tvTemplate16Item)?.apply {
                    visibility = View.VISIBLE
                }
            }

            // 이미지
            containerView.findViewById<ImageView>(R.id.ivTemplate16Item)?.apply {
                visibility = View.VISIBLE
            }
            containerView.findViewById<ImageView>(R.id.ivTemplate16Item)?.apply {
                // The same no-image drawable is shown while the request loads and if loading
                // fails.
                requestManager.load(it.image)
                    .placeholder(R.drawable.svg_ic_icon_main_category_noimage)
                    .error(R.drawable.svg_ic_icon_main_category_noimage)
                    .into(this)
            }
        }
    }
}

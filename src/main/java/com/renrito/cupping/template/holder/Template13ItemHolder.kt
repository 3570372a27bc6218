/*
 * Holds one page of the rolling template: bindView stores the item and loads its image into an
 * ImageView with Glide, using centre crop and the same no-image drawable while loading and on
 * error. A click handler set up once in init opens the stored item's link through DeepLinks.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplateItem
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.extensions.LayoutContainer

class Template13ItemHolder(var context: Context, override val containerView: View, var requestManager: RequestManager) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
    전달받은 아이템의 정보를 저장하고 있는 객체
     */
    private var data: ResTemplateItem? = null

    /**
    아이템 클릭 이벤트 처리
     */
    init {
        // Reads data at click time, so it follows whatever item was bound last; before any bind,
        // or after only null binds, a click does nothing.
        containerView.onClick {
            data?.apply {
                DeepLinks.setDeepLink(this@Template13ItemHolder.context, link)
            }
        }
    }

    /**
    Template13의 상품 itemview 바인딩
     */
    fun bindView(item: ResTemplateItem?) {
        // A null item leaves the previous data and image in place.
        item?.apply {
            this@Template13ItemHolder.data = this
            containerView.findViewById<ImageView>(CuppingViewIds.ivItemTemplate13)?.apply {
                requestManager.load(item.image)
                    .centerCrop()
                    .placeholder(R.drawable.img_bn_noimage_no_13)
                    .error(R.drawable.img_bn_noimage_no_13)
                    .into(this)
            }
        }
    }
}

/*
 * Shows the first item of a template as a single image whose height follows that image's aspect
 * ratio, loaded through Glide with the same drawable as placeholder and error image. bindView
 * stores the template in a field that the click listener set up in init reads later. A tap
 * therefore opens the first item's deep link only after a bind whose template has items.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTemplate
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template11Item
import com.renrito.cupping.util.DeepLinks

/**
 * @Description 템플릿 11 1열 썸네일 이미지
 */
class TemplateViewHolder(
    context: Context,
    containerView: View,
    var requestManager: RequestManager
) : BaseTemplateViewHolder(context, containerView) {

    /**
     * Null until the first bind with a non-null template; a bind with a null template keeps the
     * previous value.
     */
    private var data: ResTemplate? = null

    init {
        val ivTemplate11 = containerView.findViewById<ImageView>(CuppingViewIds.ivTemplate11)
        ivTemplate11?.onClick {
            data.run {
                if (this?.items != null && this.items!!.isNotEmpty()) {
                    DeepLinks.setDeepLink(context, this.items?.get(0)?.link)
                }
            }
        }
    }

    override fun bindView(data: ListItem) {
        val tempData = data as Template11Item
        val resTemplate = tempData.resTemplate
        if (resTemplate != null) {
            this.data = resTemplate
            if (resTemplate.items != null && resTemplate.items!!.isNotEmpty()) {
                val ivTemplate11 = containerView.findViewById<ImageView>(CuppingViewIds.ivTemplate11)
                ivTemplate11?.apply {
                    val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
                    val height = resTemplate.items?.get(0)?.item?.image?.height ?: 0
                    val width = resTemplate.items?.get(0)?.item?.image?.width ?: 1
                    // The ratio is height over width. For example, an image 300 high and 600 wide
                    // gives d = 0.5 and the string "1:0.5", so the view is half as tall as it is
                    // wide. Missing sizes keep d at 1.0, which gives a square.
                    var d = 1.0
                    if (height > 0 && width > 0) d = height / width.toDouble()
                    if (d <= 0) d = 1.0
                    layoutParams.dimensionRatio = "1:$d"
                    setLayoutParams(layoutParams)

                    val imgUrl = resTemplate.items?.get(0)?.image
                    requestManager.load(imgUrl)
                        .placeholder(R.drawable.img_bn_noimage_no_11)
                        .error(R.drawable.img_bn_noimage_no_11)
                        .into(this)
                }
            }
        }
    }
}

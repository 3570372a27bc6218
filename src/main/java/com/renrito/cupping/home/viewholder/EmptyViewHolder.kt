/*
 * Template holder that draws nothing from its data and only takes up a row of its layout.
 */
package com.renrito.cupping.home.viewholder

import android.content.Context
import android.view.View
import com.bumptech.glide.RequestManager
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.holder.BaseTemplateViewHolder

class EmptyViewHolder constructor(
    context: Context,
    containerView: View,
    var requestManager: RequestManager
) : BaseTemplateViewHolder(context, containerView) {

    /**
     * Left empty on purpose, so rebinding never changes the row.
     */
    override fun bindView(data: ListItem) {

    }
}

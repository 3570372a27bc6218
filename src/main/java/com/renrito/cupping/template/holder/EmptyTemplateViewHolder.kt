/*
 * Row holder for a blank template: bindView ignores its data and leaves the view as laid out.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import com.renrito.cupping.template.data.ListItem

class EmptyTemplateViewHolder(context: Context, containerView: View)
    : BaseTemplateViewHolder(context, containerView) {

    override fun bindView(data: ListItem) {

    }
}

/*
 * Abstract base for template list rows: it keeps a context and the row view, and each subclass
 * fills the row in bindView.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.template.data.ListItem
import kotlinx.android.extensions.LayoutContainer

abstract class BaseTemplateViewHolder(var context: Context, override val containerView: View)
    : RecyclerView.ViewHolder(containerView), LayoutContainer {
    abstract fun bindView(data: ListItem)
}

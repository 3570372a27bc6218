/*
 * Holds a row view that needs no data binding, so it has no members.
 */
package com.renrito.cupping.delivery.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

class PlaceholderViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {
}

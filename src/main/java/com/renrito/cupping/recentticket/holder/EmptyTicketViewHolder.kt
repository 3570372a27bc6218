/*
 * Holds the adapter's empty-state row, shown when there are no recent tickets; it binds no data.
 */
package com.renrito.cupping.recentticket.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

class EmptyTicketViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

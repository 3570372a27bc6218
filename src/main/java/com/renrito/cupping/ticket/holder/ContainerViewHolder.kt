/*
 * RecyclerView holder whose item view also serves as a LayoutContainer for synthetic view lookups.
 */
package com.renrito.cupping.ticket.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

class ContainerViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer

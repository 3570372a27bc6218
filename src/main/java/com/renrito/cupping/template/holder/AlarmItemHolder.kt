/*
 * Binds one alarm entry into a recycled row view and sends taps to the presenter's alarm-detail
 * navigation. When the holder is built, it records the layout's original backgrounds and text
 * colors. bindView then either restores those recorded values or applies the drawables and colors
 * of the state that HomeAlarmItem.getState picks from the alarm type. Rows are reused, so every
 * bind overwrites each styled view. That keeps a styled alarm's look from carrying over into a
 * later default one.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.gatealarm.mvp.HomePresenter
import com.renrito.cupping.network.response.ResAlarm
import com.renrito.cupping.template.data.HomeAlarmItem
import kotlinx.android.extensions.LayoutContainer

class AlarmItemHolder(
    var context: Context,
    override val containerView: View,
    var presenter: HomePresenter
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    /**
     * This holds the last alarm bound, and the click handler reads it. A tap before any non-null
     * bind does nothing.
     */
    private var data: ResAlarm? = null

    /**
     * These defaults are captured once, before any bind changes the views, so they hold the
     * inflated layout's own look. Later DEFAULT binds put these values back to undo earlier state
     * styling.
     */
    private val defaultIconBackground =
        containerView.findViewById<ImageView>(CuppingViewIds.ivType)?.background
    private val defaultContainerBackground =
        containerView.findViewById<ConstraintLayout>(CuppingViewIds.alarmContainer)?.background
    private val defaultTypeColors =
        containerView.findViewById<TextView>(CuppingViewIds.tvType)?.textColors
    private val defaultStatusColors =
        containerView.findViewById<TextView>(CuppingViewIds.tvStatus)?.textColors

    init {
        // The listener is registered once per holder, not once per bind. It always acts on
        // whichever alarm was bound most recently.
        containerView.onClick {
            data?.let { info ->
                presenter.gotoAlarmDetail(info)
            }
        }
    }

    fun bindView(alarmInfo: ResAlarm?) {
        // A null alarm leaves both the views and the stored data unchanged, so the row keeps
        // showing the previous item.
        alarmInfo?.let {
            this.data = it

            containerView.findViewById<TextView>(CuppingViewIds.tvType)?.text = it.typeText
            containerView.findViewById<TextView>(CuppingViewIds.tvStatus)?.text = it.statusText

            val state = HomeAlarmItem.getState(it.type)

            // Default 스타일 일 때는 레이아웃의 처음 스타일로 되돌림
            if (state == HomeAlarmItem.PickupState.DEFAULT) {
                containerView.findViewById<ImageView>(CuppingViewIds.ivType)?.background = defaultIconBackground
                containerView.findViewById<ConstraintLayout>(CuppingViewIds.alarmContainer)?.background = defaultContainerBackground
                defaultTypeColors?.let { c -> containerView.findViewById<TextView>(CuppingViewIds.tvType)?.setTextColor(c) }
                defaultStatusColors?.let { c -> containerView.findViewById<TextView>(CuppingViewIds.tvStatus)?.setTextColor(c) }
                // The early return means the state resource lookups below only run for non-default
                // states.
                return
            }

            // This replaces the background with the state's drawable. It is restored from the
            // captured default when a DEFAULT alarm is later bound to this holder.
            containerView.findViewById<ImageView>(CuppingViewIds.ivType)
                ?.setBackgroundResource(state.imageRes)
            containerView.findViewById<ConstraintLayout>(CuppingViewIds.alarmContainer)
                .setBackgroundResource(state.backgroundRes)
            // typeColor and statusColor are color resource ids, so they are resolved to color ints
            // through the holder's context.
            containerView.findViewById<TextView>(CuppingViewIds.tvType)
                ?.setTextColor(ContextCompat.getColor(context, state.typeColor))
            containerView.findViewById<TextView>(CuppingViewIds.tvStatus)
                ?.setTextColor(ContextCompat.getColor(context, state.statusColor))
        }
    }
}

/*
 * Binds one alarm row and sends its taps to the presenter's alarm detail screen. The holder keeps
 * the last bound ResAlarm in data, and the click listener set up once in init reads it at tap
 * time, so a recycled row opens the alarm it currently shows. Styling comes from
 * AlarmItem.getState for the alarm's type, and the layout's original look is captured at
 * construction so it can be put back.
 */
package com.renrito.cupping.home.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.gate.item.AlarmItem
import com.renrito.cupping.home.HomePresenter
import com.renrito.cupping.network.response.ResAlarm
import kotlinx.android.extensions.LayoutContainer

class AlarmItemViewHolder(var context: Context, override val containerView: View, var presenter: HomePresenter) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    private var data: ResAlarm? = null
    /**
     * These four defaults are read from the freshly inflated layout before any bind changes them.
     * The DEFAULT branch below relies on them to undo styling that an earlier alarm left on a
     * recycled row.
     */
    private val defaultTypeBackground = containerView.findViewById<ImageView>(R.id.ivType)?.background
    private val defaultContainerBackground = containerView.findViewById<View>(R.id.alarmContainer)?.background
    private val defaultTypeColors = containerView.findViewById<TextView>(R.id.tvType)?.textColors
    private val defaultStatusColors = containerView.findViewById<TextView>(R.id.tvStatus)?.textColors

    init {
        containerView.onClick {
            data?.let {
                this@AlarmItemViewHolder.presenter.goAlarmDetail(it)
            }
        }
    }

    /**
     * A null alarm does nothing, so the previous text, styling and click target stay in place.
     */
    fun bindView(alarm: ResAlarm?) {
        alarm?.run {
            this@AlarmItemViewHolder.data = alarm
            containerView.findViewById<TextView>(R.id.tvType)?.text = typeText
            containerView.findViewById<TextView>(R.id.tvStatus)?.text = statusText

            // A DEFAULT state restores the image, background and colors the layout had when the
            // holder was created.
            AlarmItem.getState(alarm.type).let { state ->
                if (state != AlarmItem.AlarmState.DEFAULT) {
                    // Non-default states take the image, background and both text colors from the
                    // state's resource IDs. The colors are resolved through ContextCompat against
                    // the holder's context.
                    containerView.findViewById<ImageView>(R.id.ivType)?.setBackgroundResource(state.imageRes)
                    containerView.findViewById<ConstraintLayout>(R.id.alarmContainer).setBackgroundResource(state.backgroundRes)
                    containerView.findViewById<TextView>(R.id.tvType)?.setTextColor(ContextCompat.getColor(context, state.typeColor))
                    containerView.findViewById<TextView>(R.id.tvStatus)?.setTextColor(ContextCompat.getColor(context, state.statusColor))
                } else {
                    containerView.findViewById<ImageView>(R.id.ivType)?.background = defaultTypeBackground
                    containerView.findViewById<ConstraintLayout>(R.id.alarmContainer).background = defaultContainerBackground
                    defaultTypeColors?.let { containerView.findViewById<TextView>(R.id.tvType)?.setTextColor(it) }
                    defaultStatusColors?.let { containerView.findViewById<TextView>(R.id.tvStatus)?.setTextColor(it) }
                }
            }
        }
    }
}

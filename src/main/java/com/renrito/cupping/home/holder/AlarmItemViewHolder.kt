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
    private val defaultTypeBackground = (containerView.findViewById<View>(R.id.ivType) as ImageView?)?.background
    private val defaultContainerBackground = containerView.findViewById<View>(R.id.alarmContainer)?.background
    private val defaultTypeColors = (containerView.findViewById<View>(R.id.tvType) as TextView?)?.textColors
    private val defaultStatusColors = (containerView.findViewById<View>(R.id.tvStatus) as TextView?)?.textColors

    init {
        // Set once. It uses whichever alarm was bound last and does nothing until a non-null alarm
        // arrives.
        containerView.onClick {
            data?.let {
                this@AlarmItemViewHolder.presenter.goAlarmDetail(it)
            }
        }
    }

    fun bindView(alarm: ResAlarm?) {
        alarm?.run {
            this@AlarmItemViewHolder.data = alarm
            (containerView.findViewById<View>(R.id.tvType) as TextView?)?.text = typeText
            (containerView.findViewById<View>(R.id.tvStatus) as TextView?)?.text = statusText

            // A DEFAULT state restores the image, background and colors the layout had when the
            // holder was created.
            AlarmItem.getState(alarm.type).let { state ->
                if (state != AlarmItem.AlarmState.DEFAULT) {
                    (containerView.findViewById<View>(R.id.ivType) as ImageView?)?.setBackgroundResource(state.imageRes)
                    (containerView.findViewById<View>(R.id.alarmContainer) as ConstraintLayout).setBackgroundResource(state.backgroundRes)
                    (containerView.findViewById<View>(R.id.tvType) as TextView?)?.setTextColor(ContextCompat.getColor(context, state.typeColor))
                    (containerView.findViewById<View>(R.id.tvStatus) as TextView?)?.setTextColor(ContextCompat.getColor(context, state.statusColor))
                } else {
                    (containerView.findViewById<View>(R.id.ivType) as ImageView?)?.background = defaultTypeBackground
                    (containerView.findViewById<View>(R.id.alarmContainer) as ConstraintLayout).background = defaultContainerBackground
                    defaultTypeColors?.let { (containerView.findViewById<View>(R.id.tvType) as TextView?)?.setTextColor(it) }
                    defaultStatusColors?.let { (containerView.findViewById<View>(R.id.tvStatus) as TextView?)?.setTextColor(it) }
                }
            }
        }
    }
}

/*
 * Gate entry of type ALARM (0) that holds a list of alarm responses. Its table maps an integer
 * alarm type to the character image, background and colour resources used to show that alarm.
 */
package com.renrito.cupping.gate.item

import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResAlarm

class AlarmItem : GateItem() {
    init {
        super.type = GateItem.ALARM
    }

    var alarms: ArrayList<ResAlarm>? = null

    enum class AlarmState(val type: Int, val imageRes: Int, val backgroundRes: Int, val statusColor: Int, val typeColor: Int) {
        CONFIRM_ORDER(1, R.drawable.character_pick_01, R.drawable.round_15_white_background, R.color.pickup_status_color, R.color.pickup_type_color),
        MAKE_PICKUP_ORDER(2, R.drawable.character_pick_02, R.drawable.round_15_white_background, R.color.pickup_status_color, R.color.pickup_type_color),
        MAKE_DELIVERY_ORDER(3, R.drawable.character_delivery_01, R.drawable.round_15_purple_background, R.color.delivery_status_color, R.color.delivery_type_color),
        COMPLETE_PICKUP_ORDER(4, R.drawable.character_pick_03, R.drawable.round_15_yellow_background, R.color.pickup_status_color, R.color.pickup_type_color),
        /**
         * DEFAULT stores -1 in every field, and those values are not resource ids.
         */
        DEFAULT(-1, -1, -1, -1, -1);
    }

    companion object {
        /**
         * Compares the code with each state's type in turn. For example, 3 yields
         * MAKE_DELIVERY_ORDER, while an unmatched code such as 0 or 5 falls through to DEFAULT.
         */
        fun getState(type: Int): AlarmState = if (type == AlarmState.CONFIRM_ORDER.type) {
            AlarmState.CONFIRM_ORDER
        } else if (type == AlarmState.MAKE_PICKUP_ORDER.type) {
            AlarmState.MAKE_PICKUP_ORDER
        } else if (type == AlarmState.MAKE_DELIVERY_ORDER.type) {
            AlarmState.MAKE_DELIVERY_ORDER
        } else if (type == AlarmState.COMPLETE_PICKUP_ORDER.type) {
            AlarmState.COMPLETE_PICKUP_ORDER
        } else {
            AlarmState.DEFAULT
        }
    }
}

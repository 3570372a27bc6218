/*
 * Home list entry tagged HOME_ALARM that carries a list of ResAlarm. It also maps an integer
 * pickup-state code to the drawable and color resources used to display that state, and getState
 * turns a code into a PickupState, falling back to DEFAULT for unknown codes.
 */
package com.renrito.cupping.template.data

import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResAlarm

class HomeAlarmItem : ListItem() {

    var alarms: ArrayList<ResAlarm>? = null

    init {
        type = HOME_ALARM
    }

    /**
     * Each constant pairs its numeric code with a character image, a rounded background and status
     * and type colors. DEFAULT holds -1 in every field instead of a resource.
     */
    enum class PickupState(val type: Int, val imageRes: Int, val backgroundRes: Int, val statusColor: Int, val typeColor: Int) {
         CONFIRM_ORDER(1, R.drawable.character_pick_01, R.drawable.round_15_white_background, R.color.pickup_status_color, R.color.pickup_type_color),
         MAKE_PICKUP_ORDER(2, R.drawable.character_pick_02, R.drawable.round_15_white_background, R.color.pickup_status_color, R.color.pickup_type_color),
         MAKE_DELIVERY_ORDER(3, R.drawable.character_delivery_01, R.drawable.round_15_purple_background, R.color.delivery_status_color, R.color.delivery_type_color),
         COMPLETE_PICKUP_ORDER(4, R.drawable.character_pick_03, R.drawable.round_15_yellow_background, R.color.pickup_status_color, R.color.pickup_type_color),
         DEFAULT(-1, -1, -1, -1, -1)
    }

    companion object {
        /**
         * For example, getState(3) gives MAKE_DELIVERY_ORDER, while getState(0) or getState(5)
         * gives DEFAULT.
         */
        fun getState(type: Int) : PickupState {
            return when(type) {
                PickupState.CONFIRM_ORDER.type -> PickupState.CONFIRM_ORDER
                PickupState.MAKE_PICKUP_ORDER.type -> PickupState.MAKE_PICKUP_ORDER
                PickupState.MAKE_DELIVERY_ORDER.type -> PickupState.MAKE_DELIVERY_ORDER
                PickupState.COMPLETE_PICKUP_ORDER.type -> PickupState.COMPLETE_PICKUP_ORDER
                else -> PickupState.DEFAULT
            }
        }
    }

}

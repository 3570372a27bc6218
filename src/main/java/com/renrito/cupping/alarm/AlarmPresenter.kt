/*
 * Contract for a presenter that sends a push-setting request for one device.
 */
package com.renrito.cupping.alarm

import com.renrito.cupping.screen.base.Presenter

interface AlarmPresenter : Presenter<AlarmView> {
    fun requestAlarm(token: String, deviceID: String, push_type: Int)
}

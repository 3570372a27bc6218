/*
 * Declares the presenter contract for the full event list screen.
 */
package com.renrito.cupping.event.full

import com.renrito.cupping.screen.base.Presenter

interface FullEventPresenter : Presenter<FullEventView> {
    fun requestFullEvent(latitude: Double, longitude: Double, loading: Boolean)
}

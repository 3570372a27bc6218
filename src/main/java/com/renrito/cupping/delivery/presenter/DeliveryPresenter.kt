/*
 * Declares the delivery home presenter's single request, taking coordinates and a loading flag.
 */
package com.renrito.cupping.delivery.presenter

import com.renrito.cupping.screen.base.Presenter

interface DeliveryPresenter : Presenter<DeliveryView> {
    fun requestDelivery(latitude: Double, longitude: Double,isLoading:Boolean)
}

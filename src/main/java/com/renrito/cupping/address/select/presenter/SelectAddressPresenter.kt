/*
 * Declares the select-address actions: looking up addresses for a coordinate, marking an address
 * as current, and picking one as the selection.
 */
package com.renrito.cupping.address.select.presenter

import com.renrito.cupping.network.response.ResAddress
import com.renrito.cupping.screen.base.Presenter

interface SelectAddressPresenter: Presenter<SelectAddressView> {
    /**
     * Takes longitude before latitude.
     */
    fun requestAddress(longitude: Double, latitude: Double)
    fun setCurrentAddress(address: ResAddress?)
    fun setSelectAddress(address: ResAddress?)
}

/*
 * Ties the Presenter contract to DisposableView and adds no members of its own.
 */
package com.renrito.cupping.delivery.base.contract

import com.renrito.cupping.screen.base.Presenter

interface DisposablePresenter : Presenter<DisposableView>

/*
 * Presenter contract bound to a DisposableView, adding no members of its own.
 */
package com.renrito.cupping.delivery.store2

import com.renrito.cupping.screen.base.Presenter

interface DisposablePresenter : Presenter<DisposableView>

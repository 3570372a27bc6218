/*
 * Pairs LoadingView with DisposablePresenter and declares nothing beyond that pairing.
 */
package com.renrito.cupping.delivery.base.contract

import com.renrito.cupping.screen.base.LoadingView

interface DisposableView : LoadingView<DisposablePresenter>

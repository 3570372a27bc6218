/*
 * View contract paired with DisposablePresenter, declaring nothing beyond LoadingView.
 */
package com.renrito.cupping.delivery.store2

import com.renrito.cupping.screen.base.LoadingView

interface DisposableView : LoadingView<DisposablePresenter> {

}

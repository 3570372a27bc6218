package com.renrito.cupping.screen.home.alternate.contract

import com.renrito.cupping.screen.base.LoadingView

/**
 * [DisposablePresenter]와 짝을 이루는 View
 *
 * @see [LoadingView] */
interface DisposableView : LoadingView<DisposablePresenter>

package com.renrito.cupping.screen.home.disposable.contract

import com.renrito.cupping.screen.base.LoadingView

/**
 * [DisposablePresenter]와 짝을 이루는 View
 * */
interface DisposableView : LoadingView<DisposablePresenter>

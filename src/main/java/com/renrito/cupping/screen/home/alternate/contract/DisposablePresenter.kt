package com.renrito.cupping.screen.home.alternate.contract

import com.renrito.cupping.screen.base.Presenter

/**
 * Disposable 관리 기능만 가지는 [Presenter]
 *
 * addDisposable, unDisposable 은 [Presenter]의 기본 구현을 그대로 사용함
 */
interface DisposablePresenter : Presenter<DisposableView>

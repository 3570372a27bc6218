package com.renrito.cupping.screen.home.alternate.contract

import io.reactivex.disposables.CompositeDisposable

/**
 * [DisposablePresenter]의 구현체
 * */
class DisposablePresenterImpl : DisposablePresenter
{
    /** Disposable들을 모아두는 CompositeDisposable */
    override var mCompositeDisposable = CompositeDisposable()

    /** View를 보관하지 않으므로 아무 작업도 하지 않음 */
    override fun setView(view: DisposableView?)
    {
    }
}

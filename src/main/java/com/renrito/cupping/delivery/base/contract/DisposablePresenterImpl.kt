/*
 * Implements DisposablePresenter with only a replaceable CompositeDisposable. setView ignores its
 * argument, so no view is ever held.
 */
package com.renrito.cupping.delivery.base.contract

import io.reactivex.disposables.CompositeDisposable

class DisposablePresenterImpl: DisposablePresenter {
    private var compositeDisposable = CompositeDisposable()

    override var mCompositeDisposable: CompositeDisposable
        get() = compositeDisposable
        set(compositeDisposable) {
            this.compositeDisposable = compositeDisposable
        }

    override fun setView(view: DisposableView?) {
    }
}

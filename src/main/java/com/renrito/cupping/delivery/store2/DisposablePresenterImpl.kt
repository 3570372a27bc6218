/*
 * DisposablePresenter that holds only a CompositeDisposable; its setView body is empty.
 */
package com.renrito.cupping.delivery.store2

import io.reactivex.disposables.CompositeDisposable

class DisposablePresenterImpl  : DisposablePresenter {
    override var mCompositeDisposable : CompositeDisposable? = CompositeDisposable()

    override fun setView(view: DisposableView?) {

    }
}

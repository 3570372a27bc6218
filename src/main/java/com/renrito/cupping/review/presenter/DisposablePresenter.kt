/*
 * A review base presenter that holds a fresh disposable container and ignores any view passed to
 * it.
 */
package com.renrito.cupping.review.presenter

import io.reactivex.disposables.CompositeDisposable

class DisposablePresenter : ReviewBasePresenter {

    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun setView(view: ReviewBaseView?) {}
}

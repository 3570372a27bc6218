/*
 * Presenter contract holding a view and an optional CompositeDisposable; both helpers do nothing
 * when that container is null.
 */
package com.renrito.cupping.screen.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

interface Presenter<View : LoadingView<*>> {
    val mCompositeDisposable: CompositeDisposable?
    fun setView(view: View?)

    fun addDisposable(disposable: Disposable) = mCompositeDisposable?.add(disposable)

    /**
     * clear, unlike dispose, leaves the container able to take new subscriptions.
     */
    fun unDisposable() = mCompositeDisposable?.clear()
}

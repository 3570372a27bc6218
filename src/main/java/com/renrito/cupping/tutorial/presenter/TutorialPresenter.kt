/*
 * Tutorial presenter with its own disposable container; setView ignores the view, so no reference
 * is kept.
 */
package com.renrito.cupping.tutorial.presenter

class TutorialPresenter : TutorialContract {

    override var mCompositeDisposable: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    override fun setView(view: TutorialView?) {}
}

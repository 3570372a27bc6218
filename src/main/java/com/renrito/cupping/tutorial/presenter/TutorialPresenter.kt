package com.renrito.cupping.tutorial.presenter

class TutorialPresenter : TutorialContract {

    override var mCompositeDisposable: g.a.t0.b = g.a.t0.b()

    /**
     * The view passed in is not stored, so this presenter never calls back.
     */
    override fun setView(view: TutorialView) {}
}

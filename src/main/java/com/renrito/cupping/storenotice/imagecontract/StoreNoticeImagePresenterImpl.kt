package com.renrito.cupping.storenotice.imagecontract

import io.reactivex.disposables.CompositeDisposable

/**
 * Presenter that does no work: it keeps a fresh CompositeDisposable and ignores the view passed to
 * setView, holding no reference to it.
 */
class StoreNoticeImagePresenterImpl :
    StoreNoticeImagePresenter {
    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun setView(view: StoreNoticeImageView?) {
    }
}

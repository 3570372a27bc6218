/*
 * Passes each recent-address action straight to the attached view and does no work itself;
 * searchKeyword becomes goAddressList. Until setView supplies a view, or after it is given null,
 * every action is dropped without notice.
 */
package com.renrito.cupping.address.recent.presenter

import com.renrito.cupping.network.response.ResAddress
import io.reactivex.disposables.CompositeDisposable

class RecentAddressPresenterImpl : RecentAddressPresenter {
    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var view: RecentAddressView? = null

    override fun setCurrentAddress(address: ResAddress?) {
        view?.setCurrentAddress(address)
    }

    override fun deleteRecentAddress(address: ResAddress?) {
        view?.deleteRecentAddress(address)
    }

    override fun searchKeyword(keyword: String?) {
        view?.goAddressList(keyword)
    }

    override fun setView(view: RecentAddressView?) {
        this.view = view
    }
}

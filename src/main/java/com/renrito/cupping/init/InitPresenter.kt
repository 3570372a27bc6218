/*
 * Declares the init presenter contract: requestInit starts initialisation from a device id, mobile
 * token and OS code, and the disposable overrides only forward to Presenter's defaults.
 */
package com.renrito.cupping.init

import com.renrito.cupping.screen.base.Presenter
import io.reactivex.disposables.Disposable

interface InitPresenter: Presenter<InitView> {

    fun requestInit(deviceId: String, mobileToken: String, os: Int)

    override fun addDisposable(disposable: Disposable): Boolean? {
        return super.addDisposable(disposable)
    }

    override fun unDisposable(): Unit? {
        return super.unDisposable()
    }
}

/*
 * Implements terms consent. requestUseTerms shows loading, posts the param map through TermsApi on
 * the io scheduler, and handles the response on the main thread. Code 1 hands response.data, typed
 * as ResLogin like the login response, to loadUseTerms. Any other code or a null result goes to
 * loadResultCode, and errors go to loadErrorMessage. Loading is hidden in onError or onComplete,
 * not in onNext.
 */
package com.renrito.cupping.account

import com.renrito.cupping.api.service.TermsApi
import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResLogin
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class TermsPresenterImpl: TermsPresenter {
    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var view: TermsView? = null

    //이용약관 동의
    override fun requestUseTerms(param: HashMap<String, Any>) {
        view?.showLoading(true)
        val d = ApiClient.getTicketClient().create<TermsApi>(TermsApi::class.java)
            .useTerms(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResLogin>>() {
                override fun onNext(response: BaseResponse<ResLogin>) {
                    when (response.result?.code) {
                        1 -> { //이용약관 동의 성공
                            // data may still be null on code 1, which is why the view receives it
                            // as ResLogin?.
                            view?.loadUseTerms(response.data)
                        }
                        else -> { //이용약관 실패
                            view?.loadResultCode(response.result)
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }

                override fun onComplete() {
                    view?.showLoading(false)
                }
            })
        addDisposable(d)
    }

    override fun unDisposable() = super.unDisposable()

    override fun setView(view: TermsView?) {
        this.view = view
    }
}

/*
 * Implements login. requestLogin shows loading, sends the map through LoginApi on the io
 * scheduler, and handles the response on the main thread. Result code 1 passes response data to
 * loadLogin and 302 calls loadJoin. Anything else, including a null result, goes to
 * loadResultCode. The loading indicator is hidden only in onError and onComplete.
 */
package com.renrito.cupping.account

import com.renrito.cupping.api.service.LoginApi
import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResLogin
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class LoginPresenterImpl: LoginPresenter {
    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var view: LoginView? = null

    //로그인 요청
    override fun requestLogin(map: HashMap<String, Any>) {
        view?.showLoading(true)
        val d = ApiClient.getTicketClient().create<LoginApi>(LoginApi::class.java)
            .login(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResLogin>>() {
                override fun onNext(response: BaseResponse<ResLogin>) {
                    // onNext leaves loading visible; it is cleared in onComplete, which runs after
                    // onNext when the stream ends.
                    when (response.result?.code) {
                        1 -> { //로그인 정상처리
                            view?.loadLogin(response.data)
                        }
                        302 -> { //가입 필요
                            view?.loadJoin()
                        }
                        else -> { //로그인 실패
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

    /**
     * Set this before calling requestLogin, because with a null view every callback is skipped.
     */
    override fun setView(view: LoginView?) {
        this.view = view
    }
}

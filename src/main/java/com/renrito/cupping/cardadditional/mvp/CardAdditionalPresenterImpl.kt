/*
 * Sends the fields of a ReqCardAdditional to PaymethodApi.postPaymethod and routes the outcome
 * back to the attached view. The request runs on the IO scheduler and its callbacks run on the
 * main thread, so the view methods are always called from the UI thread. The view must be set with
 * setView before the request, or every callback is skipped through the null-safe calls. Loading is
 * turned on before the request and turned off only in onComplete or onError.
 */
package com.renrito.cupping.cardadditional.mvp

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.PaymethodApi
import com.renrito.cupping.network.request.ReqCardAdditional
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResPostCard
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class CardAdditionalPresenterImpl : CardAdditionalPresenter {
/**
 * Nullable so the view can be detached with setView(null); results that arrive after that do
 * nothing.
 */
private var view : CardAdditionalView? = null

override fun setView(view: CardAdditionalView?) {
    this.view = view
}


override var mCompositeDisposable : CompositeDisposable? = CompositeDisposable() // 네트워크 처리시 필요한 디스포저블


override fun requestCardAdditional(cardInfo : ReqCardAdditional) {
    view?.showLoading(true)
    // number and companyNo are sent as strings through toString(), and the other fields are passed
    // as they are, in the order postPaymethod takes them.
    val disposable : Disposable = ApiClient.getDeliveryClient().create(PaymethodApi::class.java).postPaymethod(
        cardInfo.type,
        cardInfo.number.toString(),
        cardInfo.validYear,
        cardInfo.validMonth,
        cardInfo.birth,
        cardInfo.companyNo.toString(),
        cardInfo.pass
    ).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith( object : DisposableObserver<BaseResponse<ResPostCard>>(){
            override fun onComplete() {
                // 로딩처리 종료
                view?.showLoading(false)

            }

            override fun onError(e: Throwable) {
                // 로딩처리 종료
                view?.showLoading(false)
                // 에러메세지 리턴
                view?.loadErrorMessage(e)
            }

            override fun onNext(t: BaseResponse<ResPostCard>) {
                // A null result also takes this branch, since null != 1. For example, code 1
                // delivers t.data, while code 0 or a missing result goes to loadResultCode.
                if(t.result?.code !=  1 ) {
                    view?.loadResultCode(t.result)
                }else{
                    view?.loadCardAdditional(t.data)
                }
            }
        })
    // The Disposable from subscribeWith is handed to addDisposable so the subscription is kept
    // rather than discarded.
    addDisposable(disposable)

}


}

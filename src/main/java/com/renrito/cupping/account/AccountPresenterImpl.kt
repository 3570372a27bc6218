/*
 * Implements the account screen's presenter. Each request method builds a service from the ticket
 * client and runs one call on the io scheduler. It then delivers the response to the attached
 * AccountView on the Android main thread. A success code goes to a dedicated view callback; any
 * other code, including a null result, goes to loadResultCode, and a thrown error goes to
 * loadErrorMessage. The view must be attached with setView before requesting, because while it is
 * null every callback is skipped. Each subscription is registered through addDisposable.
 */
package com.renrito.cupping.account

import com.renrito.cupping.api.service.LogoutApi
import com.renrito.cupping.api.service.MemberApi
import com.renrito.cupping.api.service.PaymethodApi
import com.renrito.cupping.api.service.WalletApi
import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.MemberInfo
import com.renrito.cupping.network.response.ResWallets
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

class AccountPresenterImpl: AccountPresenter {
    /**
     * Holds this presenter's subscriptions; it is created eagerly and exposed as an override of
     * the Presenter contract.
     */
    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    /**
     * Nullable so that responses arriving after setView(null) do nothing instead of reaching a
     * detached screen.
     */
    private var view: AccountView? = null

    //계정 정보 가져오기
    override fun requestMe() {
        // Unlike the password and modify calls, this request does not show the loading indicator
        // first; it only hides it when a response, error or completion arrives.
        val d = ApiClient.getTicketClient().create<MemberApi>(MemberApi::class.java)
                .getMe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<MemberInfo>>() {
                    override fun onNext(response: BaseResponse<MemberInfo>) {
                        view?.showLoading(false)
                        // A null result makes the code null, which falls into the else branch, so
                        // the view then gets loadResultCode(null).
                        when (response.result?.code) {
                            1 -> { //가져오기 성공
                                view?.loadMe(response)
                            }
                            else -> { //가져오기 실패
                                view?.loadResultCode(response.result)
                            }
                        }
                    }

                    // Hides loading before reporting, so the indicator does not stay up after a
                    // failed call.
                    override fun onError(e: Throwable) {
                        view?.showLoading(false)
                        view?.loadErrorMessage(e)
                    }

                    // Also runs after a successful onNext, so showLoading(false) is called twice
                    // on the normal path.
                    override fun onComplete() {
                        view?.showLoading(false)
                    }
                })
        addDisposable(d)
    }

    //현재 pw 확인
    override fun requestCurrentPwValidation(pw: String) {
        // Shows loading before subscribing so the indicator covers the whole round trip.
        view?.showLoading(true)
        val d = ApiClient.getTicketClient().create<MemberApi>(MemberApi::class.java)
                .postCurrentPW(pw)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
                    override fun onNext(response: BaseResponse<Any>) {
                        view?.showLoading(false)
                        when (response.result?.code) {
                            // Both 1 and 402 reach loadCurrentPwValidation with the full result
                            // object, leaving the view to tell the two cases apart by the code.
                            1, 402 -> { //일치여부 확인 성공
                                view?.loadCurrentPwValidation(response.result)
                            }
                            else -> { //확인 실패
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

    //정보수정
    override fun requestModify(param: HashMap<String, Any>) {
        view?.showLoading(true)
        // param is passed as is to putMe; this method adds or checks no keys.
        val d = ApiClient.getTicketClient().create<MemberApi>(MemberApi::class.java)
                .putMe(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
                    override fun onNext(response: BaseResponse<Any>) {
                        view?.showLoading(false)
                        when (response.result?.code) {
                            // Codes 1 and 201 both count as a finished update and reach loadModify
                            // with the result object.
                            1, 201 -> { //정보 수정 성공
                                view?.loadModify(response.result)
                            }
                            else -> { //수정 실패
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

    //결재카드 리스트 가져오기
    override fun requestWallet() {
        // Loading is neither shown nor hidden for the card list, so any indicator here is up to
        // the caller.
        val d = ApiClient.getTicketClient().create<WalletApi>(WalletApi::class.java)
                .wallet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<ResWallets>>() {
                    // On code 1 the whole response, not just its data, goes to loadWallet.
                    override fun onNext(response: BaseResponse<ResWallets>) {
                        when (response.result?.code) {
                            1 -> { //결재카드 리스트 가져오기 성공
                                view?.loadWallet(response)
                            }
                            else -> { //결재카드 리스트 가져오기 실패
                                view?.loadResultCode(response.result)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        view?.loadErrorMessage(e)
                    }

                    // Empty because this request started no loading state.
                    override fun onComplete() {
                    }
                })
        addDisposable(d)
    }

    //결재카드 삭제
    override fun requestRemoveCard(walletCardId: String) {
        // walletCardId goes straight to deletePaymethod. On success loadRemoveCard gets no
        // arguments, so the view can call requestWallet again if it needs a fresh list.
        val d = ApiClient.getTicketClient().create<PaymethodApi>(PaymethodApi::class.java)
                .deletePaymethod(walletCardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
                    override fun onNext(response: BaseResponse<Any>) {
                        when (response.result?.code) {
                            1 -> { //결재카드 삭제 성공
                                view?.loadRemoveCard()
                            }
                            else -> { //결재카드 삭제 실패
                                view?.loadResultCode(response.result)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        view?.loadErrorMessage(e)
                    }

                    override fun onComplete() {
                    }
                })
        addDisposable(d)
    }

    //로그아웃
    override fun requestLogout() {
        // Logout uses its own LogoutApi service; only code 1 triggers loadLogout, and any other
        // code is handed to loadResultCode.
        val d = ApiClient.getTicketClient().create<LogoutApi>(LogoutApi::class.java)
                .logout() //로그아웃 API 호출
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
                    override fun onNext(response: BaseResponse<Any>) {
                        when (response.result?.code) {
                            1 -> { //로그아웃 처리 성공
                                view?.loadLogout()
                            }
                            else -> { //로그아웃 처리 실패
                                view?.loadResultCode(response.result)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        view?.loadErrorMessage(e)
                    }

                    override fun onComplete() {
                    }
                })
        addDisposable(d) //Presenter에 등록
    }

    /**
     * Delegates to the default unDisposable from the Presenter interface and adds no behaviour.
     */
    override fun unDisposable() = super.unDisposable()

    /**
     * Pass null to detach the view; responses still arrive afterwards but all view calls are
     * skipped.
     */
    override fun setView(view: AccountView?) {
        this.view = view
    }
}

/*
 * Passes filter interaction events straight through to the attached DeliveryFilterView and loads
 * filter data from the ticket client's InitApi rebase call for a latitude and longitude. The
 * pass-through methods do nothing while no view is set. The request turns loading on first, runs
 * on the io scheduler and delivers on the main thread. A result code of 1 passes the data to
 * loadDeliveryCategory, any other code passes the result to loadResultCode, and errors go to
 * loadErrorMessage. Callbacks read the view field when they run, so after setView(null) a late
 * response reaches no view.
 */
package com.renrito.cupping.delivery.list

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.InitApi
import com.renrito.cupping.network.response.ResDeliveryFilterValueItem
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.TicketDeliveryInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * 딜리버리 필터 화면 Presenter
 */
class DeliveryFilterPresenterImpl : DeliveryFilterPresenter {
    /** 화면 */
    private var view: DeliveryFilterView? = null
    /** 디스포저블들 */
    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun changeFilterState(enabled: Boolean, position: Int, values: ArrayList<ResDeliveryFilterValueItem>?, startItemId: Int) {
        view?.changeFilterState(enabled, position, values, startItemId)
    }

    override fun changeSwitchState(item: ResDeliveryFilterValueItem?) {
        view?.changeSwitchState(item)
    }

    override fun requestDeliveryCategory(latitude: Double, longitude: Double) {
        view?.showLoading(true)

        val disposable = ApiClient.getTicketClient().create(InitApi::class.java)
                .rebase(latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<TicketDeliveryInfo>>() {

                    override fun onComplete() {
                        view?.showLoading()
                    }

                    override fun onError(e: Throwable) {
                        // The no-argument showLoading call runs before the error is shown, as it
                        // does in onComplete and onNext.
                        view?.showLoading()
                        view?.loadErrorMessage(e)
                    }

                    override fun onNext(t: BaseResponse<TicketDeliveryInfo>) {
                        view?.showLoading()

                        // A null result counts as not OK, so loadResultCode can receive null.
                        val resultOk = t.result?.code == 1

                        if (resultOk) {
                            view?.loadDeliveryCategory(t.data)

                        } else if (!resultOk) {
                            view?.loadResultCode(t.result)
                        }
                    }
                })

        // Registers the subscription with the Presenter base's addDisposable.
        addDisposable(disposable)
    }

    override fun resetFilter() {
        view?.resetFilter()
    }

    override fun selectFilterValue(index: Int, item: ResDeliveryFilterValueItem?, itemIndex: Int) {
        view?.selectFilterValue(index, item, itemIndex)
    }

    override fun setView(view: DeliveryFilterView?) {
        this.view = view
    }
}

/*
 * Presenter for the home ticket screen. It handles the location permission, loads the service
 * category tab and fetches nearby deals, and reports each outcome to a TicketView given through
 * setView. Network calls run on the io scheduler and deliver on the main thread, and each
 * subscription goes into mCompositeDisposable through addDisposable so all of them can be disposed
 * together. Every view call uses ?., so results that arrive after setView(null) are dropped.
 */
package com.renrito.cupping.home.presenter

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.renrito.cupping.R
import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.DealSearchApi
import com.renrito.cupping.api.service.InitApi
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResTicketList
import com.renrito.cupping.network.response.TicketDeliveryInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class HomePresenter : TicketPresenter {
    /**
     * Holds every subscription this presenter starts.
     */
    override var mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    private var view: TicketView? = null
    override fun requestGPS(activity: Activity) {
        // The permission flow runs only when neither fine nor coarse location is granted; if
        // either is granted, loadGPS is called directly.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            // Permissions are requested only when a rationale should be shown for both; otherwise
            // the view gets failGPS with the denied message. Request code 101 identifies the
            // answer in the permission result callback.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                && ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
            ) {
                ActivityCompat.requestPermissions(activity, arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 101)
            } else {
                // 권한 거부 메시지 출력
                view?.failGPS(activity.getString(R.string.location_permission_denied))
            }
        } else {
            view?.loadGPS()
        }
    }

    override fun requestTab(x : Double, y : Double){
        val api = ApiClient.ticketClient.create(InitApi::class.java)
        // x is sent as lat and y as lon, so callers must pass latitude first.
        val disposable = api.rebase(lat = x, lon = y)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<TicketDeliveryInfo>>() {
                override fun onNext(t: BaseResponse<TicketDeliveryInfo>) {
                    // Every category whose alias is "SERVICE" goes to loadTab, so two matches call
                    // it twice; a null data, ticket or categories value skips the loop.
                    t?.data?.ticket?.categories?.forEach {
                        if (it.alias =="SERVICE"){
                            view?.loadTab(it)
                        }
                    }
                }
                override fun onError(e: Throwable) { view?.loadErrorMessage(e)}
                override fun onComplete() {}
            })
        addDisposable(disposable)
    }

    override fun requestList(params: HashMap<String, Any>) {
        // The loading indicator is hidden again only in onComplete or onError.
        view?.showLoading(true)
        val api = ApiClient.ticketClient.create(DealSearchApi::class.java)
        val disposable = api.aroundDeals(params = params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResTicketList>>() {
                override fun onNext(t: BaseResponse<ResTicketList>) {
                    // A result code of 1 means success; any other code, or a null result, passes
                    // the result to loadResultCode. deals may still be null on success.
                    if (t.result?.code == 1)
                        view?.loadList(response = t.data?.deals)
                    else view?.loadResultCode(result = t.result)
                }
                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }
                override fun onComplete() {
                    // This runs after onNext, so the indicator stays up until the list or the
                    // result code has been handed to the view.
                    view?.showLoading(false)
                }
            })
        addDisposable(disposable)
    }

    override fun setView(view: TicketView?) {
        this.view = view
    }
}

/*
 * Handles the location screen's permission check, address lookup and service-tab loading, and
 * reports to an attached LocationView. requestGPS decides at once from the permission state, while
 * requestAddress and requestTab make network calls on the io scheduler and report on the main
 * thread. In this class, only requestAddress's callbacks turn off the loading indicator that
 * requestGPS turns on; requestTab never touches it. Every view call goes through the nullable
 * view, so results are dropped until setView attaches one.
 */
package com.renrito.cupping.home.presenter

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.AddressApi
import com.renrito.cupping.api.service.InitApi
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResAddress
import com.renrito.cupping.network.response.TicketDeliveryInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class LocationPresenterImpl : LocationPresenter {

    private var view : LocationView? = null
    override var mCompositeDisposable : CompositeDisposable = CompositeDisposable()

    override fun requestGPS(activity: Activity) {

        view?.showLoading(true)

        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        val permissionCheck1 = ContextCompat.checkSelfPermission(activity, permission)
        val permissionCheck2 = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
        // It only goes further when both fine and coarse location are denied; for example, coarse
        // granted with fine denied leads straight to loadGPS.
        if (permissionCheck1 != PackageManager.PERMISSION_GRANTED && permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
            val shouldCheck = ActivityCompat.shouldShowRequestPermissionRationale(activity,permission)
            val shouldCheck2 = ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.ACCESS_COARSE_LOCATION)
            // The system prompt is shown only when a rationale is reported for both permissions;
            // otherwise failGPS is called and nothing is requested.
            if(shouldCheck && shouldCheck2){
                // The answer arrives in the activity's permission-result callback with request
                // code 101, not in this presenter.
                ActivityCompat.requestPermissions(activity,arrayOf(permission,Manifest.permission.ACCESS_COARSE_LOCATION),101)
            }
            else {
                view?.failGPS()
            }
        }
        else {
            view?.loadGPS()
        }
    }

    override fun requestAddress(param : HashMap<String,Any>) {

        val observable = ApiClient.getDeliveryClient().create(AddressApi::class.java).address(param,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<ArrayList<ResAddress>>>() {
                    override fun onComplete() {
                        view?.showLoading(false)
                    }

                    override fun onError(e: Throwable) {
                        view?.showLoading(false)
                        view?.loadErrorMessage(e)
                    }

                    override fun onNext(t: BaseResponse<ArrayList<ResAddress>>) {
                        // Loading is hidden before the result is handed over, and onComplete hides
                        // it again on success. Any code other than 1, including a null result,
                        // goes to loadResultCode.
                        view?.showLoading(false)
                        if (t.result != null && t.result?.code == 1) view?.loadAddress(t)
                        else view?.loadResultCode(t.result)
                    }
                })

        addDisposable(observable)
    }


    override fun requestTab(latitude : Double , longitude: Double) {
        val observable = ApiClient.getTicketClient().create(InitApi::class.java)
                .rebase(latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<TicketDeliveryInfo>>() {
                    // Nothing is done on completion, and requestTab neither shows nor hides
                    // loading.
                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        view?.loadErrorMessage(e)
                    }

                    override fun onNext(t: BaseResponse<TicketDeliveryInfo>) {
                        // Every category aliased "SERVICE" is passed on as a tab
                        t.data?.ticket?.categories?.let {
                            for( category in it)
                            category.alias?.let {
                                // The comparison is case-sensitive, and categories with a null
                                // alias are skipped; if none match, loadTab is never called.
                                if(it.equals("SERVICE")){
                                    view?.loadTab(category)
                                }
                            }
                        }
                    }
                })
        addDisposable(observable)
    }
    override fun goAroundMap() {
        view?.goAroundMap()
    }
    override fun setView(view: LocationView?) {
        this.view = view
    }
}

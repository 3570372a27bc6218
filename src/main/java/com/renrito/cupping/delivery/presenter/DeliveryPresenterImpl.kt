/*
 * Fetches the delivery home screen for a location and turns its template entries into list items
 * for the view. requestDelivery shows the loading state and runs the home call on an IO thread.
 * Back on the main thread, it either builds the item list through loadTemplates or passes a
 * non-success result or an error to the view. Every callback shares the view reference set through
 * setView, so the view must be attached before a request, or its results are dropped. Each
 * subscription goes into mCompositeDisposable so that unDisposable can cancel pending requests.
 */
package com.renrito.cupping.delivery.presenter

import com.renrito.cupping.api.service.BrandApi
import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResDelivery
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.template.data.Template11Item
import com.renrito.cupping.template.data.Template12Item
import com.renrito.cupping.template.data.Template13Item
import com.renrito.cupping.template.data.Template14Item
import com.renrito.cupping.template.data.Template16Item
import com.renrito.cupping.template.data.Template17Item
import com.renrito.cupping.template.data.Template18Item
import com.renrito.cupping.template.data.Template19Item
import com.renrito.cupping.template.data.Template20Item
import com.renrito.cupping.template.data.Template21Item
import com.renrito.cupping.template.data.Template22Item
import com.renrito.cupping.template.data.Template23Item
import com.renrito.cupping.template.data.Template24Item
import com.renrito.cupping.template.data.Template25Item
import com.renrito.cupping.template.data.Template26Item
import com.renrito.cupping.template.data.Template27Item
import com.renrito.cupping.template.data.Template28Item
import com.renrito.cupping.template.data.Template29Item
import com.renrito.cupping.template.data.Template30Item
import com.renrito.cupping.template.data.Template31Item
import com.renrito.cupping.template.data.Template32Item
import com.renrito.cupping.template.data.Template33Item
import com.renrito.cupping.template.data.Template34Item
import com.renrito.cupping.template.data.Template35Item
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

internal class DeliveryPresenterImpl():DeliveryPresenter {

    /**
     * Wraps each response template in the item class matching its template number and keeps the
     * response order; for example, templates numbered 11, 15 and 20 yield a Template11Item and a
     * Template20Item, and 15 is dropped because it has no case.
     */
    private fun loadTemplates(response: ResDelivery?) {

        val list = ArrayList<ListItem>()

        // A null response or a null template list still reaches the view, as an empty list.
        response?.templates?.let {
            for (template in it) {
                when (template.template) {
                    11 -> list.add(Template11Item().apply {
                        resTemplate = template
                    })
                    12 -> list.add(Template12Item().apply {
                        resTemplate = template
                    })
                    13 -> list.add(Template13Item().apply {
                        resTemplate = template
                    })
                    14 -> list.add(Template14Item().apply {
                        resTemplate = template
                    })
                    16 -> list.add(Template16Item().apply {
                        resTemplate = template
                    })
                    17 -> list.add(Template17Item().apply {
                        resTemplate = template
                    })
                    18 -> list.add(Template18Item().apply {
                        resTemplate = template
                    })
                    19 -> list.add(Template19Item().apply {
                        resTemplate = template
                    })
                    20 -> list.add(Template20Item().apply {
                        resTemplate = template
                    })
                    21 -> list.add(Template21Item().apply {
                        resTemplate = template
                    })
                    22 -> list.add(Template22Item().apply {
                        resTemplate = template
                    })
                    23 -> list.add(Template23Item().apply {
                        resTemplate = template
                    })
                    24 -> list.add(Template24Item().apply {
                        resTemplate = template
                    })
                    25 -> list.add(Template25Item().apply {
                        resTemplate = template
                    })
                    26 -> list.add(Template26Item().apply {
                        resTemplate = template
                    })
                    27 -> list.add(Template27Item().apply {
                        resTemplate = template
                    })
                    28 -> list.add(Template28Item().apply {
                        resTemplate = template
                    })
                    29 -> list.add(Template29Item().apply {
                        resTemplate = template
                    })
                    30 -> list.add(Template30Item().apply {
                        resTemplate = template
                    })
                    31 -> list.add(Template31Item().apply {
                        resTemplate = template
                    })
                    32 -> list.add(Template32Item().apply {
                        resTemplate = template
                    })
                    33 -> list.add(Template33Item().apply {
                        resTemplate = template
                    })
                    34 -> list.add(Template34Item().apply {
                        resTemplate = template
                    })
                    35 -> list.add(Template35Item().apply {
                        resTemplate = template
                    })
                    else -> {
                    }
                }
            }
        }
        // loadDelivery is called exactly once per loadTemplates call, even when no template
        // matched.
        view?.loadDelivery(list)
    }
    /**
     * Null until setView is called; every use goes through a safe call, so a detached view just
     * misses updates.
     */
    private var view: DeliveryView? = null
    /**
     * Holds each request subscription added through addDisposable.
     */
    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun addDisposable(disposable: Disposable)=super.addDisposable(disposable)

    /**
     * 배송 홈 요청
     * */
    override fun requestDelivery(latitude: Double, longitude: Double,isLoading:Boolean){
        // The caller's flag decides whether a loading indicator appears; each callback below later
        // calls the no-argument showLoading.
        view?.showLoading(isLoading)
        // Each call builds a fresh client and subscription, so a call made before an earlier one
        // finishes runs alongside it, and each delivers its own result.
        addDisposable(ApiClient.getDeliveryClient()
                .create(BrandApi::class.java)
                .home(latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<ResDelivery>>(){
                    override fun onNext(response: BaseResponse<ResDelivery>) {
                        view?.showLoading()
                        // Only a result code of exactly 1 counts as success; a null result or a
                        // null code compares false, so the view then gets loadResultCode, possibly
                        // with a null result.
                        val isCode = response.result?.code==1
                        when {
                            isCode -> {
                                loadTemplates(response.data)
                            }
                            !isCode -> {
                                view?.loadResultCode(response.result)
                            }
                        }
                    }
                    // Network or parsing failures arrive here instead of onNext, and RxJava sends
                    // no onComplete after an error, so the loading call here must stand on its
                    // own.
                    override fun onError(e: Throwable) {
                        view?.showLoading()
                        view?.loadErrorMessage(e)
                    }
                    // After a normal emission, this follows onNext, so the no-argument showLoading
                    // is called a second time.
                    override fun onComplete() {
                        view?.showLoading()
                    }
                })
        )
    }
    /**
     * Pass null to detach the view; pending requests keep running, but their results go nowhere.
     */
    override fun setView(view: DeliveryView?) {
        this.view = view
    }
    /**
     * Delegates to the Presenter interface's default implementation, as addDisposable does.
     */
    override fun unDisposable()=super.unDisposable()
}

/*
 * Loads the home screen and runs two favorite-store requests, reporting each outcome to the view.
 * requestHome fetches the home data for a location, and a success code with data sends it to
 * bindHome. bindHome maps each template to its matching item type by number and appends the footer
 * last before calling loadHome. The two favorite requests follow one pattern: show loading, then
 * call a dedicated view method on code 1 or loadResultCode otherwise. The three goto methods
 * forward straight to the view, which is set through setView.
 */
package com.renrito.cupping.gatealarm.mvp

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.EventApi
import com.renrito.cupping.api.service.FavoriteApi
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResGateHome
import com.renrito.cupping.network.response.ResAlarm
import com.renrito.cupping.template.data.HomeFooterItem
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
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class HomePresenterImpl : HomePresenter {
    /**
     * Null until setView is called or after setView(null); every call uses ?. so late callbacks
     * are dropped rather than failing.
     */
    private var view: HomeView? = null
    /**
     * Required by the Presenter contract; each of the three requests started here passes its
     * subscription to addDisposable.
     */
    override var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Keeps the server's template order and puts the footer after all templates; with no templates
     * and no footer the view still receives an empty list. A null gate leaves the view untouched,
     * but requestHome only calls this with non-null data.
     */
    private fun bindHome(gate: ResGateHome?) {
        val items = ArrayList<ListItem>()
        gate?.let {
            val templates = it.templates
            // A null or empty template list skips straight to the footer.
            if (!templates.isNullOrEmpty()) {
                for (template in templates) {
                    // unknown template numbers are skipped
                    when (template.template) {
                        // Each branch creates the item type whose number matches template.template
                        // and stores the raw template on it; for example, a template numbered 24
                        // becomes a Template24Item.
                        11 -> Template11Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        12 -> Template12Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        13 -> Template13Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        14 -> Template14Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        16 -> Template16Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        17 -> Template17Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        18 -> Template18Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        19 -> Template19Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        20 -> Template20Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        21 -> Template21Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        22 -> Template22Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        23 -> Template23Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        24 -> Template24Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        25 -> Template25Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        26 -> Template26Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        27 -> Template27Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        28 -> Template28Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        29 -> Template29Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        30 -> Template30Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        31 -> Template31Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        32 -> Template32Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        33 -> Template33Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        34 -> Template34Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                        35 -> Template35Item().apply { this.resTemplate = template }.run {
                            items.add(this)
                        }
                    }
                }
            }
            // The footer is optional and, when present, is the last item; it is added even when
            // there are no templates.
            it.footer?.let {footer ->
                val item = HomeFooterItem()
                item.resFooter = footer
                items.add(item)
            }
            // loadHome is called inside let, so it is reached only for a non-null gate.
            view?.loadHome(items)
        }
    }


    /**
     * The three goto methods pass their argument to the matching view method unchanged, including
     * a null url.
     */
    override fun gotoAlarmDetail(data: ResAlarm) {
        view?.gotoAlarmDetail(data)
    }

    override fun gotoWebBrowser(url: String?) {
        view?.gotoWebBrowser(url)
    }

    override fun gotoWebView(url: String?) {
        view?.gotoWebView(url)
    }

    override fun requestConvertFavoriteStoresToFrequenter() {
        // Unlike requestHome, the indicator is always shown here; onError and onComplete both hide
        // it, since a finished stream ends in exactly one of them.
        view?.showLoading(true)
        // Uses deliveryClient rather than ticketClient; the call runs on an IO thread and the
        // callbacks run on the Android main thread.
        ApiClient.deliveryClient.create(FavoriteApi::class.java)
            .convertToFrequenter()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }

                override fun onComplete() {
                    view?.showLoading(false)
                }

                override fun onNext(t: BaseResponse<Any>) {
                    // Only code 1 counts as success; a null result compares as not equal to 1 and
                    // is passed on as null to loadResultCode.
                    if (t.result?.code == 1) {
                        view?.loadConvertToFrequenterStores()
                    } else {
                        view?.loadResultCode(t.result)
                    }
                }
            }).run {
                addDisposable(this)
            }
    }

    override fun requestHome(latitude: Double, longitude: Double, loading: Boolean, deepLink: Boolean) {
        // The loading flag lets a silent refresh skip the indicator; both endings of the stream
        // hide it regardless.
        view?.showLoading(loading)
        ApiClient.ticketClient.create(EventApi::class.java)
            .gate(latitude, longitude)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResGateHome>>() {
                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                    // The deep link is followed once the stream ends, whether it failed or
                    // completed, so it runs after any home data has been bound in onNext.
                    if (deepLink) {
                        view?.gotoDeepLink()
                    }
                }

                override fun onComplete() {
                    view?.showLoading(false)
                    if (deepLink) {
                        view?.gotoDeepLink()
                    }
                }

                override fun onNext(t: BaseResponse<ResGateHome>) {
                    if (t.result?.code == 1) {
                        // A success code with no data is reported as an error using a bare
                        // Throwable that carries no message.
                        t.data?.let {
                            bindHome(it)
                        } ?: run {
                            view?.loadErrorMessage(Throwable())
                        }
                    } else {
                        // A failed result code reaches loadResultCode only; nothing is bound and
                        // loadHome is not called.
                        view?.loadResultCode(t.result)
                    }
                }
            }).run {
                addDisposable(this)
            }
    }

    override fun requestRemoveFavorite() {
        view?.showLoading(true)
        // Same flow as the frequenter conversion: loading is always shown, and only code 1 reaches
        // loadFavoriteStoreRemoval.
        ApiClient.deliveryClient.create(FavoriteApi::class.java)
            .removeFavoriteStores()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
                override fun onError(e: Throwable) {
                    view?.showLoading(false)
                    view?.loadErrorMessage(e)
                }

                override fun onComplete() {
                    view?.showLoading(false)
                }

                override fun onNext(t: BaseResponse<Any>) {
                    if (t.result?.code == 1) {
                        view?.loadFavoriteStoreRemoval()
                    } else {
                        view?.loadResultCode(t.result)
                    }
                }
            }).run {
                addDisposable(this)
            }
    }

    /**
     * Passing null detaches the view; requests still in flight then finish without reaching any
     * view.
     */
    override fun setView(view: HomeView?) {
        this.view = view
    }
}

/*
 * Drives the notice screen by fetching paged notices and coupon downloads over Rx, turning server
 * rows into typed list items and reporting each outcome to the attached NoticeView. The page field
 * is shared state: requestFirstNotices resets it to 1, and requestNextNotices overwrites it before
 * loadNotices reads it to build the request. Work runs on the io scheduler and results arrive on
 * the main thread. Each callback reaches the screen through the nullable view, so results that
 * arrive after setView(null) are dropped. Every subscription is passed to addDisposable.
 */
package com.renrito.cupping.notice.presenter2

import com.renrito.cupping.api2.ApiClients
import com.renrito.cupping.api.service.CouponApi
import com.renrito.cupping.api.service.MyNoticeApi
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResNotificationCenter
import com.renrito.cupping.network.response.ResNotificationCenterItem
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.notification.model.AdvertisingItem
import com.renrito.cupping.notification.model.EmptyItem
import com.renrito.cupping.notification.model.FooterItem
import com.renrito.cupping.notification.model.FranchiseItem
import com.renrito.cupping.notification.model.NotificationItem
import com.renrito.cupping.notification.model.PartnersItem
import com.renrito.cupping.notification.model.ReceptionItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class NoticePresenterImpl : NoticePresenter {
    /**
     * Null until setView is called or after it is cleared; every view call is a safe call, so
     * callbacks arriving then do nothing.
     */
    private var view: NoticeView? = null

    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
    /**
     * Page number sent with the next notice request; it is read when loadNotices builds the call,
     * so it must be set before that call.
     */
    private var page: Int = 1

    override fun setView(view: NoticeView?) {
        this.view = view
    }

    /**
     * Forwards the tap straight to the view without any network call.
     */
    override fun clickCouponBox(couponId: String?, enabled: Int, type: String) {
        view?.clickCouponBox(couponId, enabled, type)
    }

    override fun requestFirstNotices(showLoading: Boolean) {
        // Resetting to 1 makes this a fresh load, and isFirst true tells showNotices to use
        // loadFirstNoticeList instead of appending.
        page = 1
        this.loadNotices(true, showLoading)
    }

    override fun requestNextNotices(page: Int) {
        // The caller supplies the page number; nothing checks that it follows the last page
        // loaded.
        this.page = page
        this.loadNotices(false)
    }

    /**
     * showProgress only decides whether the spinner is shown at the start; next-page loads use the
     * default true. The spinner is hidden in onComplete or onError either way.
     */
    private fun loadNotices(isFirst: Boolean, showProgress: Boolean = true) {
        view?.showLoading(showProgress)
        addDisposable(
            ApiClients.getDeliveryClient()
                .create(MyNoticeApi::class.java)
                .getNotices(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<ResNotificationCenter>>() {
                    override fun onComplete() {
                        view?.showLoading(false)
                    }

                    override fun onNext(t: BaseResponse<ResNotificationCenter>) {
                        // result code 1 means the request succeeded
                        if (t.result?.code == 1) {
                            this@NoticePresenterImpl.showNotices(
                                isFirst,
                                t.data?.items,
                                t.data?.footerText,
                                t.paging
                            )
                        } else {
                            // Any other code, including a null result, goes to the view unchanged
                            // and no list update is made; the spinner stays until onComplete.
                            view?.loadResultCode(t.result)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // onComplete is not called after onError in RxJava, so the spinner has to
                        // be hidden here as well.
                        view?.showLoading(false)
                        view?.loadErrorMessage(e)
                    }

                })
        )
    }

    /**
     * Builds the items for one page and then hands them to loadFirstNoticeList or
     * loadNextNoticeList, depending on isFirst.
     */
    private fun showNotices(
        isFirst: Boolean,
        items: ArrayList<ResNotificationCenterItem>?,
        footerText: String?,
        paging: ResPaging?
    ) {
        var currentID: String? = null
        val notices = arrayListOf<NotificationItem>()
        // An empty or missing first page becomes a single EmptyItem with a null currentID and no
        // footer. An empty later page falls through and delivers only the footer, if there is one,
        // or an empty list.
        if (items.isNullOrEmpty() && isFirst) {
            notices.add(EmptyItem())
            // The elvis to Unit lets this early return type-check as Unit whether or not a view is
            // attached.
            return view?.loadFirstNoticeList(notices, null, paging) ?: Unit
        }

        // currentID is taken from the first row before any filtering, so it can belong to a row
        // whose type is later skipped.
        items?.let { it ->
            currentID = it.firstOrNull()?.notificationID
            // Rows whose type is not one of the four strings below match no branch and are dropped
            // silently.
            it.forEach { item ->
                when (item.type) {
                    "AD" -> {
                        notices.add(
                            AdvertisingItem().apply {
                                notificationID = item.notificationID
                                title = item.title
                                content = item.content
                                link = item.link
                                images = item.images
                                created = item.created
                                // Every ad, franchise and partners item starts enabled with its
                                // coupon marked not downloaded, whatever the server row holds.
                                isEnabled = true
                                isCouponDownloaded = false
                                coupon = item.coupon
                                profile = item.profile
                            }
                        )
                    }
                    "FRANCHISE" -> {
                        notices.add(
                            FranchiseItem().apply {
                                notificationID = item.notificationID
                                title = item.title
                                content = item.content
                                link = item.link
                                images = item.images
                                created = item.created
                                isEnabled = true
                                isCouponDownloaded = false
                                coupon = item.coupon
                                profile = item.profile
                            }
                        )
                    }
                    "PARTNERS" -> {
                        notices.add(
                            PartnersItem().apply {
                                notificationID = item.notificationID
                                title = item.title
                                content = item.content
                                link = item.link
                                images = item.images
                                created = item.created
                                isEnabled = true
                                isCouponDownloaded = false
                                coupon = item.coupon
                                profile = item.profile
                            }
                        )
                    }
                    "RECEPTION" -> {
                        // Reception items copy a smaller field set with no title, coupon, profile
                        // or flags, but they carry histories.
                        notices.add(
                            ReceptionItem().apply {
                                notificationID = item.notificationID
                                images = item.images
                                content = item.content
                                link = item.link
                                created = item.created
                                histories = item.histories
                            }
                        )
                    }
                }
            }
        }

        // The footer is appended after the rows on every page that has footer text, not only on
        // the first page.
        if (!footerText.isNullOrEmpty()) {
            notices.add(FooterItem().apply { title = footerText })
        }

        if (isFirst) {
            view?.loadFirstNoticeList(notices, currentID, paging)
        } else {
            view?.loadNextNoticeList(notices, paging)
        }
    }

    override fun requestCouponDownload(key: String, enabled: Int, type: String) {
        // The spinner is shown for every download and is hidden only in onComplete or onError.
        view?.showLoading(true)
        addDisposable(
            ApiClients.getDeliveryClient()
                .create(CouponApi::class.java)
                .downloadCoupon(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
                    override fun onNext(t: BaseResponse<Any>) {
                        // 401: coupon is disabled, 201: coupon downloaded
                        when (t.result?.code) {
                            401 -> view?.loadCouponDisabled(
                                t.result,
                                enabled,
                                type
                            )
                            201 -> view?.loadCouponDownload(
                                enabled,
                                type
                            )
                            else -> view?.loadResultCode(t.result)
                        }
                    }

                    override fun onComplete() {
                        view?.showLoading(false)
                    }

                    override fun onError(e: Throwable) {
                        view?.showLoading(false)
                        view?.loadErrorMessage(e)
                    }
                })
        )
    }
}

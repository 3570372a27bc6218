/*
 * Gets the home screen's gate data and push-setting results over the network and passes them to a
 * HomeView, and relays navigation requests to that view. requestGate fetches the gate response
 * and, on result code 1, buildGateList turns it into an ordered list of GateItem rows for
 * loadGate. requestPush sends the push choice and reports success through loadPush. Both requests
 * run on the io scheduler, deliver on the Android main thread, and are handed to addDisposable.
 * Every view call is null-safe, so once setView(null) runs, results and navigation are dropped
 * silently.
 */
package com.renrito.cupping.home

import com.renrito.cupping.api.service.GateApi
import com.renrito.cupping.api.service.PushSettingApi
import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.gate.item.AdvertiseBannerItem
import com.renrito.cupping.gate.item.AlarmItem
import com.renrito.cupping.gate.item.CompanyItem
import com.renrito.cupping.gate.item.FavoriteStoresItem
import com.renrito.cupping.gate.item.GateItem
import com.renrito.cupping.gate.item.KakaoPlusBannerItem
import com.renrito.cupping.gate.item.MenuItem
import com.renrito.cupping.gate.item.MyInfoItem
import com.renrito.cupping.gate.item.NoticeItem
import com.renrito.cupping.gate.item.PromotionBannerItem
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResGate
import com.renrito.cupping.network.response.ResFavoriteStore
import com.renrito.cupping.network.response.ResAlarm
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers.io

class HomePresenterImpl : HomePresenter {

    /**
     * Set by setView and may be null, so every call below goes through ?. and does nothing while
     * no view is attached.
     */
    private var mView: HomeView? = null

    override var mCompositeDisposable = CompositeDisposable()

    override fun setView(view: HomeView?) {
        mView = view
    }

    /**
     * Fixed row order: alarm, promotion banner, my info, one advertise row for each banner after
     * the first, favorite stores, notice, five menu rows, channel banner, company footer. With
     * three banners that is 14 rows. If u is null, nothing is built and loadGate is never called.
     */
    private fun buildGateList(u: ResGate?) {
        val list = arrayListOf<GateItem>()

        u?.let {

            // Carries topAlarm as given, null included; the row is always added.
            var item: GateItem = AlarmItem().apply {
                alarms = it.topAlarm
            }
            list.add(item)

            // Only the first banner goes here. With no banners the row is still added but
            // resTemplate stays unset. The elvis binds tighter than >, so a null list counts as
            // size 0.
            item = PromotionBannerItem().apply {
                if (it.banners?.size ?: 0 > 0) {
                    resTemplate = it.banners?.get(0)
                }
            }
            list.add(item)

            item = MyInfoItem().apply {
                point = it.pointRemainAmountText
                usableTicket = it.usableTicketCount
                usableCoupon = it.usableCouponCount
            }
            list.add(item)

            // Index 0 is skipped because it is already the promotion banner. With banners [A, B,
            // C], only B and C become AdvertiseBannerItem rows.
            it.banners?.let { banners ->
                if (banners.size > 0) {
                    banners.forEachIndexed { index, item ->

                        if (index > 0) {
                            item.apply {
                                val adBanner = AdvertiseBannerItem()
                                adBanner.resTemplate = item
                                list.add(adBanner)
                            }
                        }
                    }
                }
            }


            item = FavoriteStoresItem().apply {
                favoriteStores = it.favoriteStores
            }
            list.add(item)

            item = NoticeItem().apply {
                notice = it.notice
            }
            list.add(item)

            item = MenuItem().apply {
                menu = MenuItem.MenuType.REVIEW
            }
            list.add(item)

            item = MenuItem().apply {
                menu = MenuItem.MenuType.MY_INFO
            }
            list.add(item)

            item = MenuItem().apply {
                menu = MenuItem.MenuType.FAQ
            }
            list.add(item)

            item = MenuItem().apply {
                menu = MenuItem.MenuType.QNA
            }
            list.add(item)

            item = MenuItem().apply {
                menu = MenuItem.MenuType.SETTING
            }
            list.add(item)

            // This link is fixed in code and does not come from the response.
            item = KakaoPlusBannerItem().apply {
                link = "https://pf.kakao.com/_exampleChannel"
            }
            list.add(item)

            item = CompanyItem().apply {
                link = it.links
                footer = it.footer
            }
            list.add(item)

            // Passes the raw response along with the list, so the view can read fields that were
            // not turned into rows.
            mView?.loadGate(list, it)

        }
    }

    /**
     * The spinner is hidden in onNext, onError and onComplete. A success then calls
     * showLoading(false) twice, once in onNext and once in onComplete.
     */
    override fun requestGate() {
        mView?.showLoading(true)

        addDisposable(ApiClient.getTicketClient().create(GateApi::class.java).gate()
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<ResGate>>() {
                    override fun onNext(t: BaseResponse<ResGate>) {
                        mView?.showLoading(false)

                        // Code 1 is treated as success. Any other code, or a null result, goes to
                        // loadResultCode without building a list.
                        if (t.result?.code == 1) {
                            buildGateList(t.data)
                        } else {
                            mView?.loadResultCode(t.result)
                        }
                    }

                    // Network or parsing failures land here instead of onNext, so the spinner must
                    // be hidden here too.
                    override fun onError(e: Throwable) {
                        mView?.showLoading(false)
                        mView?.loadErrorMessage(e)
                    }

                    override fun onComplete() {
                        mView?.showLoading(false)
                    }
                }))

    }

    /**
     * Unlike requestGate, this shows no loading indicator.
     */
    override fun requestPush(mobileToken: String, deviceId: String, push: Boolean) {
        // The API takes the flag as an integer: true is sent as 1 and false as 0.
        addDisposable(ApiClient.getTicketClient().create(PushSettingApi::class.java).pushSetting(mobileToken, deviceId, if (push) 1 else 0)
                .subscribeOn(io())
                .observeOn(mainThread())
                .subscribeWith(object : DisposableObserver<BaseResponse<Any>>() {
                    override fun onNext(t: BaseResponse<Any>) {
                        if (t.result?.code == 1) {
                            // Echoes the requested push value, not a value read back from the
                            // server, along with the server's message.
                            mView?.loadPush(push, t.result?.message)
                        } else {
                            mView?.loadResultCode(t.result)
                        }
                    }

                    override fun onError(e: Throwable) {
                        mView?.loadErrorMessage(e)
                    }

                    override fun onComplete() {

                    }
                }))
    }

    /**
     * All go* methods only forward to the view of the same name and keep no state.
     */
    override fun goLoginPage() {
        mView?.goLoginPage()
    }

    /**
     * Not declared in HomePresenter, so it can only be reached through a HomePresenterImpl
     * reference.
     */
    fun goTicketMain() {
        mView?.goTicketMain()
    }

    override fun goPointPage() {
        mView?.goPointPage()
    }

    override fun goCouponListPage() {
        mView?.goCouponListPage()
    }

    override fun goMyTicketPage() {
        mView?.goMyTicketPage()
    }

    override fun goWebView(url: String?) {
        mView?.goWebView(url)
    }

    override fun goMyInfoPage() {
        mView?.goMyInfoPage()
    }

    override fun goReviewPage() {
        mView?.goReviewPage()
    }

    override fun goQnaPage() {
        mView?.goQnaPage()
    }

    override fun goFaqPage() {
        mView?.goFaqPage()
    }

    override fun goSettingPage() {
        mView?.goSettingPage()
    }

    /**
     * Position is passed on unchanged. Through the interface it defaults to 0.
     */
    override fun goFavoritePage(position: Int) {
        mView?.goFavoritePage(position)
    }

    override fun goDeliveryMain() {
        mView?.goDeliveryMain()
    }

    override fun goPurchasePage() {
        mView?.goPurchasePage()
    }

    override fun goRepeatOrderPage() {
        mView?.goRepeatOrderPage()
    }

    override fun goStoreDetail(data: ResFavoriteStore) {
        mView?.goStoreDetail(data)
    }

    override fun goAlarmDetail(data: ResAlarm) {
        mView?.goAlarmDetail(data)
    }

    override fun goWebBrowser(url: String?) {
        mView?.goWebBrowser(url)
    }
}

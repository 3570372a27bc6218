/*
 * Fetches the my-page data on an IO thread, turns a successful response into three list rows and
 * hands them to the attached view on the main thread. Only result code 1 counts as success; any
 * other code, or a missing result, goes to loadResultCode as it is, and transport errors go to
 * loadErrorMessage. Each subscription is registered through addDisposable. The goto methods only
 * forward to the view and do nothing while no view is set.
 */
package com.renrito.cupping.mypage

import com.renrito.cupping.api.service.MyPageApi
import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.mypage.model.BannerItem
import com.renrito.cupping.mypage.model.MyInfoItem
import com.renrito.cupping.mypage.model.MyPageItem
import com.renrito.cupping.mypage.model.NoticeItem
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.MyPage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class MyPagePresenterImpl : MyPagePresenter {

    private var view: MyPageView? = null
    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    override fun setView(view: MyPageView?) {
        this.view = view
    }

    override fun requestMyPage(loading: Boolean) {
        // With loading false no spinner is shown, but onError and onComplete still send
        // showLoading(false).
        view?.showLoading(loading)
        val mypageDisposable = ApiClient.getTicketClient().create(MyPageApi::class.java)
            .getMyPage()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<MyPage>>() {
                override fun onNext(response: BaseResponse<MyPage>) {
                    // A null result or any code other than 1 skips row building, and the view gets
                    // the result object instead.
                    if (response.result != null && response.result!!.code == 1) {
                        handleMyPage(response.data)
                    } else {
                        view?.loadResultCode(response.result)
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
        addDisposable(mypageDisposable)
    }

    /**
     * Rows are built in a fixed order: info, banner, then notice. A null myPage builds no rows,
     * and loadMyPage is not called, so the view keeps what it showed before.
     */
    private fun handleMyPage(myPage: MyPage?) {
        val myPageList = ArrayList<MyPageItem>()
        if (myPage != null) {
            // 내정보
            val infoItem = MyInfoItem()
            infoItem.point = myPage.wallets?.point?.remainAmount
            infoItem.pointUnit = myPage.wallets?.point?.amountUnit
            // The counts fall back to 0 when wallets is null, while point and pointUnit stay null
            // in that case.
            infoItem.usableTicket = myPage.wallets?.usableTicketCount ?: 0
            infoItem.usableCoupon = myPage.wallets?.usableCouponCount ?: 0
            myPageList.add(infoItem)

            // 배너
            val bannerItem = BannerItem()
            bannerItem.resBanners = myPage.banners
            myPageList.add(bannerItem)

            // 공지사항
            val noticeItem = NoticeItem()
            noticeItem.notice = myPage.notice
            myPageList.add(noticeItem)

            // The raw myPage is passed along with the three rows.
            view?.loadMyPage(myPageList, myPage)
        }
    }

    override fun gotoLoginPage() {
        view?.gotoLoginPage()
    }

    override fun gotoMyInfoPage() {
        view?.gotoMyInfoPag()
    }

    override fun gotoMyPointPage() {
        view?.gotoMyPointPage()
    }

    override fun gotoEventPage() {
        view?.gotoEventPage()
    }

    override fun gotoMyPurchaseHistoryPage() {
        view?.gotoMyPurchaseHistoryPage()
    }

    override fun gotoMyFrequenterPage(storeId: Int) {
        view?.gotoMyFrequenterPage(storeId)
    }

    override fun gotoMyFavoriteStorePage(storeId: Int) {
        view?.gotoMyFavoriteStorePage(storeId)
    }

    override fun gotoMyCouponListPage() {
        view?.gotoMyCouponListPage()
    }

    override fun gotoMyTicketListPage() {
        view?.gotoMyTicketListPage()
    }

    override fun gotoQnAPage() {
        view?.gotoQnAPage()
    }

    override fun gotoFAQPage() {
        view?.gotoFAQPage()
    }

    override fun gotoReviewPage() {
        view?.gotoReviewPage()
    }

    override fun gotoSettingsView() {
        view?.gotoSettingsView()
    }

    /**
     * This is not declared in MyPagePresenter, so a caller needs the concrete type to reach it; a
     * null url is forwarded unchanged.
     */
    fun gotoWebView(url: String?) {
        view?.gotoWebView(url)
    }

}

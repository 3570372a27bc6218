/*
 * Loads a brand's franchise notices page by page over the network and hands the results to an
 * attached view. A first-list call stores the brand id and resets the page to 1. Later calls reuse
 * that brand id with a page the caller gives, so a first-list call must come before any next-list
 * call. Each request runs on the io scheduler, reports back on the main thread, and is tracked in
 * the composite disposable.
 */
package com.renrito.cupping.franchise.notice.presenter

import com.renrito.cupping.api.service.NoticeApi
import com.renrito.cupping.api2.ApiClients
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResFranchiseNoticeList
import com.renrito.cupping.network.response.ResFranchiseNoticeListItem
import com.renrito.cupping.network.response.ResPaging
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * 공지사항 Presenter 구현
 */
class FranchiseNoticePresenterImpl : FranchiseNoticePresenter {

    private var view: FranchiseNoticeView? = null

    override var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    private var brandId: String? = null
    /**
     * Page number sent with the next request, where 1 is the first page.
     */
    private var page: Int = 1

    /**
     * 첫 리스트
     */
    override fun requestFranchiseNoticeFirstList(brandId : String, isLoading : Boolean) {
        page = 1
        this.brandId = brandId
        // Passing false routes the result to loadFranchiseNoticeFirstList, and the caller decides
        // whether the loading indicator shows.
        requestFranchiseNotice(false, isLoading = isLoading)
    }

    /**
     * 다른 리스트
     */
    override fun requestFranchiseNoticeNextList(page: Int) {
        this.page = page
        // Uses the default isLoading of true, so the indicator always shows, and routes the result
        // to loadFranchiseNoticeNextList.
        requestFranchiseNotice(true)

    }


    /**
     * 공지사항 목록 조회
     */
    private fun requestFranchiseNotice(nextPage: Boolean, isLoading: Boolean = true){
        view?.showLoading(isLoading)
        addDisposable(
            ApiClients.deliveryClient
                .create(NoticeApi::class.java)
                .getFranchiseNoticeList(
                    brandId.toString(),
                    page
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :
                    DisposableObserver<BaseResponse<ResFranchiseNoticeList>>() {
                    override fun onComplete() {
                        this@FranchiseNoticePresenterImpl.view?.showLoading(false)
                    }

                    override fun onError(e: Throwable) {

                        this@FranchiseNoticePresenterImpl.view?.showLoading(false)
                        this@FranchiseNoticePresenterImpl.view?.loadErrorMessage(e)

                    }

                    override fun onNext(response: BaseResponse<ResFranchiseNoticeList>) {
                        // Only a non-null result with code 1 counts as success. Any other code, or
                        // a missing result, is passed to loadResultCode.
                        if (response.result != null && response.result?.code == 1) {
                            deliverNotices(nextPage, response.data?.article, response.paging)
                        } else {
                            view?.loadResultCode(response.result)
                        }
                    }
                })
        )
    }


    private fun deliverNotices(nextPage: Boolean, list: ArrayList<ResFranchiseNoticeListItem>?, paging: ResPaging?) {
        if(nextPage) {
            view?.loadFranchiseNoticeNextList(list, paging)
        } else {
            view?.loadFranchiseNoticeFirstList(list, paging)
        }
    }



    /**
     * The view may be null, and every callback reaches it through safe calls, so results that
     * arrive after it is cleared are dropped.
     */
    override fun setView(view: FranchiseNoticeView?) {
        this.view = view
    }
}

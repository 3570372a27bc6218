/*
 * Loads paged brand lists for a category from the delivery client's BrandApi and hands the results
 * to the attached BrandListView. requestFirstBrandList resets page to 1 and stores the category.
 * requestNextBrandList changes only the page, so it reuses the category from the last first-page
 * request. The request runs on the io scheduler and delivers on the main thread. A result code of
 * 1 sends the brands and paging to the first-page or next-page loader; any other code goes to
 * loadResultCode.
 */
package com.renrito.cupping.delivery.list

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.BrandApi
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResDeliveryBrandList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

/**
 * 브랜드 리스트 화면 Presenter
 */
class BrandListPresenterImpl : BrandListPresenter {
	/** 화면 */
	private var view: BrandListView? = null

	/** 카테고리 아이디 */
	private var categoryId: Int = 0
	/** 디스포저블들 */
	override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()
	/** 요청 페이지 번호 */
	private var page: Int = 1

	/**
	 * 브랜드 리스트를 조회
	 * @param isFirst true: 첫 페이지 조회, false: 다음 페이지 조회
	 * @param showLoading 로딩 표출 여부
	 */
	private fun fetchBrandList(isFirst: Boolean, showLoading: Boolean = true) {
		view?.showLoading(showLoading)

		// brandList reads the categoryId and page fields when this line runs, so callers must
		// update them before calling fetchBrandList.
		val disposable = ApiClient.getDeliveryClient().create(BrandApi::class.java)
				.brandList(categoryId, page)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(object : DisposableObserver<BaseResponse<ResDeliveryBrandList>>() {

					override fun onComplete() {
						view?.showLoading()
					}

					override fun onError(e: Throwable) {
						view?.showLoading()
						view?.loadErrorMessage(e)
					}

					override fun onNext(t: BaseResponse<ResDeliveryBrandList>) {
						view?.showLoading()

						val result = t.result
						// A null result also gives false, so a response without a result is sent
						// to loadResultCode as null.
						val resultOK = result?.code == 1

						if (resultOK) {
							val data = t.data

							if (isFirst) {
								view?.loadFirstBrandList(data?.brands, t.paging)
							} else {
								view?.loadNextBrandList(data?.brands, t.paging)
							}

						} else if (!resultOK) {
							view?.loadResultCode(t.result)
						}
					}
				})

		// Registers the subscription with the Presenter base's addDisposable.
		addDisposable(disposable)
	}

	override fun requestFirstBrandList(categoryId: Int, showLoading: Boolean) {
		this.page = 1
		this.categoryId = categoryId

		fetchBrandList(true, showLoading)
	}

	override fun requestNextBrandList(page: Int) {
		// categoryId stays as it is here; it is 0 if no first-page request has been made yet.
		this.page = page
		fetchBrandList(false)
	}

	override fun setView(view: BrandListView?) {
		this.view = view
	}

}

/*
 * Drives the delivery store list screen. requestFirstStoreList saves the category and filter
 * values in fields and fetches page 1, while requestNextStoreList only changes the page number and
 * fetches again with those same saved filters. Each fetch runs BrandApi.storeList on the IO
 * scheduler, delivers results on the Android main thread, and hands the subscription to
 * addDisposable. A response with result code 1 is turned by buildItemList into one flat list of
 * rows: template rows first, then a title or footer row on the first page, then one StoreItem per
 * store. Every view call is a safe call, so nothing reaches the screen until setView supplies a
 * view.
 */
package com.renrito.cupping.delivery.list

import com.renrito.cupping.api2.ApiClients as ApiClient
import com.renrito.cupping.api.service.BrandApi
import com.renrito.cupping.delivery.store.FooterItem
import com.renrito.cupping.delivery.store.StoreItem
import com.renrito.cupping.delivery.store.TitleItem
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResCategoryItem
import com.renrito.cupping.network.response.ResDeliveryCategory
import com.renrito.cupping.network.response.ResPaging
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

/**
 * Store list 화면 컨트롤러
 */
class StoreListPresenterImpl: StoreListPresenter {
    /**
     * Set only through setView; while it is null, responses are still processed but produce no
     * visible effect.
     */
    private var view: StoreListView? = null
    /**
     * These filter fields are written only by requestFirstStoreList and reused unchanged by every
     * next-page request; before the first request they all stay 0.
     */
    private var categoryId: Int = 0
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var radius: Int = 0
    private var sortOrder: Int = 0
    private var dealType: Int = 0
    private var brandId: Int = 0
    private var storeType: Int = 0

    override var mCompositeDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * Starts at 1, is reset to 1 by requestFirstStoreList, and is overwritten with the caller's
     * value by requestNextStoreList.
     */
    private var pageNumber: Int = 1
    /**
     * Used as the text of the TitleItem row on the first page; it stays empty when the category
     * item is null.
     */
    private var categoryName: String = ""

    /**
     * 매장 목록 불러오는 함수
     */
    private fun loadStoreList(isFirst: Boolean, showLoading: Boolean = true) {
        // isFirst is only passed through to buildItemList; next-page loads rely on the default, so
        // they always pass true here.
        view?.showLoading(showLoading)
        // A BrandApi instance is created from the delivery client on every load, and the fields
        // are read when the call is made, so later field changes affect only later requests.
        addDisposable(ApiClient.getDeliveryClient().create(BrandApi::class.java)
            .storeList(categoryId, latitude, longitude, radius, sortOrder, dealType, brandId, storeType, pageNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<BaseResponse<ResDeliveryCategory>>() {
                // The view's showLoading() is called in each of onComplete, onNext and onError.
                override fun onComplete() {
                    view?.showLoading()
                }

                override fun onNext(response: BaseResponse<ResDeliveryCategory>) {
                    view?.showLoading()

                    // Only a code of exactly 1 builds rows; any other code, or a null result, goes
                    // to loadResultCode, which may therefore receive null.
                    if (response.result?.code == 1) {
                        buildItemList(isFirst, response.data, response.paging)
                    } else {
                        view?.loadResultCode(response.result)
                    }
                }

                // Network or parsing failures skip buildItemList entirely and pass the Throwable
                // to the view.
                override fun onError(e: Throwable) {
                    view?.showLoading()
                    view?.loadErrorMessage(e)
                }

            }))
    }

    /**
     * 매장 구성 하는 함수(template, store)
     */
    private fun buildItemList(isFirst: Boolean, category: ResDeliveryCategory?, paging: ResPaging?) {
        // Rows are appended in display order: all templates, then the optional title or footer,
        // then the stores.
        val itemList = ArrayList<ListItem>()
        /**
         * ResDeliveryCategory 중 template array를 view에 넘김
         */
        category?.templates?.let { templates ->
            for (template in templates) {
                // Each template number n maps to TemplatenItem carrying the raw template; a number
                // with no branch, such as 15, adds no row and is not counted in the first-page
                // count.
                when (template.template) {
                    11 -> {
                        val item = Template11Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    12 -> {
                        val item = Template12Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    13 -> {
                        val item = Template13Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    14 -> {
                        val item = Template14Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    16 -> {
                        val item = Template16Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    17 -> {
                        val item = Template17Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    18 -> {
                        val item = Template18Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    19 -> {
                        val item = Template19Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    20 -> {
                        val item = Template20Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    21 -> {
                        val item = Template21Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    22 -> {
                        val item = Template22Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    23 -> {
                        val item = Template23Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    24 -> {
                        val item = Template24Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    25 -> {
                        val item = Template25Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    26 -> {
                        val item = Template26Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    27 -> {
                        val item = Template27Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    28 -> {
                        val item = Template28Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    29 -> {
                        val item = Template29Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    30 -> {
                        val item = Template30Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    31 -> {
                        val item = Template31Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    32 -> {
                        val item = Template32Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    33 -> {
                        val item = Template33Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    34 -> {
                        val item = Template34Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                    35 -> {
                        val item = Template35Item()
                        item.resTemplate = template
                        itemList.add(item)
                    }
                }
            }
        }

        // 리스트의 가장 상단 타이틀(또는 footer)
        if (isFirst) {
            // A null category or null stores list counts as 0 stores, so that case also falls into
            // the footer branch.
            val storesCount = category?.stores?.size ?: 0

            // With at least one store, the first page gets a title row named after the category;
            // with none, it gets a FooterItem instead, placed after any templates. For example, 2
            // templates and 0 stores give rows [T, T, Footer] and a count of 3.
            if (storesCount > 0) {
                itemList.add(TitleItem().apply {
                    title = categoryName
                })
            } else {
                itemList.add(FooterItem())
            }
        }

        // 리스트 생성
        category?.stores?.let { stores ->
            for (store in stores) {
                // Each store is wrapped in its own StoreItem, so stores always fill the tail of
                // the list.
                itemList.add(StoreItem().apply {
                    resDeliveryStore = store
                })
            }
        }

        // Later pages get neither a title nor a footer row, but templates in their response are
        // still placed ahead of their stores.
        if (isFirst) {
            // This counts only the templates that were added as items, plus one for the title or
            // footer row; for example 3 added templates give 4.
            view?.loadFirstStoreList(itemList, paging, itemList.size - (category?.stores?.size ?: 0))
        } else  {
            view?.loadNextStoreList(itemList, paging)
        }
    }

    /**
     * A null item gives categoryId 0 and an empty category name; every other argument replaces the
     * stored filter value.
     */
    override fun requestFirstStoreList(item: ResCategoryItem?,
                                       latitude: Double, longitude: Double,
                                       radius: Int, sortOrder: Int, dealType: Int,
                                       brandId: Int, storeType: Int,
                                       showLoading: Boolean
    ) {
        // Resetting the page before loading makes a changed filter always start from page 1,
        // whatever page was reached before.
        pageNumber = 1
        categoryId = item?.id ?: 0
        categoryName = item?.name ?: ""
        this.latitude = latitude
        this.longitude = longitude
        this.radius = radius
        this.sortOrder = sortOrder
        this.dealType = dealType
        this.brandId = brandId
        this.storeType = storeType

        loadStoreList(true, showLoading)
    }

    /**
     * Only the page changes here; the caller chooses the number, for example 2 after the first
     * page, and the filters remain those of the last first request.
     */
    override fun requestNextStoreList(pageNumber: Int) {
        this.pageNumber = pageNumber
        loadStoreList(false)
    }

    /**
     * Passing null detaches the view, after which pending responses no longer reach the screen.
     */
    override fun setView(view: StoreListView?) { this.view = view }
}

/*
 * Shows a paged, pull-to-refresh list of past delivery orders and turns a chosen order into a new
 * cart. initView connects a ReorderPresenterImpl to this view and builds the list, then
 * requestHistory asks the presenter for a page. The presenter answers through the ReorderView
 * callbacks, which append orders, update page and lastPage, and clear the loading and refreshing
 * flags. Scrolling near the end requests the next page while loading is false, and both refresh
 * paths empty the adapter and restart from page 1. A reorder needs a saved address first; the
 * fetched StoreMenu is then written to CartStorage, optionally replacing the current cart, before
 * the cart screen opens.
 */
package com.renrito.cupping.purchasehistory.delivery

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.BaseWebViewActivity
import com.renrito.cupping.core.delivery.cart.CartStorage
import com.renrito.cupping.core.delivery.model.StoreMenu
import com.renrito.cupping.core.delivery.ui.cart.DeliveryCartActivity
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.purchasehistory.adapter.PurchaseHistoryDeliveryAdapter
import com.renrito.cupping.delivery.reorder.contract.ReorderPresenter
import com.renrito.cupping.delivery.reorder.contract.ReorderPresenterImpl
import com.renrito.cupping.delivery.reorder.contract.ReorderView
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResHistory
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.screen.delivery.address.search.activity.AddressSearchActivity
import com.renrito.cupping.util.AlertDialogHelper
import com.renrito.cupping.util.EndlessScrollListener

class PurchaseHistoryDeliveryFragment : BaseFragment<ReorderPresenter>(), ReorderView {

    //새로고침 리스너
    //pull to refresh
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        // Set before the adapter is cleared so the data observer does not show the empty view
        // while the list briefly holds no items.
        refreshing = true
        purchaseHistoryDeliveryAdapter?.clearItem()
        purchaseHistoryDeliveryAdapter?.notifyDataSetChanged()
        page = 1
        lastPage = false
        view?.findViewById<RecyclerView>(CuppingViewIds.rvPurchaseHistoryDelivery)?.layoutManager?.scrollToPosition(0)
        // Unlike reload, this path passes false as isRefresh to the presenter.
        requestHistory(false)
    }

    private var purchaseHistoryDeliveryAdapter: PurchaseHistoryDeliveryAdapter? = null
    private var requestManager: RequestManager? = null
    /**
     * Page to request next; each history response overwrites it with the page number the server
     * reports.
     */
    private var page: Int = 1
    /**
     * Becomes true once the adapter holds at least the server's totalCount, which stops further
     * page requests.
     */
    private var lastPage = false
    /**
     * Starts true so the scroll listener requests nothing until the first response arrives; every
     * response callback sets it back to false.
     */
    private var loading = true

    /**
     * True while a refresh waits for its response; it suppresses the empty-state switching in the
     * data observer.
     */
    private var refreshing = false

    override fun getLayoutRes(): Int = R.layout.fragment_purchase_history_delivery

    override fun initData() {}


    override fun initView() {
        val presenter = ReorderPresenterImpl()
        presenter.setView(this)
        // The presenter must be set before setupRecyclerView, because the adapter is built with
        // it.
        setPresenter(presenter)
        // Assigned before setupRecyclerView because the adapter is only created when
        // requestManager is non-null; otherwise the list gets no adapter.
        requestManager = Glide.with(this)
        this.view?.findViewById<SwipeRefreshLayout>(CuppingViewIds.srlPurchaseHistoryDeliveryContainer)?.setOnRefreshListener(refreshListener)
        setupRecyclerView()
        requestHistory(true)
    }

    private fun setupRecyclerView() {
        context?.let { context ->
            this.view?.findViewById<RecyclerView>(CuppingViewIds.rvPurchaseHistoryDelivery)?.apply {
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                this.layoutManager = layoutManager
                this.setHasFixedSize(true)
                this.isNestedScrollingEnabled = true
                purchaseHistoryDeliveryAdapter = requestManager?.let {
                    PurchaseHistoryDeliveryAdapter(context, presenter, it )
                }
                this.adapter = this@PurchaseHistoryDeliveryFragment.purchaseHistoryDeliveryAdapter
                addOnScrollListener(object : EndlessScrollListener(layoutManager) {
                    override fun loadMoreItems() {
                        loading = true
                        if (!lastPage) {
                            // The page is advanced before the request, and the response's own page
                            // number then replaces it.
                            page++
                            requestHistory(true)
                        }
                    }

                    override fun isLastPage(): Boolean = lastPage

                    override fun isLoading(): Boolean = loading
                })
            }
            // Every change to the adapter's items reruns checkItemEmpty, which switches between
            // the list and the empty view.
            purchaseHistoryDeliveryAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    super.onChanged()
                    checkItemEmpty()
                }

                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    super.onItemRangeInserted(positionStart, itemCount)
                    checkItemEmpty()
                }

                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                    super.onItemRangeRemoved(positionStart, itemCount)
                    checkItemEmpty()
                }

                fun checkItemEmpty() {
                    // Acts only when neither the refreshing flag nor the spinner is active; if the
                    // view is gone, isRefreshing == false is not true and nothing changes. For
                    // example, a refresh clears the adapter and notifies with 0 items while
                    // refreshing is true, so the empty view stays hidden until the response clears
                    // the flag and notifies again.
                    if (!refreshing) {
                        if (this@PurchaseHistoryDeliveryFragment.view?.findViewById<SwipeRefreshLayout>(
                                CuppingViewIds.srlPurchaseHistoryDeliveryContainer
                            )?.isRefreshing == false
                        ) {
                            this@PurchaseHistoryDeliveryFragment
                                .view
                                ?.findViewById<View>(CuppingViewIds.incPurchaseHistoryDeliveryEmpty)
                                ?.visibility =
                                if (purchaseHistoryDeliveryAdapter?.itemCount == 0) View.VISIBLE else View.GONE
                            this@PurchaseHistoryDeliveryFragment
                                .view
                                ?.findViewById<RecyclerView>(CuppingViewIds.rvPurchaseHistoryDelivery)
                                ?.visibility =
                                if (purchaseHistoryDeliveryAdapter?.itemCount ?: 0 >0) View.VISIBLE else View.GONE
                        }
                    }
                }
            })
        }

    }

    /**
     * 구매 내역 조회
     */
    private fun requestHistory(isRefresh: Boolean) {
        context?.let {
            // The lambda re-runs this same request with the same flag; the presenter is called
            // only when the check returns true.
            if (NetworkChecker.isConnectNetwork(it) {
                    requestHistory(isRefresh)
                }) {
                presenter.requestPurchaseHistoryDelivery(page, isRefresh)
            }
        }
    }

    /**
     * Reorder 요청
     * @param orderNumber 주문번호
     */
    private fun requestReorder(orderNumber: String?) {
        context?.let {
            // Follows the same pattern as requestHistory, with a callback that repeats the reorder
            // for the same order number.
            if (NetworkChecker.isConnectNetwork(it, { requestReorder(orderNumber) })) {
                presenter.requestReorder(orderNumber)
            }
        }
    }

    override fun gotoWebView(url: String?) {
        context?.let {
            val intent = Intent(it, BaseWebViewActivity::class.java)
            intent.putExtra("url", url)
            startActivity(intent)
        }
    }

    override fun loadReOrder(storeMenu: StoreMenu?) {
        // Clears the spinner and the refresh flag first, as the other presenter callbacks do.
        view?.findViewById<SwipeRefreshLayout>(CuppingViewIds.srlPurchaseHistoryDeliveryContainer)?.isRefreshing = false
        refreshing = false
        // A null StoreMenu does nothing beyond that reset.
        storeMenu?.let { menu ->
            context?.let { context ->
                val cartList = CartStorage.selectAllCartTable(context)

                // When the cart already has items, the user must confirm: confirming deletes both
                // the cart and option tables before saving, while declining leaves the cart as it
                // is and saves nothing.
                if (cartList.size > 0) {
                    AlertDialogHelper.showAlertDialog(
                        context,
                        null,
                        getString(R.string.text_history_9),
                        getString(R.string.text_com_1),
                        getString(R.string.text_com_2),
                        {
                            CartStorage.deleteAllCartTable(context)
                            CartStorage.deleteAllOptionTable(context)

                            saveReorderToCart(menu)
                        },
                        {}
                    )
                } else {
                    saveReorderToCart(menu)
                }
            }
        }
    }

    /**
     * Writes every product of the menu, with its option children, into CartStorage and then opens
     * the cart screen with the extra from set to H.
     */
    private fun saveReorderToCart(storeMenu: StoreMenu) {
        context?.let { context ->
            var nextCartId = System.currentTimeMillis()
            // Ids count up from the current time, one per product, so they stay distinct even when
            // the clock has not advanced; for three products starting at time T they are T, T+1
            // and T+2.
            for (p in storeMenu.products) {
                // Each product gets its own timestamp-based id. Its option rows below are stored
                // under the same id, which links them to that product.
                val cartId = nextCartId++

                CartStorage.createCartTable(context, cartId, storeMenu.store, p, p.orderQty)
                val options = p.options

                // One option row is stored for each child of each option, so an option with no
                // children adds no rows.
                for (option in options) {
                    val children = option.children
                    for (child in children) {
                        CartStorage.createOptionTable(context, cartId, option, child)
                    }
                }
            }
            // The cart screen opens even when the menu has no products.
            val intent = Intent(context, DeliveryCartActivity::class.java)
            intent.putExtra("from", "H")
            startActivity(intent)
        }
    }

    override fun loadErrorMessage(e: Throwable) {
        view?.findViewById<SwipeRefreshLayout>(CuppingViewIds.srlPurchaseHistoryDeliveryContainer)?.isRefreshing = false
        refreshing = false
        // Clearing loading lets scrolling request pages again after a failure.
        loading = false
        context?.let { ErrorDialog.showErrorMessage(it, null) {} }
    }

    override fun loadPurchaseHistoryDelivery(t: BaseResponse<ResHistory>) {
        view?.findViewById<SwipeRefreshLayout>(CuppingViewIds.srlPurchaseHistoryDeliveryContainer)
            ?.isRefreshing = false
        refreshing = false
        // Null or empty orders add nothing, but the notify below still runs, so the observer can
        // show the empty view now that refreshing is false.
        t.data?.let {
            if (!it.orders.isNullOrEmpty()) {
                purchaseHistoryDeliveryAdapter?.addItems(it.orders)
            }
        }
        purchaseHistoryDeliveryAdapter?.notifyDataSetChanged()
        t.paging?.let { page ->
            this.page = page.page

            purchaseHistoryDeliveryAdapter?.let {
                // Compares loaded items with the server's total: with a totalCount of 25, 20
                // loaded items keep paging open and 25 mark the last page. Without paging data,
                // lastPage keeps its previous value.
                if (it.itemCount < page.totalCount)
                    lastPage = false
                else
                    lastPage = true
            }
        }
        // Cleared after a history response, which lets the scroll listener request the next
        // page.
        loading = false
    }


    override fun loadResultCode(result: ApiResult?) {
        view?.findViewById<SwipeRefreshLayout>(CuppingViewIds.srlPurchaseHistoryDeliveryContainer)
            ?.isRefreshing = false
        refreshing = false
        // Also clears loading, so the list can page again after a non-success result.
        loading = false

        context?.let { ResponseHandler.setResult(it, result) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun gotoReorderPage(orderNumber: String?) {
        context?.let { context ->

            //주소 검색 했는지 체크
            val currentAddress = AddressManager.getCurrentAddress(context)
            // Without a current address the reorder is never requested; the dialog can only open
            // the address search.
            if (currentAddress == null) {

                AlertDialogHelper.showAlertDialog(
                    context,
                    title = null,
                    message = getString(R.string.text_report_4),
                    positiveText = getString(R.string.confirm),
                    negativeText = getString(R.string.cancel),
                    positiveFunction = {
                        context?.let {
                            val intent = Intent(it, AddressSearchActivity::class.java)
                            startActivity(intent)
                        }

                    },
                    negativeFunction = {


                    })
            } else {
                requestReorder(orderNumber)
            }
        }

    }

    /**
     * 구매 이력 새로고침
     */
    fun reload() {
        // Performs the same reset as the pull-to-refresh listener, but passes true as isRefresh.
        refreshing = true
        purchaseHistoryDeliveryAdapter?.clearItem()
        purchaseHistoryDeliveryAdapter?.notifyDataSetChanged()
        page = 1
        lastPage = false
        view?.findViewById<RecyclerView>(CuppingViewIds.rvPurchaseHistoryDelivery)?.layoutManager?.scrollToPosition(0)
        requestHistory(true)
    }
}

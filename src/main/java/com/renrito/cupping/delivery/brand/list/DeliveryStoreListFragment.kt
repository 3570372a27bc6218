/*
 * Shows a paged list of delivery stores for one category near the current address, filtered by
 * values held in static fields on DeliveryCategoryActivity. initView builds the presenter and the
 * RecyclerView, wires the listeners and asks for the first page. The presenter answers through
 * loadFirstStoreList, loadNextStoreList, loadErrorMessage or loadResultCode. Those callbacks share
 * the paging state (page, loading, lastPage, offset) with the endless scroll listener. onResume
 * compares the fragment's copies of the filters with the activity's values and reloads from page
 * one when any of them differ.
 */
package com.renrito.cupping.delivery.brand.list

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.renrito.cupping.core.delivery.cart.CartStorage
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.delivery.brand.adapter.TemplateAdapter
import com.renrito.cupping.delivery.list.StoreListPresenter
import com.renrito.cupping.delivery.list.StoreListPresenterImpl
import com.renrito.cupping.delivery.list.StoreListView
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResCategoryItem
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.screen.delivery.category.activity.DeliveryCategoryActivity
import com.renrito.cupping.util.CuppingUtil
import com.renrito.cupping.util.DisplayUtils
import com.renrito.cupping.util.EndlessScrollListener
import com.renrito.cupping.util.PreferenceStore

class DeliveryStoreListFragment : BaseFragment<StoreListPresenter>(), StoreListView, SwipeRefreshLayout.OnRefreshListener {
    private lateinit var requestManager: RequestManager
    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var adapter: TemplateAdapter
    private var category: ResCategoryItem? = null
    private var lastPage = false
    private var loading = false
    private var offset = 0
    private var page = 1

    /**
     * These are copies of the activity's filter values, taken when the fragment is built.
     * filtersChanged and reload are the only places that update them.
     */
    private var discount: Int = DeliveryCategoryActivity.mDiscount
    private var sort: Int = DeliveryCategoryActivity.mSort
    private var minOrder: Int = DeliveryCategoryActivity.mMinOrder
    private var fees: Int = DeliveryCategoryActivity.mFees
    private var type: Int = DeliveryCategoryActivity.mType

    /**
     * This returns true at the first filter that differs and updates only that copy. For example,
     * if discount and sort both changed, one call syncs discount and returns true, and the next
     * call finds sort and returns true again.
     */
    private fun filtersChanged(): Boolean {
        if (discount != DeliveryCategoryActivity.mDiscount) {
            discount = DeliveryCategoryActivity.mDiscount
            return true
        }
        if (sort != DeliveryCategoryActivity.mSort) {
            sort = DeliveryCategoryActivity.mSort
            return true
        }
        if (minOrder != DeliveryCategoryActivity.mMinOrder) {
            minOrder = DeliveryCategoryActivity.mMinOrder
            return true
        }
        if (fees != DeliveryCategoryActivity.mFees) {
            fees = DeliveryCategoryActivity.mFees
            return true
        }
        if (type != DeliveryCategoryActivity.mType) {
            type = DeliveryCategoryActivity.mType
            return true
        }
        return false
    }

    /**
     * The request takes the filters from the activity's static fields, not from the fragment's
     * copies. With no network, NetworkChecker receives a lambda that retries with the same refresh
     * flag. With no current address, no request is sent.
     */
    private fun loadFirstPage(refresh: Boolean = true) {
        page = 1
        // Hide the scroll-to-top button (existing view only)
        view?.findViewById<ImageView?>(CuppingViewIds.ivTop)?.visibility = View.GONE
        context?.let { ctx ->
            if (NetworkChecker.isConnectNetwork(ctx, { loadFirstPage(refresh) })) {
                AddressManager.getCurrentAddress(ctx)?.let {
                    presenter.requestFirstStoreList(
                        category,
                        it.latitude,
                        it.longitude,
                        DeliveryCategoryActivity.mDiscount,
                        DeliveryCategoryActivity.mSort,
                        DeliveryCategoryActivity.mMinOrder,
                        DeliveryCategoryActivity.mFees,
                        DeliveryCategoryActivity.mType,
                        refresh
                    )
                }
            }
        }
    }

    /** Set listeners for the fragment */
    private fun setupListeners() {

        view?.findViewById<ImageView?>(CuppingViewIds.ivTop).onClick {
            CuppingUtil.setScrollTop(view?.findViewById<RecyclerView?>(CuppingViewIds.rvStore))
        }

        // EndlessScrollListener asks isLoading and isLastPage before it calls loadMoreItems, so
        // these flags decide when the next page is fetched.
        view?.findViewById<RecyclerView?>(CuppingViewIds.rvStore)?.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun isLastPage(): Boolean = lastPage
            override fun isLoading(): Boolean = loading
            override fun loadMoreItems() {
                // Set before the request so the endless listener doesn't fire again.
                // loadNextStoreList and loadErrorMessage clear it.
                loading = true
                // For example, after page 1 loads, the first loadMoreItems moves page to 2 and
                // asks the presenter for page 2.
                if (!lastPage) {
                    page += 1
                    presenter.requestNextStoreList(page)
                }
            }
        })

        // This second listener only toggles the scroll-to-top button. The button shows when
        // scrolling stops below the first item and hides while the user drags.
        view?.findViewById<RecyclerView?>(CuppingViewIds.rvStore)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        view?.findViewById<ImageView?>(CuppingViewIds.ivTop)?.visibility =
                            if (layoutManager.findFirstVisibleItemPosition() > 0) View.VISIBLE else View.GONE
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        view?.findViewById<ImageView?>(CuppingViewIds.ivTop)?.visibility = View.GONE
                    }
                }
            }
        })
        view?.findViewById<SwipeRefreshLayout?>(CuppingViewIds.swipeRefresh)?.setOnRefreshListener(this)
    }

    override fun initData() {
        // Read the category from the fragment arguments.
        category = arguments?.getParcelable(DeliveryStoreListFragment.CATEGORY)
    }

    /**
     * The presenter and layoutManager must be assigned before setupListeners and loadFirstPage.
     * The endless listener is built with layoutManager, and the first request goes through the
     * presenter.
     */
    override fun initView() {
        // Initialize Presenter
        val presenterImpl = StoreListPresenterImpl()
        presenterImpl.setView(this)
        presenter = presenterImpl

        // Initialize RecyclerView
        requestManager = Glide.with(this)
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view?.findViewById<RecyclerView?>(CuppingViewIds.rvStore)?.layoutManager = layoutManager
        view?.findViewById<RecyclerView?>(CuppingViewIds.rvStore)?.setHasFixedSize(true)

        // Set listeners
        setupListeners()

        // Load the first page
        loadFirstPage()
    }

    override fun loadErrorMessage(e: Throwable) {
        view?.findViewById<SwipeRefreshLayout?>(CuppingViewIds.swipeRefresh)?.isRefreshing = false
        // A failed next page is taken back, so the next scroll asks for it again.
        if (loading && page > 1) page -= 1
        loading = false
        context?.let { ctx -> ErrorDialog.showErrorMessage(ctx, null) {} }
    }

    /** A callback for first set store list template */
    override fun loadFirstStoreList(data: ArrayList<ListItem>, pageInfo: ResPaging?, offset: Int) {
        // Each first-page load replaces the adapter. When there is no context and no adapter has
        // been built yet, the isInitialized check returns early.
        context?.let { adapter = TemplateAdapter(it, data, pageInfo, requestManager) }
        if (!::adapter.isInitialized) return
        view?.findViewById<RecyclerView?>(CuppingViewIds.rvStore)?.adapter = adapter
        loading = false
        this.offset = offset
        // For example, with 20 items in the adapter, totalCount 18 and offset 2, the check is 20
        // >= 20, so no further pages are requested.
        lastPage = adapter.itemCount >= (pageInfo?.totalCount?:0) + this.offset

        // SwipeRefreshLayout finishes it
        view?.findViewById<SwipeRefreshLayout?>(CuppingViewIds.swipeRefresh)?.isRefreshing = false
    }

    /** A callback for next set store list template */
    override fun loadNextStoreList(data: ArrayList<ListItem>, pageInfo: ResPaging?) {
        // The adapter's setData takes the next page, and notifyDataSetChanged redraws the whole
        // list.
        adapter.setData(data, pageInfo)
        adapter.notifyDataSetChanged()
        loading = false
        // Uses the offset stored by the last first-page load, so both checks compare against the
        // same base.
        lastPage = adapter.itemCount >= (pageInfo?.totalCount?:0) + offset
    }

    override fun loadResultCode(result: ApiResult?) {
        // SwipeRefreshLayout finishes it
        view?.findViewById<SwipeRefreshLayout?>(CuppingViewIds.swipeRefresh)?.isRefreshing = false
        // This stops the refresh spinner first, then hands the API result to ResponseHandler.
        context?.let { ResponseHandler.setResult(it, result) }
    }

    override fun onRefresh() {
        // A swipe reloads from page one, passing false as the refresh flag instead of the default
        // true.
        loadFirstPage(false)
    }

    override fun onResume() {
        super.onResume()

        // Raise the scroll-to-top button when the cart has items and the user is logged in
        context?.let { ctx ->
            val ivTop = view?.findViewById<ImageView?>(CuppingViewIds.ivTop)
            val ivParams: ConstraintLayout.LayoutParams =
                ivTop?.layoutParams as ConstraintLayout.LayoutParams

            // The bottom margin is 15 dp by default. It is 95 dp only when the cart count is above
            // zero and the IS_LOGIN preference equals 1.
            var margin = 15
            // The elvis binds tighter than the comparison, so a null context counts as a cart
            // count of 0 and keeps the 15 dp margin.
            if (context?.let { CartStorage.getCartCount(it) } ?: 0 > 0) {
                margin = if (PreferenceStore.getPreferencesInt(ctx, "IS_LOGIN") == 1) {
                    95
                } else {
                    15
                }
            }
            ivParams.setMargins(0, 0, 0, DisplayUtils.convertDpToPx(margin).toInt())
            view?.findViewById<ImageView?>(CuppingViewIds.ivTop)?.layoutParams = ivParams
        }

        // This catches filter changes made in the activity while the fragment was not resumed.
        if (filtersChanged()) {
            loadFirstPage()
        }
    }

    /**
     * The stored copies only affect later filtersChanged comparisons. The request in loadFirstPage
     * still reads the activity's static fields.
     */
    fun reload(discount: Int, sort: Int, minOrder: Int, fees: Int, type: Int) {

        this.discount = discount
        this.sort = sort
        this.minOrder = minOrder
        this.fees = fees
        this.type = type

        loadFirstPage()
    }

    override fun getLayoutRes(): Int =
        R.layout.fragment_delivery_store_list

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * This is the argument key that initData reads the category parcelable from.
         */
        const val CATEGORY = "CATEGORY"
    }
}

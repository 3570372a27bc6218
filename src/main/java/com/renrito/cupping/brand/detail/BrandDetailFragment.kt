/*
 * Shows one brand's stores as a paged, pull-to-refresh list. initView creates the presenter, wires
 * the scroll and refresh listeners, then requestStores asks for page 1 if the network check passes
 * and a current address exists. The presenter answers through loadFirstStoreList,
 * loadNextStoreList, loadErrorMessage or loadResultCode. The page, loading and lastPage fields are
 * shared between the scroll listener and these callbacks, and they decide when another page is
 * fetched. The brand name goes out through a listener held in the companion object.
 */
package com.renrito.cupping.brand.detail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.brand.adapter.StoreListAdapter
import com.renrito.cupping.brand.presenter.StoreListPresenter
import com.renrito.cupping.brand.presenter.StoreListPresenterImpl
import com.renrito.cupping.brand.presenter.StoreListView
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResDeliveryBrand
import com.renrito.cupping.network.response.ResDeliveryStore
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.util.EndlessScrollListener
import kotlinx.android.synthetic.main.fragment_delivery_brand_detail.*

class BrandDetailFragment : BaseFragment<StoreListPresenter>(), StoreListView, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        const val BRAND_ID = "BRAND_ID"
        const val TYPE = "TYPE"

        /**
         * It is held in the companion, so one listener serves every instance and the last
         * setListener call replaces any earlier one.
         */
        private var brandListener: OnBindListener? = null
        fun setListener(listener: OnBindListener) {
            brandListener = listener
        }
    }

    private var brandId = 0
    // The value 1 selects the nearby empty image and text, and any other value selects the
    // whole-store ones. It is also sent to the presenter.
    private var type = 1
    private var page = 1
    private var lastPage = false
    private var loading = false

    private lateinit var mAdapter: StoreListAdapter
    private lateinit var mRequestManager: RequestManager
    private lateinit var mLayoutManager: LinearLayoutManager

    override fun getLayoutRes() = R.layout.fragment_delivery_brand_detail

    override fun initData() {
        // If arguments exist but lack TYPE, getInt gives 0, not 1, so the default of 1 applies
        // only when arguments is null.
        brandId = arguments?.getInt(BRAND_ID) ?: 0
        type = arguments?.getInt(TYPE) ?: 1
    }

    override fun initView() {
        // This must run before setupViews and requestStores, because both reach mPresenter.
        mPresenter = StoreListPresenterImpl().also { it.setView(this) }
        mRequestManager = Glide.with(this)
        mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rvStore?.layoutManager = mLayoutManager
        rvStore?.setHasFixedSize(true)
        setupViews()
        requestStores()
    }

    private fun setupViews() {
        rvStore?.addOnScrollListener(object: EndlessScrollListener(mLayoutManager) {
            override fun isLastPage(): Boolean {
                return lastPage
            }

            override fun isLoading(): Boolean {
                return loading
            }

            override fun loadMoreItems() {
                // Set before requesting so the listener won't fire again while a page is pending.
                // loadFirstStoreList, loadNextStoreList and loadErrorMessage clear it; a failed
                // page is taken back so the next scroll asks for it again.
                loading = true
                if (!lastPage) {
                    page += 1
                    mPresenter.requestNextStoreList(page)
                }
            }
        })

        swipeRefresh?.setOnRefreshListener(this)
    }

    override fun loadErrorMessage(e: Throwable) {
        swipeRefresh?.isRefreshing = false
        // Only a failed next-page load rolls back the page. For example, if page 3 fails, page
        // returns to 2 and the next scroll asks for 3 again.
        if (loading && page > 1) page -= 1
        loading = false
        context?.let { ErrorDialog.showErrorMessage(it, null) { /* no-op */ } }
    }

    override fun loadFirstStoreList(list: ArrayList<ResDeliveryStore>?, paging: ResPaging?, brand: ResDeliveryBrand?) {
        brandListener?.onBind(brand?.name)

        // A null or empty first page hides the list and shows the empty state for the current
        // type.
        if ((list?.size ?: 0) <= 0) {
            rvStore?.visibility = View.GONE
            emptyContainer?.visibility = View.VISIBLE
            ivEmpty?.setImageResource(if (type == 1) R.drawable.img_dlist_franempty_1 else R.drawable.img_dlist_franempty_2)
            tvEmpty?.text = getString(if (type == 1) R.string.empty_store_for_nearby else R.string.empty_store_for_whole)
        } else {
            rvStore?.visibility = View.VISIBLE
            emptyContainer?.visibility = View.GONE
        }

        // A new adapter is built on every first-page load, so a refresh drops any appended pages.
        context?.let { mAdapter = StoreListAdapter(it, list, paging, mRequestManager) }

        // If there is no context on the very first load, the method returns before clearing the
        // refresh spinner.
        if (!::mAdapter.isInitialized) return
        rvStore?.adapter = mAdapter
        loading = false
        // With 20 rows and a totalCount of 45, more pages are allowed. A null paging counts as a
        // total of 0, which makes any list the last page.
        lastPage = mAdapter.itemCount >= (paging?.totalCount ?: 0)

        swipeRefresh?.isRefreshing = false
    }

    override fun loadNextStoreList(list: ArrayList<ResDeliveryStore>?, paging: ResPaging?) {
        // setData appends only when the list already has rows.
        mAdapter.setData(list, paging)
        mAdapter.notifyDataSetChanged()
        loading = false
        lastPage = mAdapter.itemCount >= (paging?.totalCount ?: 0)
    }

    override fun loadResultCode(result: ApiResult?) {
        swipeRefresh?.isRefreshing = false
        context?.let { ResponseHandler.setResult(it, result) }
    }

    override fun onRefresh() {
        // Refresh passes false to the presenter, while the initial load in initView uses the
        // default of true.
        requestStores(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun requestStores(refresh: Boolean = true) {
        // The page resets to 1, so the next scroll after a first load asks for page 2.
        page = 1
        context?.let { c->
            // The callback re-runs this request
            if (NetworkChecker.isConnectNetwork(c) { requestStores(refresh) }) {
                AddressManager.getCurrentAddress(c)?.let { address ->
                    mPresenter.requestFirstStoreList(brandId, address.latitude, address.longitude, type, refresh)
                }
            }
        }
    }

    // It receives the brand name from each first-page response, and that name may be null.
    interface OnBindListener {
        fun onBind(brandName: String?)
    }
}

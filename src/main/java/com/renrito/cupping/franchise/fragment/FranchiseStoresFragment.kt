/*
 * Shows one brand's stores as a paged list and loads the next page as the user scrolls. initData
 * turns the fragment arguments and the current address into a shared params map. initView must run
 * after it, because it uses brandId and params to build the presenter and adapter, attach the
 * scroll listener and refresh action, and send the first request. The presenter reports back
 * through loadAllStores, loadErrorMessage and loadResultCode, which switch between the list and
 * the error layout, advance params["page"] and update the loading and lastPage flags that the
 * scroll listener reads. loadLogin starts a login screen, and onActivityResult then retries the
 * store-entry request.
 */
package com.renrito.cupping.franchise.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.franchise.adapter2.FranchiseStoreAdapter
import com.renrito.cupping.franchise.store.contract.StoreListPresenter
import com.renrito.cupping.franchise.store.contract.StoreListPresenterImpl
import com.renrito.cupping.franchise.store.contract.StoreListView
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResFranchiseStores
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.screen.delivery.franchises.home.activity.FranchiseHomeActivity
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedActivity
import com.renrito.cupping.screen.member.activity.ActLogin
import com.renrito.cupping.util.EndlessScrollListener
import com.renrito.cupping.util.PreferenceStore

class FranchiseStoresFragment : BaseFragment<StoreListPresenter>(), StoreListView {

    private var storeAdapter: FranchiseStoreAdapter? = null

    private var brandId: String? = null
    private var address: String? = null
    private var storeType: Int = 0
    /**
     * Becomes true once the adapter holds at least the server's totalCount items; loadMoreItems
     * then stops sending requests.
     */
    private var lastPage: Boolean = false
    /**
     * Set only before a scroll-triggered request and cleared by each presenter callback, so
     * isLoading reports a pending page to the listener.
     */
    private var loading: Boolean = false
    private lateinit var requestManager: RequestManager

    /**
     * Sent unchanged with every store request; only "page" changes, and only after a successful
     * page.
     */
    private var params = HashMap<String, Any>()

    override fun getLayoutRes() = R.layout.fragment_store_franchise_pager

    override fun initData() {
        val context = context ?: return

        arguments?.let {
            brandId = it.getString(BRAND_ID)
            // Defaults to 2 when the key is missing; with type 2 an empty result shows the error
            // layout, with type 1 the empty list stays visible.
            storeType = it.getInt(STORE_TYPE, 2)
        }

        // With no current address, lat and lon are left out of the request and address stays null,
        // which later blocks requestEnter in onActivityResult.
        AddressManager.getCurrentAddress(context)?.let { addr ->
            params["lat"] = addr.latitude
            params["lon"] = addr.longitude
            address = addr.address
        }
        params["type"] = storeType
        params["page"] = 1
    }

    override fun initView() {
        val presenter = StoreListPresenterImpl().apply {
            setView(this@FranchiseStoresFragment)
        }
        mPresenter = presenter

        requestManager = Glide.with(this)
        // Everything below depends on brandId; if the argument is missing, no adapter is built and
        // no request is sent.
        brandId?.let { bid ->
            storeAdapter = FranchiseStoreAdapter(mPresenter, requestManager, bid, address)
            view?.findViewById<RecyclerView>(CuppingViewIds.rvStore)?.run {
                adapter = storeAdapter

                // This cast throws if the RecyclerView has no LinearLayoutManager.
                val linearLayoutManager = layoutManager as LinearLayoutManager
                addOnScrollListener(object : EndlessScrollListener(linearLayoutManager) {
                    override fun isLastPage() = lastPage

                    override fun isLoading() = loading

                    override fun loadMoreItems() {
                        if (!isLastPage()) {
                            loading = true
                            mPresenter.requestAllStores(bid, params)
                        }
                    }
                })
            }

            view?.findViewById<TextView>(CuppingViewIds.tvRefresh)?.onClick {
                // Resends the current params, so it repeats whichever page is due next rather than
                // starting again from page 1.
                mPresenter.requestAllStores(bid, params)
            }

            mPresenter.requestAllStores(bid, params)
        }
    }

    override fun intentStoreDetail(storeId: Int) {
        activity?.run {
            val intent = Intent(this, StoreDetailedActivity::class.java)
            intent.putExtra("id", storeId.toString())
            startActivity(intent)
        }
    }

    override fun loadAllStores(t: BaseResponse<ResFranchiseStores>) {
        view?.findViewById<View>(CuppingViewIds.errorLayout)?.visibility = View.GONE

        t.data?.run {
            if (stores.isNullOrEmpty()) {
                if (storeType == 1) {
                    view?.findViewById<RecyclerView>(CuppingViewIds.rvStore)?.visibility = View.VISIBLE
                    view?.findViewById<View>(CuppingViewIds.errorLayout)?.visibility = View.GONE
                } else {
                    view?.findViewById<RecyclerView>(CuppingViewIds.rvStore)?.visibility = View.GONE
                    view?.findViewById<View>(CuppingViewIds.errorLayout)?.visibility = View.VISIBLE
                }
            } else {
                view?.findViewById<RecyclerView>(CuppingViewIds.rvStore)?.visibility = View.VISIBLE
                view?.findViewById<View>(CuppingViewIds.errorLayout)?.visibility = View.GONE
                storeAdapter?.addItem(stores)
                storeAdapter?.notifyDataSetChanged()
            }
        }

        // Example: totalCount 25 and 20 items after page 1, so page becomes 2; a later page that
        // brings the count to 25 sets lastPage.
        t.paging?.run {
            // If the adapter is null, the page update is skipped.
            val itemCount = storeAdapter?.count ?: return@run
            if (totalCount > itemCount) {
                params["page"] = page + 1
            } else {
                lastPage = true
            }
        }
        loading = false
        // Overrides the branch above. When paging is absent, totalCount counts as 0, so lastPage
        // becomes true and scrolling loads nothing more.
        lastPage = (storeAdapter?.count ?: 0) >= (t.paging?.totalCount ?: 0)
    }

    override fun loadEnterStore(t: BaseResponse<Any>) {
        val activity = activity
        if (activity is FranchiseHomeActivity) {
            // Passes the host's current like state so the presenter can choose the dialog it
            // shows.
            mPresenter.showEnterDialog(activity, activity.isFranchiseLike())
        }
    }

    override fun loadErrorMessage(e: Throwable) {
        loading = false
        // The error layout replaces the list only when nothing has loaded yet and storeType is 2;
        // otherwise existing items stay visible.
        if (storeAdapter?.count == 0 && storeType == 2) {
            view?.findViewById<RecyclerView>(CuppingViewIds.rvStore)?.visibility = View.GONE
            view?.findViewById<View>(CuppingViewIds.errorLayout)?.visibility = View.VISIBLE
        }

        activity?.run {
            ErrorDialog.showErrorMessage(this, null) {}
        }
    }

    override fun loadLogin() {
        context?.run {
            val intent = Intent(this, ActLogin::class.java)
            intent.putExtra("REQUEST_CODE", ActLogin.REQUEST_LOGIN)
            // The result comes back to onActivityResult under REQUEST_ENTER_STORE.
            startActivityForResult(intent, REQUEST_ENTER_STORE)
        }

    }

    override fun loadResultCode(result: ApiResult?) {
        loading = false
        if (storeAdapter?.count == 0 && storeType == 2) {
            view?.findViewById<RecyclerView>(CuppingViewIds.rvStore)?.visibility = View.GONE
            view?.findViewById<View>(CuppingViewIds.errorLayout)?.visibility = View.VISIBLE
        }
        activity?.run {
            ResponseHandler.setResult(this, result)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == REQUEST_ENTER_STORE && resultCode == Activity.RESULT_OK) {
            brandId?.let { brandId ->
                address?.let { address ->
                    context?.run {
                        // Entry is requested only if the stored login flag equals 1 after the
                        // login screen returns OK.
                        if (PreferenceStore.getPreferencesInt(this, "IS_LOGIN") == 1) {
                            mPresenter.requestEnter(brandId, address)
                        }
                    }
                }
            }
        }
    }

    override fun onCancel(dialog: androidx.appcompat.app.AlertDialog) {
        dialog.cancel()
    }

    override fun onConfirm(dialog: androidx.appcompat.app.AlertDialog) {
        dialog.dismiss()

        val activity = activity
        if (activity is FranchiseHomeActivity) {
            // Confirming the dialog asks the host activity to record the like; with any other host
            // it only dismisses.
            activity.requestFranchiseLike()
        }
    }

    override fun showLoading(show: Boolean) {
        val activity = activity
        // The loading indicator is shown only when the host is FranchiseHomeActivity; other hosts
        // show nothing.
        if (activity is FranchiseHomeActivity) {
            activity.showLoading(show)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val BRAND_ID = "brandID"
        private const val STORE_TYPE = "type"
        /**
         * Public so that the login result can be matched in onActivityResult.
         */
        const val REQUEST_ENTER_STORE = 10

        /**
         * Stores the arguments that initData reads back under BRAND_ID and STORE_TYPE.
         */
        fun newInstance(brandID: String, storeType: Int) = FranchiseStoresFragment().apply {
            arguments = Bundle()
            arguments!!.putString(BRAND_ID, brandID)
            arguments!!.putInt(STORE_TYPE, storeType)
        }
    }
}

/*
 * Shows a paged list of stores in a RecyclerView with pull-to-refresh and endless scrolling, and
 * lets the user remove a store after a confirmation dialog. initView creates the presenter, wires
 * the scroll and refresh listeners, then requests page 1. Each request first checks the network
 * and hands NetworkChecker a lambda that repeats the same request. The presenter answers through
 * the load... callbacks: a first list builds a new adapter, a next list appends to it, and a
 * failed load shows the empty view or steps page back. page, lastPage and loading are shared
 * between the scroll listener and these callbacks, and a removal or an OK result from
 * FranchiseHomeActivity reloads page 1.
 */
package com.renrito.cupping.frequenter.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast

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
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.frequenter.adapter.FrequenterStoresAdapter
import com.renrito.cupping.frequenter.model.ListItem
import com.renrito.cupping.frequenter.presenter.FranchiseFrequenterPresenter
import com.renrito.cupping.frequenter.presenter.FranchiseFrequenterPresenterImpl
import com.renrito.cupping.frequenter.presenter.FranchiseFrequenterView
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.network.response.StoreLikeInfo
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.screen.delivery.franchises.home.activity.FranchiseHomeActivity
import com.renrito.cupping.util.EndlessScrollListener

class FrequenterStoresFragment: BaseFragment<FranchiseFrequenterPresenter>(), FranchiseFrequenterView,
    SwipeRefreshLayout.OnRefreshListener
{
    // Created only in loadFrequenterFirstList, which is why loadFrequenterNextList checks
    // isInitialized first.
    private lateinit var listAdapter: FrequenterStoresAdapter
    private lateinit var requestManager: RequestManager

    // One-based page number: reset to 1 by requestFirstPage, raised by the scroll listener and
    // lowered again when a later page fails.
    private var page = 1
    // Recomputed after each successful load from the adapter's row count and paging.totalCount.
    private var lastPage: Boolean = false
    // Set true by loadMoreItems and cleared by the four list callbacks, but not by
    // loadErrorMessage or loadResultCode.
    var loading: Boolean = false

    companion object {
        /**
         * Passed to startActivityForResult in gotoFranchiseHome and matched in onActivityResult.
         */
        const val REQUEST_CODE_FRANCHISE_HOME = 1
    }

    // The getter builds a new lambda on each access, and its Boolean goes unchanged to
    // requestFrequenterFirstList. Initial load, removal and activity results pass true;
    // pull-to-refresh passes false.
    private val requestFirstPage: (Boolean) -> Unit  get() = {
        val context = this.context
        if (context != null) {
            // The request is sent here only when isConnectNetwork returns true; reconn repeats the
            // call with the same argument.
            NetworkChecker.isConnectNetwork(context, reconn = { requestFirstPage(it)
            }).run {
                if (this) {
                    // page is reset before the request so that a failure is handled as a
                    // first-page failure, and scrolling starts again from page 1.
                    page = 1
                    presenter.requestFrequenterFirstList(it)
                }
            }
        }
    }

    private val requestNextPage: () -> Unit get() = {
        val context = this.context
        if (context != null) {
            NetworkChecker.isConnectNetwork(context, reconn = { requestNextPage() }).run {
                if (this) {
                    // page has already been raised by loadMoreItems, so this requests the page
                    // being fetched.
                    presenter.requestFrequenterNextList(page)
                }
            }
        }
    }

    private val requestDislike: (Int) -> Unit get() = {
        val context = this.context
        if (context != null) {
            NetworkChecker.isConnectNetwork(context, reconn = { requestDislike(it) }).run {
                if (this) {
                    presenter.requestDisLike(it)
                }
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_frequenter_stores

    override fun initView() {
        // Every presenter call below relies on initView having created the presenter and attached
        // this fragment as its view.
        presenter = FranchiseFrequenterPresenterImpl().apply { setView(this@FrequenterStoresFragment)}
        // This Glide manager is tied to the fragment's lifecycle and is handed to each new
        // adapter.
        requestManager = Glide.with(this)
        context?.let { context ->
            view?.findViewById<TextView>(CuppingViewIds.tvFrequenterStoresEmpty)?.text = context.getString(R.string.frequenter_stores_delivery_empty)
            view?.findViewById<RecyclerView>(CuppingViewIds.rvFrequenterStores)?.run {
                val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                this.layoutManager = layoutManager
                setHasFixedSize(true)
                // The overrides return the current fields, so updates made by the load callbacks
                // apply on the next scroll.
                addOnScrollListener(object : EndlessScrollListener(layoutManager) {
                    override fun isLastPage(): Boolean {
                        return lastPage
                    }

                    override fun isLoading(): Boolean {
                        return loading
                    }

                    // page is raised before requestNextPage(), so the presenter receives the page
                    // being fetched. For example, after the first page it receives 2. loading
                    // stays true until a load...List callback or a failed load clears it, which
                    // blocks further scroll triggers. A failed next page steps page back.
                    override fun loadMoreItems() {
                        loading = true
                        if (!lastPage) {
                            page++
                            requestNextPage()
                        }
                    }
                })
            }
        }
        // A pull-to-refresh gesture calls onRefresh.
        view?.findViewById<SwipeRefreshLayout>(CuppingViewIds.srlFrequenterStores)?.setOnRefreshListener(this@FrequenterStoresFragment)
        requestFirstPage(true)
    }

    private fun showDislikeDialog(brandId: Int) {
        context?.run {
            // The dialog is built from a shared two-button layout; each view lookup may be null,
            // so all use safe calls.
            val dlgView = View.inflate(this, R.layout.dialog_title_two_buttons, null)
            val title: TextView? = dlgView.findViewById(R.id.tvDlgTitle)
            val cancel: TextView? = dlgView.findViewById(R.id.tvDlgCancelBtn)
            val ok: TextView? = dlgView.findViewById(R.id.tvDlgOkBtn)
            title?.text = getString(R.string.franchise_home_like_dialog_dislike_title)
            cancel?.text = getString(R.string.text_com_14)
            ok?.text = getString(R.string.franchise_home_like_dialog_dislike_ok)
            val menuDialog = AlertDialog.Builder(this, R.style.PermissionGuideTheme)
                .setView(dlgView)
                .create().apply {
                    // Taps outside the dialog do not close it, so the user must pick one of the
                    // two buttons.
                    setCanceledOnTouchOutside(false)
                    show()
                }
            // The click listeners are attached after create(), so their lambdas can refer to
            // menuDialog.
            cancel?.onClick { menuDialog.cancel() }
            ok?.onClick { menuDialog.dismiss(); requestDislike(brandId) }
        }
    }

    // The message starts as the default string. A non-empty likeTitle replaces it and a non-empty
    // likeContent is appended on a new line. For example, title "A" with content "B" gives "A\nB",
    // while content alone gives the default text, a newline and then the content.
    override fun removeFrequenterFranchise(storeLikeInfo: StoreLikeInfo?) {
        var msg = getString(R.string.frequenter_stores_franchise_unfrequenter_result)
        storeLikeInfo?.apply {
            if (!likeTitle.isNullOrEmpty()) {
                msg = likeTitle.toString()
            }
            if (!likeContent.isNullOrEmpty()) {
                msg += ("\n" + likeContent)
            }
        }
        context?.run {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
        // Reloads page 1 so that the list is rebuilt after the removal.
        requestFirstPage(true)
    }

    override fun onClickFranchiseFrequenter(it: Int) {
        showDislikeDialog(it)
    }

    override fun gotoFranchiseHome(brandId: Int) {
        context?.run {
            // The brand id is sent as a String. Returning RESULT_OK for this request code reloads
            // the list.
            startActivityForResult(Intent(this, FranchiseHomeActivity::class.java).apply {
                putExtra("ID_BRAND", brandId.toString())
                putExtra("KEY_FROM_FREQUENTER_BRAND_LIST", true)
            }, REQUEST_CODE_FRANCHISE_HOME)
        }
    }

    // Stops the refresh spinner and shows a generic error, leaving page and loading unchanged.
    override fun loadErrorMessage(e: Throwable) {
        view?.findViewById<SwipeRefreshLayout>(CuppingViewIds.srlFrequenterStores)?.isRefreshing = false
        context?.run {  ErrorDialog.showErrorMessage(this, null, {  }) }
    }

    override fun loadFrequenterFirstList(data: ArrayList<ListItem>, paging: ResPaging?) {
        view?.findViewById<SwipeRefreshLayout>(CuppingViewIds.srlFrequenterStores)?.isRefreshing = false
        view?.findViewById<View>(CuppingViewIds.incFrequenterStoresEmpty)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(CuppingViewIds.rvFrequenterStores)?.visibility = View.VISIBLE
        context?.also {
            // Each first list replaces the adapter with a new one instead of updating the old one.
            listAdapter = FrequenterStoresAdapter(context = it,  list = data, pageData = paging,  presenter = presenter,  requestManager = requestManager)
            view?.findViewById<RecyclerView>(CuppingViewIds.rvFrequenterStores)?.apply {
                adapter = listAdapter
            }
        }
        loading = false
        // lastPage becomes true once the adapter holds at least totalCount + 1 rows. For example,
        // a totalCount of 20 needs 21 rows, and a null paging lowers the threshold to 1.
        lastPage = listAdapter.itemCount >= (paging?.totalCount ?: 0) + 1
    }

    override fun loadFrequenterNextList(data: ArrayList<ListItem>, paging: ResPaging?) {
        // A next page that arrives before any first list is dropped, leaving loading and lastPage
        // unchanged.
        if (!this::listAdapter.isInitialized) {
            return
        }
        // An empty page skips the adapter update, but lastPage is still recomputed below.
        if (data.isNotEmpty()) {
            listAdapter.setData(data, paging)
            listAdapter.notifyDataSetChanged()
        }
        loading = false
        lastPage = listAdapter.itemCount >= (paging?.totalCount ?: 0) + 1
    }

    override fun loadFrequenterWithError() {
        view?.findViewById<SwipeRefreshLayout>(CuppingViewIds.srlFrequenterStores)?.isRefreshing = false
        // A failed first page swaps the list for the empty view. A failed later page undoes the
        // increment so the next scroll retries it; for example, a failure on page 3 sets page back
        // to 2.
        if (page == 1) {
            view?.findViewById<RecyclerView>(CuppingViewIds.rvFrequenterStores)?.visibility = View.GONE
            view?.findViewById<View>(CuppingViewIds.incFrequenterStoresEmpty)?.visibility = View.VISIBLE
        } else {
            page--
        }
        loading = false
        context?.also { ErrorDialog.showErrorMessage(it, null, { }) }
    }

    override fun loadFrequenterWithResult(apiResult: ApiResult?) {
        view?.findViewById<SwipeRefreshLayout>(CuppingViewIds.srlFrequenterStores)?.isRefreshing = false
        if (page == 1) {
            view?.findViewById<RecyclerView>(CuppingViewIds.rvFrequenterStores)?.visibility = View.GONE
            view?.findViewById<View>(CuppingViewIds.incFrequenterStoresEmpty)?.visibility = View.VISIBLE
        } else {
            page--
        }
        loading = false

        // Same recovery as loadFrequenterWithError, but the apiResult is passed to ResponseHandler
        // instead of showing the generic error.
        context?.also { ResponseHandler.setResult(it, apiResult) }
    }

    override fun loadResultCode(apiResult: ApiResult?) {
        view?.findViewById<SwipeRefreshLayout>(CuppingViewIds.srlFrequenterStores)?.isRefreshing = false
        // Only stops the spinner and forwards the result, leaving page, loading and the views
        // unchanged.
        context?.also { ResponseHandler.setResult(it, apiResult) }
    }

    override fun onRefresh() {
        requestFirstPage(false)
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, and results other than RESULT_OK, leave the list as it is.
        if (requestCode == REQUEST_CODE_FRANCHISE_HOME && resultCode == Activity.RESULT_OK) {
            requestFirstPage(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

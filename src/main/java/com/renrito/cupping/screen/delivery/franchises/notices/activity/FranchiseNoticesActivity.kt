/*
 * Shows a paged list of franchise notices for one brand and extends it as the user scrolls.
 * initData reads the brand id and an optional pipe-separated franchise string from the intent.
 * initView wires up the presenter, toolbar, list and swipe refresh, then asks for page 1. The
 * presenter answers through the load callbacks, which build or extend the adapter and update the
 * page, loading and lastPage fields. The nested scroll listener reads and writes those same
 * fields, and failures step page back so the same page is asked for again.
 */
package com.renrito.cupping.screen.delivery.franchises.notices.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResFranchiseNoticeListItem
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.franchise.notice.adapter.FranchiseNoticeAdapter
import com.renrito.cupping.franchise.notice.presenter.FranchiseNoticePresenter
import com.renrito.cupping.franchise.notice.presenter.FranchiseNoticePresenterImpl
import com.renrito.cupping.franchise.notice.presenter.FranchiseNoticeView
import com.renrito.cupping.util.EndlessScrollListener

class FranchiseNoticesActivity : BaseContractActivity<FranchiseNoticePresenter>(),
    FranchiseNoticeView, SwipeRefreshLayout.OnRefreshListener {
    companion object {
        /**
         * Intent extra for the brand id; if it is missing or empty, loadFirstPage never sends a
         * request.
         */
        const val KEY_BRAND_ID = "KEY_BRAND_ID"
        /**
         * Intent extra with a pipe-separated string: its second part becomes the toolbar title and
         * its third part the store name given to the adapter.
         */
        const val KEY_FRANCHISE = "KEY_FRANCHISE"
    }

    /**
     * Assigned only when a non-empty first page arrives; the next-page callback depends on that
     * having happened.
     */
    private lateinit var listAdapter: FranchiseNoticeAdapter

    private var brandId: String? = null

    private var franchiseParam: String? = null

    private var title: String? = null
    private var storeName: String? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_franchise_notice
    }

    /**
     * Reloads page 1 without the progress indicator; each presenter callback stops the swipe
     * spinner.
     */
    override fun onRefresh() {
        loadFirstPage(isProgress = false)
    }

    override fun initData() {

        intent.getStringExtra(KEY_BRAND_ID).also {
            // A missing extra becomes an empty string, which loadFirstPage treats as no brand.
            brandId = it ?: ""
        }

        if (intent.hasExtra(KEY_FRANCHISE)) {
            intent.getStringExtra(KEY_FRANCHISE).also {
                franchiseParam = it
                // For example, "a|Notices|Store" gives title "Notices" and storeName "Store". A
                // value without a pipe leaves both null, and parts after the third are ignored.
                if (franchiseParam?.contains("|") == true) {
                    val franchiseOptionParams = franchiseParam?.split("|")

                    franchiseOptionParams?.onEachIndexed { index: Int, option: String? ->
                        when (index) {
                            0 -> {
                                // first part is not used
                            }
                            1 -> {
                                title = option
                            }
                            2 -> {
                                storeName = option
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        // The presenter must be set here, because loadFirstPage at the end of this method calls
        // it.
        FranchiseNoticePresenterImpl().apply {
            setView(this@FranchiseNoticesActivity)
            presenter = this
        }

        initToolbar()

        rvFranchiseNotice?.apply {
            val llm = LinearLayoutManager(this@FranchiseNoticesActivity, RecyclerView.VERTICAL, false)
            layoutManager = llm
            setHasFixedSize(true)

            addOnScrollListener(NoticeScrollListener(llm, this@FranchiseNoticesActivity))
        }

        srlFranchiseNotice?.apply {
            setOnRefreshListener(this@FranchiseNoticesActivity)
        }

        loadFirstPage()
    }

    private fun initToolbar() {
        setSupportActionBar(tbFranchiseNotice)
        tvFranchiseNoticeTitle?.text = title
        tvFranchiseNoticeTitle?.isVisible = title.isNullOrEmpty().not()

        ivFranchiseNoticeBack?.onClick {
            onBackPressed()
        }
    }

    /**
     * Holds the page number of the latest request; 1 marks the first list in the error handlers.
     */
    var page = 1
    /**
     * Starts as true, so isLoading reports true until the first page has arrived.
     */
    var loading = true
    /**
     * Set from the adapter's item count against the server's total count after each successful
     * load.
     */
    var lastPage = false

    private fun loadFirstPage(isProgress:Boolean = true) {
        if (brandId.isNullOrEmpty()) {
            return
        }

        // The lambda runs this method again with the same flag; the request goes out only when the
        // returned value is true.
        NetworkChecker.isConnectNetwork(this@FranchiseNoticesActivity) {
            loadFirstPage(isProgress)
        }.run {
            if (this) {
                // Page is reset before the request, so a failure is handled as a first-page
                // failure.
                page = 1
                presenter.requestFranchiseNoticeFirstList(brandId.toString(), isProgress)
            }
        }
    }

    fun loadNextPage() {
        NetworkChecker.isConnectNetwork(this@FranchiseNoticesActivity) {
            loadNextPage()
        }.run {
            if (this) {
                // The scroll listener has already incremented page before calling this method.
                presenter.requestFranchiseNoticeNextList(page)
            }
        }
    }

    /**
     * Each getter looks the view up on every access and may return null if the layout lacks that
     * id.
     */
    private val rvFranchiseNotice: RecyclerView?
        get() = findViewById(CuppingViewIds.rvFranchiseNotice)
    private val tbFranchiseNotice: Toolbar?
        get() = findViewById(R.id.tbFranchiseNotice)
    private val ivFranchiseNoticeBack: ImageView?
        get() = findViewById(CuppingViewIds.ivFranchiseNoticeBack)
    private val tvFranchiseNoticeTitle: TextView?
        get() = findViewById(CuppingViewIds.tvFranchiseNoticeTitle)
    private val srlFranchiseNotice: SwipeRefreshLayout?
        get() = findViewById(CuppingViewIds.srlFranchiseNotice)
    private val clFranchiseNoticeEmpty: ConstraintLayout?
        get() = findViewById(CuppingViewIds.clFranchiseNoticeEmpty)

    override fun loadErrorMessage(e: Throwable) {
        srlFranchiseNotice?.isRefreshing = false

        // Page is 1 only for the first request. Later pages have already been incremented, so a
        // failure there keeps the loaded list visible, steps the page back and clears loading,
        // so the next scroll asks for the same page again.
        if (page == 1) {
            clFranchiseNoticeEmpty?.isVisible = true
            rvFranchiseNotice?.isVisible = false
        } else {
            page = page.minus(1)
            loading = false
        }

        ErrorDialog.showErrorMessage(this, null) { }
    }

    override fun loadFranchiseNoticeFirstList(arrayList: ArrayList<ResFranchiseNoticeListItem>?, resPaging: ResPaging?) {
        srlFranchiseNotice?.isRefreshing = false

        // Returns before loading and lastPage are updated, so both keep their previous values.
        if (arrayList.isNullOrEmpty()) {
            clFranchiseNoticeEmpty?.isVisible = true
            rvFranchiseNotice?.isVisible = false
            return
        }

        listAdapter = FranchiseNoticeAdapter(this, arrayList, storeName, resPaging, presenter)
        rvFranchiseNotice?.adapter = listAdapter
        clFranchiseNoticeEmpty?.isVisible = false
        rvFranchiseNotice?.isVisible = true

        loading = false
        // With 20 items and a totalCount of 20, lastPage becomes true; a null resPaging compares
        // against 0, so any list counts as the last page.
        lastPage = listAdapter.itemCount >= resPaging?.totalCount ?: 0
    }

    override fun loadFranchiseNoticeNextList(arrayList: ArrayList<ResFranchiseNoticeListItem>?, resPaging: ResPaging?) {
        listAdapter.setData(arrayList, resPaging)
        // The whole list is redrawn after the adapter takes the new data.
        listAdapter.notifyDataSetChanged()

        loading = false
        lastPage = listAdapter.itemCount >= resPaging?.totalCount ?: 0
    }

    override fun loadResultCode(apiResult: ApiResult?) {
        srlFranchiseNotice?.isRefreshing = false

        if (page == 1) {
            clFranchiseNoticeEmpty?.isVisible = true
            rvFranchiseNotice?.isVisible = false
        } else {
            page = page.minus(1)
            loading = false
        }

        // The views are updated before the result is passed to ResponseHandler.
        ResponseHandler.setResult(this, apiResult)
    }

    /**
     * A nested class rather than an inner one, so it reaches the activity's fields through the
     * reference passed in.
     */
    class NoticeScrollListener(layoutManager: LinearLayoutManager, private val activity: FranchiseNoticesActivity) :
        EndlessScrollListener(layoutManager) {
        override fun loadMoreItems() {
            // Loading is set before the last-page check, so on the last page it stays true and no
            // request is sent.
            activity.loading = true
            if (activity.lastPage.not()) {
                // For example, after page 1 this requests page 2; if that fails, loadErrorMessage
                // steps page back to 1.
                activity.page = activity.page.plus(1)
                activity.loadNextPage()
            }
        }

        override fun isLastPage(): Boolean {
            return activity.lastPage
        }

        override fun isLoading(): Boolean {
            return activity.loading
        }
    }
}

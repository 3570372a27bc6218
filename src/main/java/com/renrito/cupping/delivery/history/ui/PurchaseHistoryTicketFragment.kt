/*
 * Shows a paged purchase-history list with pull-to-refresh, endless scrolling and an empty-state
 * view. initView builds the presenter, the Glide requests and the RecyclerView, then asks for the
 * current page. Replies come back through loadPurchaseHistoryTicket, loadErrorMessage or
 * loadResultCode. The fields page, loading, lastPage and reloading are shared with the nested
 * scroll listener and data observer, which read and change them directly. Refresh and reload clear
 * the adapter, reset page and lastPage, and scroll to the top before sending a new request.
 */
package com.renrito.cupping.delivery.history.ui

import android.content.Context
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
import com.renrito.cupping.delivery.history.adapter.PurchaseHistoryTicketAdapter
import com.renrito.cupping.purchasehistory.ticket.mvp.PurchaseHistoryTicketPresenter
import com.renrito.cupping.purchasehistory.ticket.mvp.PurchaseHistoryTicketPresenterImpl
import com.renrito.cupping.purchasehistory.ticket.mvp.PurchaseHistoryTicketView
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResHistory
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.util.EndlessScrollListener

class PurchaseHistoryTicketFragment : BaseFragment<PurchaseHistoryTicketPresenter>(),
    PurchaseHistoryTicketView {
    /**
     * Null until setupRecyclerView runs. It stays null if no context, RecyclerView or Glide
     * requests were found.
     */
    private var adapter: PurchaseHistoryTicketAdapter? = null

    // glide
    private var glideRequests: RequestManager? = null

    // paging
    var page = 1
    /**
     * Starts true so the scroll listener cannot request another page before the first response;
     * set false in loadPurchaseHistoryTicket and loadErrorMessage.
     */
    var loading = true
    /**
     * Set from the paging reply once the loaded rows reach totalCount, and cleared again by
     * refresh and reload.
     */
    var lastPage = false

    // reload
    var reloading = false

    override fun getLayoutRes(): Int {
        return R.layout.fragment_purchase_history_ticket
    }

    /**
     * Order matters here. The presenter must be set before setupRecyclerView, which hands it to
     * the adapter, and glideRequests must exist before that call, or no adapter is created.
     */
    override fun initView() {
        val presenter = PurchaseHistoryTicketPresenterImpl()
        presenter.setView(this)
        this.presenter = presenter

        glideRequests = Glide.with(this)

        val swipeRefreshLayout =
            view?.findViewById<SwipeRefreshLayout>(CuppingViewIds.srlPurchaseHistoryTicketContainer)
        swipeRefreshLayout?.setOnRefreshListener(refreshListener)

        setupRecyclerView()
        loadPurchaseHistory(true)
    }

    /**
     * Unlike reload, this passes false to the request while the swipe indicator is already
     * spinning. reloading stays true until a reply arrives, so the data observer does not show the
     * empty view over the cleared list.
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        reloading = true
        adapter?.clearItem()
        adapter?.notifyDataSetChanged()

        page = 1
        lastPage = false

        val recyclerView =
            view?.findViewById<RecyclerView>(CuppingViewIds.rvPurchaseHistoryTicket)
        recyclerView?.layoutManager?.scrollToPosition(0)
        loadPurchaseHistory(false)
    }

    private fun setupRecyclerView() {
        context?.also { context ->
            view?.findViewById<RecyclerView>(CuppingViewIds.rvPurchaseHistoryTicket)
                ?.run {
                    layoutManager =
                        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = true

                    this@PurchaseHistoryTicketFragment.adapter = if (glideRequests != null) PurchaseHistoryTicketAdapter(
                        context,
                        presenter,
                        glideRequests!!
                    ) else null
                    this.adapter = this@PurchaseHistoryTicketFragment.adapter
                    addOnScrollListener(
                        PurchaseHistoryTicketScrollListener(
                            this,
                            layoutManager as LinearLayoutManager,
                            context,
                            this@PurchaseHistoryTicketFragment
                        )
                    )
                }

            // The observer is registered on the adapter, so every notifyDataSetChanged in this
            // class checks the empty view again.
            adapter?.run {
                registerAdapterDataObserver(PurchaseHistoryTicketDataObserver(this, this@PurchaseHistoryTicketFragment))
            }
        }
    }

    /**
     * Links EndlessScrollListener to the fragment's paging fields. Only the fragment reference is
     * kept.
     */
    class PurchaseHistoryTicketScrollListener(
        view: RecyclerView,
        manager: LinearLayoutManager,
        context: Context,
        fragment: PurchaseHistoryTicketFragment,
    ) : EndlessScrollListener(manager) {
        private val ticketFragment = fragment

        override fun isLastPage(): Boolean {
            return ticketFragment.lastPage
        }

        override fun isLoading(): Boolean {
            return ticketFragment.loading
        }

        /**
         * Sets loading before the request so later scroll events do not ask for the same page
         * twice. page is moved forward here and then replaced by the server's paging value on
         * success.
         */
        override fun loadMoreItems() {
            ticketFragment.loading = true
            if (!ticketFragment.lastPage) {
                ticketFragment.page += 1
                ticketFragment.loadPurchaseHistory(true)
            }
        }
    }

    class PurchaseHistoryTicketDataObserver(
        private val adapter: PurchaseHistoryTicketAdapter,
        private val fragment: PurchaseHistoryTicketFragment
    ) : RecyclerView.AdapterDataObserver() {
        // Shows the empty view instead of the list when there are no items
        fun checkItemEmpty() {
            // Skips while reloading or while the swipe indicator spins. A missing view makes
            // isRefreshing null, which also fails the == false test.
            if (!fragment.reloading && fragment.view
                    ?.findViewById<SwipeRefreshLayout>(CuppingViewIds.srlPurchaseHistoryTicketContainer)?.isRefreshing == false
            ) {
                fragment.view
                    ?.run {
                        findViewById<View>(CuppingViewIds.incPurchaseHistoryTicketEmpty)?.run {
                            // The two visibilities mirror each other: 0 items shows only the empty
                            // view, and 1 or more shows only the list.
                            visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                        }
                        findViewById<RecyclerView>(CuppingViewIds.rvPurchaseHistoryTicket)?.run {
                            visibility = if (this@PurchaseHistoryTicketDataObserver.adapter.itemCount > 0) View.VISIBLE else View.GONE
                        }
                    }
            }
        }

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
    }

    override fun loadPurchaseHistoryTicket(data: BaseResponse<ResHistory>) {
        view?.findViewById<SwipeRefreshLayout>(CuppingViewIds.srlPurchaseHistoryTicketContainer)?.isRefreshing =
            false
        // Cleared before the notifyDataSetChanged below, so the observer's check runs and shows
        // the empty view if the first page came back empty.
        reloading = false
        data.data?.orders?.run {
            if (isNotEmpty()) {
                adapter?.addItems(this)
            }
        }
        adapter?.notifyDataSetChanged()
        data.paging?.run {
            this@PurchaseHistoryTicketFragment.page = this.page
            // Example: with totalCount 25, page 1 brings 20 rows and 20 >= 25 is false; page 2
            // brings 5 more and 25 >= 25 ends paging. Nothing is set when the adapter is null.
            adapter?.let { lastPage = it.itemCount >= this.totalCount }
        }
        loading = false
    }

    override fun loadErrorMessage(e: Throwable) {
        view?.findViewById<SwipeRefreshLayout>(CuppingViewIds.srlPurchaseHistoryTicketContainer)?.isRefreshing =
            false
        reloading = false
        // A failed next page is taken back and loading cleared, so the next scroll asks again.
        if (loading && page > 1) page -= 1
        loading = false
        // Shows the dialog only while the fragment is attached to a context.
        context?.run { ErrorDialog.showErrorMessage(this, null) {} }
    }

    override fun loadResultCode(result: ApiResult?) {
        view?.findViewById<SwipeRefreshLayout>(CuppingViewIds.srlPurchaseHistoryTicketContainer)?.isRefreshing =
            false
        reloading = false
        // Hands the result to ResponseHandler, and is skipped when detached.
        context?.run {
            ResponseHandler.setResult(this, result)
        }
    }

    override fun gotoBaseWebView(serviceUrl: String?) {
        context?.also {
            // The URL travels as the "url" extra and may be null.
            Intent(it, BaseWebViewActivity::class.java)
                .apply { putExtra("url", serviceUrl) }
                .let { intent -> startActivity(intent) }
        }
    }

    override fun initData() {
    }

    /**
     * Does the same reset as the refresh listener but passes true to the request.
     */
    fun reload() {
        reloading = true
        adapter?.clearItem()
        adapter?.notifyDataSetChanged()

        page = 1
        lastPage = false
        view?.findViewById<RecyclerView>(CuppingViewIds.rvPurchaseHistoryTicket)?.layoutManager?.scrollToPosition(
            0
        )
        loadPurchaseHistory(true)
    }

    fun loadPurchaseHistory(boolean: Boolean) {
        context?.run {
            // The lambda repeats this call with the same flag and reads page again when it runs.
            // The request is sent only when the check returns true, and nothing happens while
            // detached from a context.
            if (NetworkChecker.isConnectNetwork(this) { loadPurchaseHistory(boolean) }) {
                presenter.requestPurchaseHistoryTicket(page, boolean)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows a paged list of favorite deals and drives a presenter that fetches each page and reports
 * back through the view callbacks below. initView sets up the presenter, the Glide request
 * manager, pull-to-refresh, an endless scroll listener and a removal animation, then asks for page
 * 1. The fields loading, lastPage and currentPage are shared by the scroll listener and the
 * callbacks. The scroll listener sets loading and advances currentPage before each next-page
 * fetch. The load callbacks clear loading, and the failure ones step the page back. When the
 * removal animation finishes, the list reloads from page 1.
 */
package com.renrito.cupping.screen.ticket.favorite.activity

import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.favorite.adapter.FavoriteDealsAdapter
import com.renrito.cupping.favorite.model.ListItem
import com.renrito.cupping.favorite.presenter.FavoritePresenter
import com.renrito.cupping.favorite.presenter.FavoritePresenterImpl
import com.renrito.cupping.favorite.presenter.FavoriteView
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.util.EndlessScrollListener
import kotlinx.android.synthetic.main.activity_favorite_deals.*

class FavoriteDealsActivity : BaseContractActivity<FavoritePresenter>(), FavoriteView, SwipeRefreshLayout.OnRefreshListener {

    // Created only in loadFirstDeals, so loadNextDeals checks isInitialized and returns early if a
    // next page arrives before any first page.
    private lateinit var dealsAdapter: FavoriteDealsAdapter

    private lateinit var requestManager : RequestManager

    // The scroll listener reads loading through isLoading and lastPage through isLastPage.
    var loading = false
    var lastPage = false
    // Page numbers start at 1, and fetchFirstDeals resets this value to 1 before requesting.
    var currentPage = 1

    //first fetch
    private fun fetchFirstDeals(isProgress : Boolean = true) {
        // The lambda re-enters this method with the same flag, and the request is sent only when
        // the check returns true.
        if (NetworkChecker.isConnectNetwork(this) {
                fetchFirstDeals(isProgress)
            }) {
            currentPage = 1
            presenter.requestFirstDeals(isProgress)
        }
    }

    fun fetchNextDeals() {
        if (NetworkChecker.isConnectNetwork(this) {
                fetchNextDeals()
            }) {
            // currentPage was already advanced by loadMoreItems, so after page 1 this asks for
            // page 2.
            presenter.requestNextDeals(currentPage)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_favorite_deals
    }

    override fun initView() {
        presenter = FavoritePresenterImpl().also {
            it.setView(this)
        }

        requestManager = Glide.with(this)

        srlFavoriteDeals?.setOnRefreshListener(this)

        rvFavoriteDeals?.apply {
            LinearLayoutManager(this@FavoriteDealsActivity, RecyclerView.VERTICAL, false).also {
                setLayoutManager(it)
                setHasFixedSize(true)
                addOnScrollListener(object : EndlessScrollListener(it) {
                    override fun isLastPage(): Boolean {
                        return this@FavoriteDealsActivity.lastPage
                    }

                    override fun isLoading(): Boolean {
                        return this@FavoriteDealsActivity.loading
                    }

                    // Loading is set before the page is advanced, which keeps isLoading true until
                    // a callback clears it.
                    override fun loadMoreItems() {
                        this@FavoriteDealsActivity.loading = true
                        if (!this@FavoriteDealsActivity.lastPage) {
                            this@FavoriteDealsActivity.apply {
                                currentPage++
                                fetchNextDeals()
                            }
                        }
                    }
                })
            }
        }

        lavFavoriteDeals?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator?) {
            }

            // A finished removal animation hides itself and reloads page 1 with progress shown.
            override fun onAnimationEnd(animator: Animator?) {
                lavFavoriteDeals?.visibility = View.GONE

                fetchFirstDeals(true)
            }

            override fun onAnimationCancel(animator: Animator?) {
            }

            override fun onAnimationStart(animator: Animator?) {
            }
        })

        ivFavoriteDealsBack?.onClick {
            onBackPressed()
        }

        // The first load uses the default isProgress of true.
        fetchFirstDeals()
    }

    override fun initData() {
    }


    override fun loadDealsWithError() {
        srlFavoriteDeals?.isRefreshing = false

        // Only a first-page failure swaps the list for the empty view; later-page failures keep
        // the items already shown and step the page back, so the next scroll asks for it again.
        if (currentPage == 1) {
            rvFavoriteDeals?.visibility = View.GONE
            incFavoriteDealsEmpty?.visibility = View.VISIBLE
        }
        if (loading && currentPage > 1) currentPage--
        loading = false
        ErrorDialog.showErrorMessage(this, null) {
        }
    }

    override fun loadDealsWithResult(result: ApiResult?) {
        srlFavoriteDeals?.isRefreshing = false

        // Same handling as loadDealsWithError, except the result goes to ResponseHandler instead
        // of an error dialog.
        if (currentPage == 1) {
            rvFavoriteDeals?.visibility = View.GONE
            incFavoriteDealsEmpty?.visibility = View.VISIBLE
        }
        if (loading && currentPage > 1) currentPage--
        loading = false
        ResponseHandler.setResult(this, result)
    }

    override fun loadErrorMessage(e: Throwable) {
        srlFavoriteDeals?.isRefreshing = false
        // Unlike the other failure callbacks, this one leaves the list and the empty view as they
        // are.
        if (loading && currentPage > 1) currentPage--
        loading = false

        ErrorDialog.showErrorMessage(this, null) {
        }
    }

    override fun loadFirstDeals(data: ArrayList<ListItem>, response: ResPaging?) {
        srlFavoriteDeals?.isRefreshing = false

        incFavoriteDealsEmpty?.visibility = View.GONE
        rvFavoriteDeals?.visibility = View.VISIBLE

        // Every first-page load builds a new adapter, replacing whatever the list showed before.
        dealsAdapter = FavoriteDealsAdapter(this, data, response, presenter, requestManager)

        rvFavoriteDeals?.apply {
            adapter = dealsAdapter
        }

        loading = false

        // totalCount is raised by one before the comparison. With totalCount 20 and 20 items, 20
        // >= 21 is false, so lastPage stays false. A null response gives 0, so any non-empty list
        // sets lastPage.
        var totalCount = response?.totalCount ?: 0
        var listSize = dealsAdapter.itemCount
        lastPage = listSize >= ++totalCount
    }

    override fun loadNextDeals(data: ArrayList<ListItem>, response: ResPaging?) {
        if (!this::dealsAdapter.isInitialized) {
            return
        }

        if (data.isNotEmpty()) {
            // An empty page skips both the data update and the redraw, but the lastPage check
            // below still runs.
            dealsAdapter.setData(data, response)
            dealsAdapter.notifyDataSetChanged()
        }
        loading = false

        var totalCount = response?.totalCount ?: 0
        var listSize = dealsAdapter.itemCount
        lastPage = listSize >= ++totalCount
    }

    // Leaves loading and currentPage untouched and only stops the refresh spinner before handing
    // the result on.
    override fun loadResultCode(result: ApiResult?) {
        srlFavoriteDeals?.isRefreshing = false

        ResponseHandler.setResult(this, result)
    }

    // Pull-to-refresh reloads page 1 with isProgress set to false.
    override fun onRefresh() {
        fetchFirstDeals(false)
    }

    // The list is not reloaded here. That happens in the animator listener's onAnimationEnd.
    override fun removeDeal() {
        lavFavoriteDeals?.visibility = View.VISIBLE
        lavFavoriteDeals?.playAnimation()
    }
}

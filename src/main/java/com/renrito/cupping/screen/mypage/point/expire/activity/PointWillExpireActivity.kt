/*
 * Shows a paged list of points due to expire, with pull-to-refresh and endless scrolling. initView
 * creates the presenter, then sets up the toolbar, refresh layout and list, and asks for page 1.
 * The presenter answers through loadExpirePoint on success, or through loadResultCode or
 * loadErrorMessage on failure. The fields page, refreshing, loading and lastPage are shared by the
 * refresh listener, the scroll listener and these callbacks, so that only one page is requested at
 * a time and paging stops at the server's total.
 */
package com.renrito.cupping.screen.mypage.point.expire.activity

import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResPointWillExpire
import com.renrito.cupping.point.expire.adapter.PointWillExpireAdapter
import com.renrito.cupping.point.expire.presenter.ExpirePointPresenter
import com.renrito.cupping.point.expire.presenter.ExpirePointPresenterImpl
import com.renrito.cupping.point.expire.presenter.ExpirePointView
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.util.EndlessScrollListener

import kotlinx.android.synthetic.main.activity_point_will_expire.*

/**
 * 소멸 예정 적립금 리스트 Activity
 */
class PointWillExpireActivity : BaseContractActivity<ExpirePointPresenter>(), ExpirePointView {

    // Null until initPointWillExpireListView runs, so every use goes through a safe call.
    private var pointWillExpireAdapter: PointWillExpireAdapter? = null

    // Page sent with the next request. It is overwritten by the server's paging value after each
    // successful load.
    var page: Int = 1
    // While true, the adapter observer leaves the empty view and list visibility unchanged, so
    // clearing the list for a refresh does not briefly show the empty view.
    var refreshing = false
    var loading = false
    // Set from the item count against the server's totalCount. While true, the scroll listener
    // asks for no more pages.
    var lastPage = false

    override fun getLayoutRes(): Int = R.layout.activity_point_will_expire

    override fun initData() {

    }

    /**
     * Refresh Layout listener
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        // Set before clearItem, so the observer's checkItemEmpty skips the empty state caused by
        // the clear.
        refreshing = true
        pointWillExpireAdapter?.clearItem()
        pointWillExpireAdapter?.notifyDataSetChanged()
        page = 1
        lastPage = false
        rvPointWillExpire?.layoutManager?.scrollToPosition(0)
        // No dialog here, since the swipe indicator already shows progress.
        fetchExpirePoints(false)
    }

    override fun initView() {
        // The presenter must exist before fetchExpirePoints is called at the end of initView.
        presenter = ExpirePointPresenterImpl().apply { setView(this@PointWillExpireActivity) }
        initToolbar()
        initRefreshLayout()
        initPointWillExpireListView()
        fetchExpirePoints(true)
    }

    private fun initPointWillExpireListView() {
        rvPointWillExpire?.run {
            layoutManager = LinearLayoutManager(this@PointWillExpireActivity, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            pointWillExpireAdapter = PointWillExpireAdapter(this@PointWillExpireActivity)
            adapter = pointWillExpireAdapter

            // The cast holds because a LinearLayoutManager was assigned just above.
            addOnScrollListener(object : EndlessScrollListener(layoutManager as LinearLayoutManager) {
                override fun isLastPage(): Boolean {
                    return lastPage
                }

                override fun isLoading(): Boolean {
                    return loading
                }

                override fun loadMoreItems() {
                    // Cleared when loadExpirePoint finishes or the request fails, which blocks
                    // further load-more calls until a response arrives.
                    loading = true
                    if (!lastPage) {
                        // For example, page 2 becomes 3, and the request sends 3.
                        page++
                        fetchExpirePoints(true)
                    }
                }
            })
        }

        pointWillExpireAdapter?.run {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                fun checkItemEmpty() { // Check adapter item for empty view.
                    // Runs only when no refresh is in progress, by either the flag or the layout's
                    // indicator.
                    if (!refreshing && srlPointWillExpire?.isRefreshing == false) {
                        // With 0 items the empty view shows and the title and list hide. With any
                        // items it is the reverse.
                        incPointWillExpireEmpty?.visibility = if (this@run.itemCount == 0) View.VISIBLE else View.GONE
                        tvPointWillExpireTitle?.visibility = if (this@run.itemCount > 0) View.VISIBLE else View.GONE
                        rvPointWillExpire?.visibility = if (this@run.itemCount > 0) View.VISIBLE else View.GONE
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
            })
        }
    }

    /**
     * initialize RefreshLayout
     */
    private fun initRefreshLayout() {
        srlPointWillExpire?.setOnRefreshListener(refreshListener)
    }

    private fun initToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.tbPointWillExpire))

        // 뒤로가기
        supportActionBar?.apply { setDisplayHomeAsUpEnabled(true) }

        supportActionBar?.setHomeAsUpIndicator(R.drawable.gnb_back_black)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // The toolbar's up arrow acts like the back button.
            android.R.id.home -> { onBackPressed(); true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * fetch expire points data
     */
    fun fetchExpirePoints(isShowDialog: Boolean) {
        // The lambda passed to NetworkChecker repeats this call with the same flag. The request is
        // sent only when a connection is reported.
        if (NetworkChecker.isConnectNetwork(this@PointWillExpireActivity) { fetchExpirePoints(isShowDialog) }) {
            // Asks for 10 items on the current page.
            presenter.requestExpirePoint(isShowDialog, 10, page)
        }
    }

    /**
     * Handle result code from server.
     */
    // A failed request stops the refresh and gives a next page's number back, so the next scroll
    // asks for it again.
    private fun endFailedRequest() {
        srlPointWillExpire?.isRefreshing = false
        refreshing = false
        // For example, a failed load of page 3 returns page to 2. A failed first load or refresh
        // leaves page at 1.
        if (loading && page > 1) page--
        loading = false
        // Now that refreshing is false, this notify lets the observer update the empty view for
        // what the list holds.
        pointWillExpireAdapter?.notifyDataSetChanged()
    }

    override fun loadResultCode(result: ApiResult?) {
        endFailedRequest()
        ResponseHandler.setResult(this@PointWillExpireActivity, result)
    }

    /**
     * load expire points from server -> add to current list.
     */
    override fun loadExpirePoint(data: BaseResponse<ResPointWillExpire>) {
        srlPointWillExpire?.isRefreshing = false
        refreshing = false

        data.data?.let {
            val search = it.search
            if (search != null) { // 상단 텍스트
                tvPointWillExpireTitle?.text = search.description
                // A null or empty description hides the title.
                tvPointWillExpireTitle?.visibility = if (search.description?.isNotEmpty() == true) View.VISIBLE else View.GONE
            } else {
                tvPointWillExpireTitle?.visibility = View.GONE
            }

            // The comparison with true treats a null point list like an empty one.
            if (true == it.point?.isNotEmpty()) {
                pointWillExpireAdapter?.addItems(it.point!!)
            }
        }

        // Called after refreshing is cleared, so the observer updates the empty view and list
        // visibility.
        pointWillExpireAdapter?.notifyDataSetChanged()

        data.paging?.let { paging ->
            page = paging.page
            pointWillExpireAdapter?.run {
                // For example, 20 items loaded with totalCount 25 keeps paging on, while 25 items
                // sets lastPage.
                lastPage = this.itemCount >= paging.totalCount
            }
        }

        // Cleared only after page and lastPage are updated, so the scroll listener sees the new
        // values.
        loading = false

    }

    /**
     * Common error dialog -> use in case loading point expire failed.
     */
    override fun loadErrorMessage(e: Throwable) {
        endFailedRequest()
        // The dialog's callback does nothing, so the screen stays as it was after the reset above.
        ErrorDialog.showErrorMessage(this, null) { }
    }
}

/*
 * Shows a paged notice list under a collapsing toolbar, with swipe-to-refresh and endless
 * scrolling. initView builds the presenter, wires the listeners and the RecyclerView, then asks
 * for page 1; the presenter answers through loadNoticeList, loadErrorMessage or loadResultCode.
 * The fields page, lastPage, refreshing and loading are shared by the refresh listener, the scroll
 * listener and those callbacks. loading stops page requests from overlapping, and refreshing stops
 * the empty check from hiding the list while it is rebuilt.
 */
package com.renrito.cupping.screen.mypage.notices.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.BaseWebViewActivity
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.notice.adapter.NoticeListAdapter
import com.renrito.cupping.notice.presenter.NoticePresenter
import com.renrito.cupping.notice.presenter.NoticePresenterImpl
import com.renrito.cupping.notice.presenter.NoticeView
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResNoticeListItem
import com.renrito.cupping.screen.base.BaseContractActivity

class NoticeListActivity : BaseContractActivity<NoticePresenter>(), NoticeView {

    /**
     * Page number sent to the presenter. The scroll listener raises it before a request, a failure
     * rolls it back, and server paging overwrites it.
     */
    var page = 1
    var lastPage = false
    var refreshing = false
    /**
     * Starts true, so the scroll listener asks for nothing more until the first response or
     * failure clears it.
     */
    var loading = true

    private var noticeListAdapter: NoticeListAdapter? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_notice_list
    }

    override fun initView() {
        // presenter 초기화
        val noticePresenter = NoticePresenterImpl()
        noticePresenter.setView(this)
        // The presenter must be assigned before setupRecyclerView, because the adapter is built
        // with it.
        presenter = noticePresenter


        setupToolbar()
        bindListeners()
        setupRecyclerView()

        // The first request is page 1 and shows progress.
        fetchNotices(true)
    }

    override fun initData() {

    }

    /**
     * 툴바 설정
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.tbNoticeList))
    }

    /**
     * 이벤트 리스너 바인딩
     */
    private fun bindListeners() {
        findViewById<AppBarLayout>(CuppingViewIds.ablNoticeList)?.addOnOffsetChangedListener(offsetListener)
        findViewById<SwipeRefreshLayout>(CuppingViewIds.srlNoticeList)?.setOnRefreshListener(refreshListener)

        findViewById<ImageView>(CuppingViewIds.ivNoticeListBack)?.onClick { onBackPressed() }
    }

    /**
     * 리사이클러뷰 초기화 및 데이터 설정
     */
    private fun setupRecyclerView() {
        findViewById<RecyclerView>(CuppingViewIds.rvNoticeListContents)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            isNestedScrollingEnabled = true

            noticeListAdapter = NoticeListAdapter(this@NoticeListActivity, presenter)
            adapter = noticeListAdapter

            // The listener reads and writes this activity's page, lastPage and loading fields
            // directly.
            addOnScrollListener(NoticeEndlessScrollListener(this@apply, this.layoutManager as LinearLayoutManager, this@NoticeListActivity))
        }

        // The observer overrides changed and removed notifications but not inserts, so it reacts
        // to the notifyDataSetChanged calls made after loading or clearing.
        noticeListAdapter?.let { it.registerAdapterDataObserver(AdapterEmptyObserver(it, this)) }
    }

    /**
     * 새로고침
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        // Set before clearing so the observer does not hide the list while it is briefly empty.
        refreshing = true

        noticeListAdapter?.clearItem()
        noticeListAdapter?.notifyDataSetChanged()

        // Paging restarts from the beginning. loading is left as it is, and the next response or
        // failure clears it.
        page = 1
        lastPage = false

        findViewById<RecyclerView>(CuppingViewIds.rvNoticeListContents)?.layoutManager?.scrollToPosition(0)

        // No progress indicator here, since the swipe spinner is already showing.
        fetchNotices(false)
    }

    /**
     * 스크롤시 헤더 처리
     */
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val height = findViewById<CollapsingToolbarLayout>(CuppingViewIds.ctlNoticeList)?.height ?: 0
        // verticalOffset is 0 when fully expanded and grows negative as the bar collapses. For
        // example, height 400 and offset -300 give 100; with a trigger of 150, the title and
        // divider become visible.
        val offsetHeight = height + verticalOffset
        if (offsetHeight < findViewById<CollapsingToolbarLayout>(CuppingViewIds.ctlNoticeList)?.scrimVisibleHeightTrigger ?: 0) {
            findViewById<TextView>(CuppingViewIds.tvNoticeListToolbarTitle)?.visibility = View.VISIBLE
            findViewById<View>(CuppingViewIds.viewNoticeListToolbarDivider)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(CuppingViewIds.tvNoticeListToolbarTitle)?.visibility = View.GONE
            findViewById<View>(CuppingViewIds.viewNoticeListToolbarDivider)?.visibility = View.GONE
        }
    }

    /**
     * 공지사항 페이지 목록 요청
     */
    internal fun fetchNotices(isProgress: Boolean) {
        // The request goes out only when the check returns true. The lambda given to the check
        // repeats this same call with the same flag.
        if (NetworkChecker.isConnectNetwork(this) {
                    fetchNotices(isProgress)
                }) {
            presenter.requestNoticeList(page, isProgress)
        }
    }

    /**
     * 리스트 에러 메시지 반환
     */
    override fun loadErrorMessage(e: Throwable) {
        findViewById<SwipeRefreshLayout>(CuppingViewIds.srlNoticeList)?.isRefreshing = false
        refreshing = false
        // Undoes the increment of a failed scroll request so the next scroll asks for the same
        // page again. For example, a failed request for page 3 sets page back to 2, and the next
        // loadMoreItems raises it to 3 again.
        if (loading && page > 1) page--
        loading = false
        ErrorDialog.showErrorMessage(this@NoticeListActivity, null, {})
    }

    /**
     * 서버 에러 메시지 반환
     */
    override fun loadResultCode(result: ApiResult?) {
        findViewById<SwipeRefreshLayout>(CuppingViewIds.srlNoticeList)?.isRefreshing = false
        refreshing = false
        // Same rollback as for errors; ResponseHandler decides how the result code is shown.
        if (loading && page > 1) page--
        loading = false
        ResponseHandler.setResult(this@NoticeListActivity, result)
    }

    /**
     * Endless Scroll
     */
    private class NoticeEndlessScrollListener(rv: RecyclerView, layoutManager: LinearLayoutManager, private val activity: NoticeListActivity)
        : com.renrito.cupping.util.EndlessScrollListener(layoutManager) {

        override fun loadMoreItems() {
            // loading stays true until loadNoticeList or a failed request resets it, so no second
            // page request starts while one is pending.
            activity.loading = true

            if (!activity.lastPage) {
                // Raised before the request. A successful response replaces it with the server's
                // page number.
                activity.page++
                activity.fetchNotices(true)
            }
        }

        override fun isLastPage(): Boolean {
            return activity.lastPage
        }

        override fun isLoading(): Boolean {
            return activity.loading
        }
    }

    /**
     * Items are appended, never replaced; a refresh relies on the refresh listener having cleared
     * the adapter first.
     */
    override fun loadNoticeList(t: BaseResponse<ArrayList<ResNoticeListItem>>) {
        findViewById<SwipeRefreshLayout>(CuppingViewIds.srlNoticeList)?.isRefreshing = false
        refreshing = false

        val data = t.data
        if (!data.isNullOrEmpty()) {
            noticeListAdapter?.addItems(data)
        }

        noticeListAdapter?.notifyDataSetChanged()

        t.paging?.let {
            page = it.page

            noticeListAdapter?.run {
                // With 20 of 45 items loaded, more pages remain; at 45 of 45 this is the last
                // page. Without paging info, lastPage keeps its value.
                lastPage = if (itemCount < it.totalCount) false else true
            }
        }

        // Cleared after lastPage is updated, so the scroll listener sees the new lastPage before
        // it can fire again.
        loading = false
    }

    override fun gotoWebView(url: String?) {
        // A null or empty url opens nothing. Otherwise the url is passed under the "url" extra.
        if (!url.isNullOrEmpty()) {
            val intent = Intent(this@NoticeListActivity, BaseWebViewActivity::class.java)
            intent.putExtra("url", url)
            startActivity(intent)
        }
    }

    private class AdapterEmptyObserver(private val adapter: NoticeListAdapter, private val activity: NoticeListActivity) : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            super.onChanged()
            checkItemEmpty()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            checkItemEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            checkItemEmpty()
        }

        fun checkItemEmpty() {
            // Skipped during a refresh, and also when the swipe layout is missing, because null
            // does not equal false. Otherwise the list shows only when the adapter has items.
            if (!activity.refreshing
                    && activity.findViewById<SwipeRefreshLayout>(CuppingViewIds.srlNoticeList)?.isRefreshing == false) {
                activity.findViewById<RecyclerView>(CuppingViewIds.rvNoticeListContents)?.visibility = if (adapter.itemCount > 0) View.VISIBLE else View.GONE
            }
        }
    }
}

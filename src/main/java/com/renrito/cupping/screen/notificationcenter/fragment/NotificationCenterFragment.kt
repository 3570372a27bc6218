/*
 * Shows a paged list of notification items in a RecyclerView and lets the user download the
 * coupons attached to them. initView creates the presenter, wires the layout manager and
 * listeners, then asks for the first page. The presenter answers through the NoticeView callbacks:
 * the first page rebuilds the adapter over the shared notices list, and later pages are appended
 * to that list. The currentPage, loading and lastPage fields are shared between the scroll
 * listener and the callbacks to stop duplicate or extra page requests. Each request first goes
 * through NetworkChecker along with a lambda that repeats the same call.
 */
package com.renrito.cupping.screen.notificationcenter.fragment

import android.app.NotificationManager
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.screen.main.MainActivity
import com.renrito.cupping.notification.adapter.NotificationAdapter
import com.renrito.cupping.notification.model.AdvertisingItem
import com.renrito.cupping.notification.model.FranchiseItem
import com.renrito.cupping.notification.model.PartnersItem
import com.renrito.cupping.notification.model.NotificationItem
import com.renrito.cupping.notice.presenter2.NoticePresenter
import com.renrito.cupping.notice.presenter2.NoticePresenterImpl
import com.renrito.cupping.notice.presenter2.NoticeView
import com.renrito.cupping.util.EndlessScrollListener
import com.renrito.cupping.util.PreferenceStore

class NotificationCenterFragment : BaseFragment<NoticePresenter>(), NoticeView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The first-page request resets this to 1, and each scroll-triggered request raises it by one
     * before asking for that page.
     */
    private var currentPage = 1
    private var lastPage = false
    /**
     * Starts true so the scroll listener requests nothing until the first page arrives and clears
     * it.
     */
    private var loading = true


    private lateinit var adapter: NotificationAdapter
    /**
     * The adapter is built over this same list instance, so it is cleared and refilled in place
     * rather than replaced.
     */
    private var notices = arrayListOf<NotificationItem>()

    private lateinit var requestManager: RequestManager
    private lateinit var layoutManager: LinearLayoutManager

    private fun initListeners() {
        val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.srlNotificationCenter)
        swipeRefreshLayout?.setOnRefreshListener(this)

        val recyclerView = view?.findViewById<RecyclerView>(R.id.rvNotificationCenter)
        recyclerView?.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun isLastPage(): Boolean = lastPage
            override fun isLoading(): Boolean = loading
            override fun loadMoreItems() {
                loading = true
                if (!lastPage) {
                    // The counter is raised before the request, e.g. from 2 to 3, and then page 3
                    // is requested.
                    currentPage++
                    loadNextPage()
                }
            }
        })
    }


    // A failed next-page request gives its page number back so the next scroll asks for it again.
    private fun releaseNextPageLoading() {
        // For example, a failed page 3 turns currentPage back to 2 and clears loading, so the next
        // scroll asks for page 3 again. Page 1 is never decremented, so a failed first load leaves
        // loading unchanged.
        if (loading && currentPage > 1) {
            currentPage--
            loading = false
        }
    }

    private fun loadNextPage() {
        val context = context ?: return

        // The presenter is only called when the check returns true; the lambda passed with it
        // repeats this same load.
        if (NetworkChecker.isConnectNetwork(context) { loadNextPage() }) {
            presenter.requestNextNotices(currentPage)
        }
    }

    private fun requestNotices(bShowLoading: Boolean) {
        val context = context ?: return

        if (!NetworkChecker.isConnectNetwork(context) { requestNotices(bShowLoading) }) {
            return
        }

        // Resetting here means the next scroll requests page 2.
        currentPage = 1
        presenter.requestFirstNotices(bShowLoading)
    }

    override fun clickCouponBox(couponId: String?, position: Int, type: String) {
        // A null or empty coupon id sends no request.
        if (couponId.isNullOrEmpty()) {
            return
        }
        val context = context ?: return

        if (NetworkChecker.isConnectNetwork(context) {
                clickCouponBox(couponId, position, type)
            }) {
            presenter.requestCouponDownload(couponId, position, type)
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_notification_center

    override fun initView() {
        // The presenter must exist before requestNotices runs at the end of this method.
        presenter = NoticePresenterImpl().apply { setView(this@NotificationCenterFragment) }

        requestManager = Glide.with(this)

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view?.findViewById<RecyclerView>(R.id.rvNotificationCenter)?.run {
            if (this@NotificationCenterFragment::layoutManager.isInitialized) {
                layoutManager = this@NotificationCenterFragment.layoutManager
            }
            setHasFixedSize(true)
        }

        initListeners()
        requestNotices(true)
    }

    override fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun loadCouponDisabled(result: ApiResult?, position: Int, type: String) {
        context?.let { ResponseHandler.setResult(it, result) }

        // Stale positions are ignored, e.g. when a refresh has cleared the list while the coupon
        // request was in flight.
        if (position == -1 || position >= notices.size) {
            return
        }

        if (!::adapter.isInitialized) {
            return
        }

        // The type string decides the cast. Any value other than "PARTNERS" or "FRANCHISE" is
        // treated as an AdvertisingItem.
        when (type) {
            "PARTNERS" -> (notices[position] as PartnersItem).isEnabled = false
            "FRANCHISE" -> (notices[position] as FranchiseItem).isEnabled = false
            else -> (notices[position] as AdvertisingItem).isEnabled = false
        }
        // Only the one row is rebound, and change animations are switched off when the first page
        // loads.
        adapter.notifyItemChanged(position)
    }

    override fun loadCouponDownload(position: Int, type: String) {
        if (position == -1 || position >= notices.size) {
            return
        }

        if (!::adapter.isInitialized) {
            return
        }

        when (type) {
            "PARTNERS" -> (notices[position] as PartnersItem).isCouponDownloaded = true
            "FRANCHISE" -> (notices[position] as FranchiseItem).isCouponDownloaded = true
            else -> (notices[position] as AdvertisingItem).isCouponDownloaded = true
        }
        adapter.notifyItemChanged(position)
    }

    /**
     * Stops the pull-to-refresh spinner and gives back a pending page number before showing the
     * error.
     */
    override fun loadErrorMessage(e: Throwable) {
        view?.findViewById<SwipeRefreshLayout>(R.id.srlNotificationCenter)?.isRefreshing = false
        releaseNextPageLoading()

        context?.let {
            ErrorDialog.showErrorMessage(it, null) {
            }
        }
    }

    override fun loadFirstNoticeList(data: ArrayList<NotificationItem>, lastMsgId: String?, paging: ResPaging?) {
        context?.run {
            // A null or empty id removes the stored key instead of saving an empty value.
            if (lastMsgId.isNullOrEmpty()) {
                PreferenceStore.deletePreferences(this, "NOTIFICATION_CENTER_LAST_MSG_ID_BY_USER")
            } else {
                PreferenceStore.setPreferencesString(this, "NOTIFICATION_CENTER_LAST_MSG_ID_BY_USER", lastMsgId)
            }
            // Loading the first page clears the badge flag and all posted system notifications,
            // then hides the badge on the host activity, which is cast to MainActivity.
            PreferenceStore.setPreferencesBoolean(this, "IS_NOTIFICATION_CENTER_BADGE_ENABLED", false)
            val notiManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notiManager.cancelAll()

            if (!(activity as MainActivity).isFinishing) {
                (activity as MainActivity).hideBadge()
            }

            // The list is emptied and refilled in place so the new adapter and the notices field
            // share one list.
            if (notices.size > 0) {
                notices.clear()
            }

            notices.addAll(data)
            adapter = NotificationAdapter(this, notices, requestManager, presenter)
        }

        if (::adapter.isInitialized) {
            view?.findViewById<RecyclerView>(R.id.rvNotificationCenter)?.adapter = adapter
            if (view?.findViewById<RecyclerView>(R.id.rvNotificationCenter)?.itemAnimator is SimpleItemAnimator) {
                (view?.findViewById<RecyclerView>(R.id.rvNotificationCenter)?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }

        loading = false
        // With 20 items and a totalCount of 45, lastPage is false. A missing paging object counts
        // as a total of 0, which makes lastPage true.
        lastPage = (if (::adapter.isInitialized) adapter.itemCount else 0) >= (paging?.totalCount ?: 0)

        view?.findViewById<SwipeRefreshLayout>(R.id.srlNotificationCenter)?.isRefreshing = false
    }

    override fun loadNextNoticeList(data: ArrayList<NotificationItem>, paging: ResPaging?) {
        // An empty page appends nothing but still clears loading below.
        if (data.isNotEmpty() && ::adapter.isInitialized) {
            notices.addAll(data)
            adapter.notifyDataSetChanged()
        }

        loading = false
        // The same count-versus-total rule as the first page, applied after appending.
        lastPage = adapter.itemCount >= (paging?.totalCount ?: 0)
    }

    override fun loadResultCode(result: ApiResult?) {
        view?.findViewById<SwipeRefreshLayout>(R.id.srlNotificationCenter)?.isRefreshing = false
        // A non-error result also ends the refresh and gives back a pending page number before
        // ResponseHandler handles it.
        releaseNextPageLoading()

        context?.let {
            ResponseHandler.setResult(it, result)
        }
    }

    /**
     * Pull-to-refresh empties the list at once, then requests page 1 with the loading indicator
     * off.
     */
    override fun onRefresh() {
        notices.clear()
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }

        requestNotices(false)
    }

    /**
     * Does the same as onRefresh, but asks for page 1 with the loading indicator shown.
     */
    fun reload() {
        notices.clear()
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }

        requestNotices(true)
    }
}

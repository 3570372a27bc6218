/*
 * Shows a paged list of deals for one category around a location. onResume copies the location,
 * sort, use type and radius from the hosting AroundActivity. When any of them changed, it resets
 * to page 1 and requestDeals sends the query to ListPresenterImpl, which answers through loadList,
 * loadErrorMessage or loadResultCode. Further pages come from an EndlessScrollListener that
 * increments page; the shared loading and lastPage flags gate it, and failed requests roll page
 * back by one. initView must run before any request because it creates both the presenter and the
 * adapter.
 */
package com.renrito.cupping.ticket.around.view

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.core.filter.FilterActivity
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResDeal
import com.renrito.cupping.network.response.ResTicketFilter
import com.renrito.cupping.network.response.ResTicketList
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.screen.ticket.around.activity.AroundActivity
import com.renrito.cupping.around.adapter.DealListAdapter
import com.renrito.cupping.home.presenter.ListPresenter
import com.renrito.cupping.home.presenter.ListPresenterImpl
import com.renrito.cupping.home.presenter.ListView
import com.renrito.cupping.util.DeepLinks
import com.renrito.cupping.util.EndlessScrollListener

class AroundListFragment : BaseFragment<ListPresenter>(), ListView, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Request code that pairs the filter screen started in loadFilter with its result in
         * onActivityResult.
         */
        const val REQUEST_FILTER = 10

        fun newInstance(categoryId: Int) : AroundListFragment {
            return AroundListFragment().apply {
                arguments = bundleOf(Pair("categoryId", categoryId))
            }
        }
    }


    private var requestManager: RequestManager? = null
    private var adapter: DealListAdapter? = null
    private var ticketFilter: ResTicketFilter? = null
    /**
     * Becomes true once the adapter holds at least the server's totalCount items, which stops the
     * scroll listener.
     */
    private var lastPage = false
    /**
     * Starts true so the scroll listener cannot request more before the first response arrives.
     */
    private var loading = true
    private var page = 1
    private var categoryId = 0
    /**
     * The adapter's current items; null until initView has created the adapter.
     */
    val deals: ArrayList<ResDeal>?
        get() = adapter?.getItem()
    var latitude = 0.0
    var longitude = 0.0
    var sort: String? = null
    var useType: String? = null
    /**
     * Sent to the server as "d" only when positive.
     */
    var radius = 0f

    // Views of the fragment layout, looked up in the fragment's root view
    private val swipeContainer: SwipeRefreshLayout?
        get() = view?.findViewById(CuppingViewIds.swipeContainer)
    private val rvList: RecyclerView?
        get() = view?.findViewById(CuppingViewIds.rvList)

    override fun initData() {
        // A fragment created without arguments falls back to category 0.
        categoryId = arguments?.getInt("categoryId") ?: 0
    }

    override fun getLayoutRes(): Int = R.layout.fragment_around

    override fun initView() {

        presenter = ListPresenterImpl().also {
            it.setView(this)
        }

        requestManager = Glide.with(this)
        swipeContainer?.setOnRefreshListener(this)
        rvList?.run {
            layoutManager = LinearLayoutManager(this@AroundListFragment.context, RecyclerView.VERTICAL, false)
            val layoutManager = layoutManager as LinearLayoutManager
            // Asks for the next page when the user scrolls near the end, unless a load is running
            // or the last page was reached.
            addOnScrollListener(object : EndlessScrollListener(layoutManager) {
                override fun isLastPage() = lastPage
                override fun isLoading(): Boolean = loading

                override fun loadMoreItems() {
                    if (!lastPage) {
                        loading = true
                        ++page
                        (activity as? AroundActivity)?.showLoading(true)
                        requestDeals()
                    }
                }
            })
        }
        // The adapter is created only here, so deals stays null until initView has run.
        requestManager?.let {
            adapter = DealListAdapter(presenter, it)
        }

    }

    private fun requestDeals() {
        // For example, page 2, category 5 and radius 0 produce page=2, sc=5, lat and lon, with no
        // d key. sort and useType are added only when set.
        val map = hashMapOf<String, Any>()
        map["page"] = page
        map["sc"] = categoryId
        map["lat"] = latitude
        map["lon"] = longitude
        sort?.let { map["sort"] = it }
        useType?.let { map["useType"] = it }
        if (radius > 0) {
            map["d"] = radius
        }
        presenter.requestList(map)
    }

    override fun goStore(link: String?) {
        context?.let {
            DeepLinks.setDeepLink(it, link)
        }
    }

    /**
     * The filter screen can open only after some loadList response has supplied filter data;
     * before that, a tap does nothing.
     */
    override fun loadFilter() {
        context?.let {
            ticketFilter?.let {
                val intent = Intent(context, FilterActivity::class.java)
                intent.putExtra("filter", ticketFilter)
                startActivityForResult(intent, REQUEST_FILTER)
            }
        }
    }

    override fun loadErrorMessage(e: Throwable) {
        // Undoes the increment made by loadMoreItems, so the failed page is asked for again. Page
        // 1 never drops below 1.
        if (page > 1) {
            --page
        }
        loading = false
        hideLoading()
        context?.let {
            ErrorDialog.showErrorMessage(it, null) {}
        }
    }

    override fun loadList(response: BaseResponse<ResTicketList>) {
        // The adapter is attached on the first successful response, not in initView.
        if (rvList?.adapter == null) {
            rvList?.adapter = adapter
        }
        val data = response.data
        data?.let {
            it.deals?.let {
                // New deals are appended, which is why a refresh or a changed query clears the
                // adapter first.
                adapter?.addItem(it)
                adapter?.notifyDataSetChanged()
            }
            it.filters?.let {
                ticketFilter = it
            }
        }
        // The server's page number replaces the local counter, and missing paging resets it to 1.
        page = response.paging?.page ?: 1
        adapter?.let { dealAdapter ->
            response.paging?.let {
                // For example, 20 items against a totalCount of 20 marks the last page, while 20
                // against 45 does not.
                lastPage = dealAdapter.getCount() >= it.totalCount
            }
        }
        loading = false
        hideLoading()

    }

    override fun loadResultCode(result: ApiResult?) {
        if (page > 1) {
            --page
        }
        loading = false
        hideLoading()
        (activity as? AroundActivity)?.showLoading(false)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_FILTER -> {
                // The chosen sort and use type are written to the activity, not the fragment. The
                // next onResume sees the difference and reloads from page 1.
                if (resultCode == Activity.RESULT_OK) {
                    (activity as? AroundActivity)?.let { parent ->
                        parent.sort = data?.getStringExtra("strSort")
                        parent.useType = data?.getStringExtra("strUseType")
                    }
                }
            }
        }
    }

    /**
     * Pull-to-refresh starts over from page 1 with the current query values.
     */
    override fun onRefresh() {
        adapter?.clearItem()
        page = 1
        lastPage = false
        loading = true
        requestDeals()
    }


    /**
     * Stops both the swipe spinner and the activity's loading indicator.
     */
    private fun hideLoading() {
        swipeContainer?.isRefreshing = false
        (activity as? AroundActivity)?.showLoading(false)
    }

    override fun onResume() {
        super.onResume()
        (activity as? AroundActivity) ?.let {
            // The fields start at 0.0, null and 0f. The first resume therefore loads whenever the
            // activity holds any other value, for example any non-zero latitude.
            if (it.latitude != latitude || it.longitude != longitude || it.sort != sort || it.useType != useType || it.radius != radius) {
                // The adapter's items are cleared before reloading, so old results are not mixed
                // with the new query.
                adapter?.let {
                    page = 1
                    it.clearItem()
                    it.notifyDataSetChanged()
                }


                latitude = it.latitude
                longitude = it.longitude
                sort = it.sort
                useType = it.useType
                radius = it.radius

                // Blocks the scroll listener until this fresh first page has answered.
                loading = true
                it.showLoading(true)
                requestDeals()
            }
        }

    }

}

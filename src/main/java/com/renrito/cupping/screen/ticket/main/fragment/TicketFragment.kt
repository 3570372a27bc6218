/*
 * Shows a refreshable list of deal cards for a stored location, fetched through a presenter that
 * reports back through the view callbacks here. initData takes the coordinates from the saved
 * address. initView creates the presenter and wires the scroll, app bar and button listeners, then
 * sends the first request. loadTicketMain swaps in a fresh adapter, while loadErrorMessage and
 * loadResultCode stop any refresh spinner and pass the outcome to dialogs. On resume or unhide,
 * the list is re-requested only when the saved address no longer matches the coordinates in use.
 */
package com.renrito.cupping.screen.ticket.main.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.renrito.cupping.R
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.dealcard.adapter.DealCardAdapter
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResAddress
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.screen.ticket.around.activity.AroundActivity
import com.renrito.cupping.screen.ticket.search.activity.SearchActivity
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.ticket.main.TicketMainPresenter
import com.renrito.cupping.ticket.main.TicketMainPresenterImpl
import com.renrito.cupping.ticket.main.TicketMainView
import com.renrito.cupping.util.CuppingUtil
import com.renrito.cupping.util.PreferenceStore
import kotlinx.android.synthetic.main.fragment_ticket.*
import kotlin.math.abs

class TicketFragment: BaseFragment<TicketMainPresenter>(), TicketMainView, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var mRequestManager: com.bumptech.glide.RequestManager
    private var ticketAdapter: DealCardAdapter? = null
    /**
     * Fallback coordinates, used until initData or a detected address change overwrites them.
     */
    private var latitude: Double = 37.511211
    private var longitude: Double = 127.0587036
    /**
     * Running total of vertical scroll deltas, floored at zero and reset to zero whenever the list
     * is rebuilt or the up button is pressed.
     */
    private var scrollOffset = 0


    /**
     * The presenter is called only when NetworkChecker reports a connection, and the reconn
     * function retries this same method. Without a context, no request is sent.
     */
    private fun  requestTicketList(){
        context?.let { context ->
            if(NetworkChecker.isConnectNetwork(context = context, reconn = fun (){requestTicketList()})) {
                mPresenter.requestTicketMain(latitude, longitude)
            }
        }
    }

    override fun initData() {

        context?.let {

            var currentAddress: ResAddress? = AddressManager.getCurrentAddress(it)

            // If no address is saved, the default coordinates stay in place.
            currentAddress?.let {
                latitude = it.latitude
                longitude = it.longitude
            }

        }


    }

    override fun initView() {

        // The presenter must exist and hold this view before any listener or request below uses
        // mPresenter.
        mPresenter = TicketMainPresenterImpl()

        mPresenter.setView(this)
        mRequestManager = Glide.with(this)

        swipeContainer?.setOnRefreshListener(this)

        // Offset 0 means fully expanded, so the divider hides. With a totalScrollRange of 300, an
        // offset of -300 means fully collapsed and the divider shows. Offsets in between leave it
        // as it was.
        appBarLayout?.addOnOffsetChangedListener { appBarLayout, offset ->

            if(offset == 0) {
                divider?.visibility = View.GONE
            } else {
                if(abs(offset) >= appBarLayout.totalScrollRange) {
                    divider?.visibility = View.VISIBLE
                }
            }
        }

        ivSearch?.onClick { mPresenter.requestSearch() }

        // 스크롤 상태에 따라 위로 가기 버튼 표시 및 앱바 확장
        rvList?.addOnScrollListener(object: RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when(newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        ivUp?.visibility = View.GONE
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        ivUp?.let {
                            // When scrolling stops past the first item, the up button appears. The
                            // cast assumes rvList uses a LinearLayoutManager.
                            it.visibility = when((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0) {
                                true -> View.VISIBLE
                                else -> View.GONE
                            }
                        }

                        // Once the list is back at its top, the app bar expands again so the
                        // header is not left collapsed above the first item.
                        if(recyclerView.computeVerticalScrollOffset() <= 0) {
                            appBarLayout.setExpanded(true)
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                scrollOffset += dy
                // With an offset of 10 and dy of -25, the sum is -15, which is clamped to 0.
                if(scrollOffset < 0) scrollOffset = 0
            }

        })


        incAroundFab?.onClick {

            val intent = Intent(context, AroundActivity::class.java)

            this@TicketFragment.startActivity(intent)

        }

        ivUp?.onClick {

            scrollOffset = 0

            CuppingUtil.setScrollTop(rvList)
            appBarLayout?.setExpanded(true)

        }

        showLoading(true)

        requestTicketList()

    }

    override fun loadErrorMessage(e: Throwable) {

        // Stops the pull-to-refresh spinner, which would otherwise keep spinning after a failed
        // load.
        if(swipeContainer?.isRefreshing == true) {
            swipeContainer?.isRefreshing = false
        }

        context?.let {
            // Shows the error dialog with an empty callback, so dismissing it does nothing
            // further.
            ErrorDialog.showErrorMessage(it, null, {})
        }


    }

    override fun loadResultCode(apiResult: ApiResult?) {
        if(swipeContainer?.isRefreshing == true) {
            swipeContainer?.isRefreshing = false
        }
        context?.let {
            ResponseHandler.setResult(it, apiResult)
        }

    }

    override fun loadSearch() {
        startActivity(Intent(context, SearchActivity::class.java))
    }

    /**
     * Each load expands the app bar, resets the scroll state and builds a new adapter with the
     * shared Glide RequestManager, replacing the previous list.
     */
    override fun loadTicketMain(data: ArrayList<ListItem>) {

        appBarLayout?.setExpanded(true)
        if(swipeContainer?.isRefreshing == true) {
            swipeContainer?.isRefreshing = false

        }

        scrollOffset = 0
        ivUp?.visibility = View.GONE

        ticketAdapter = DealCardAdapter(mRequestManager, data)

        rvList?.adapter = ticketAdapter
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // The address check runs only after a first load has set an adapter. A refresh happens
        // only if a current address exists.
        if(!isHidden) {
            ticketAdapter?.let {
                it.notifyDataSetChanged()

                context?.let {context ->
                    if(CuppingUtil.isAddressChanged(latitude, longitude, context)) {
                        AddressManager.getCurrentAddress(context)?.let {
                            latitude = it.latitude
                            longitude = it.longitude
                            onRefresh()
                        }
                    }

                }
            }
        }
    }

    override fun onRefresh() {

        // Pull-to-refresh already shows its own spinner, so the loading view appears only for
        // refreshes started in code, such as after an address change.
        if(swipeContainer?.isRefreshing == false) {
            showLoading(true)
        }

        requestTicketList()
    }

    override fun onResume() {
        super.onResume()

        // Same check as in onHiddenChanged, so returning to a visible fragment also picks up a
        // changed address.
        if(!isHidden) {
            ticketAdapter?.let {
                it.notifyDataSetChanged()

                context?.let {context ->
                    if(CuppingUtil.isAddressChanged(latitude, longitude, context)) {
                        AddressManager.getCurrentAddress(context)?.let {
                            latitude = it.latitude
                            longitude = it.longitude
                            onRefresh()
                        }
                    }

                }
            }
        }
    }

    override fun saveKeyword(keywords: ArrayList<String>) {

        context?.let {
            // Keywords are stored as a JSON array under "KEYWORD". For example, a and b become
            // ["a","b"].
            PreferenceStore.setPreferencesString(context = it, key = "KEYWORD", value = Gson().toJson(keywords))
        }

    }

    override fun getLayoutRes() = R.layout.fragment_ticket

    override fun onDestroyView() {
        super.onDestroyView()

    }
}

/*
 * Shows the user's tickets in a paged list, lets them pick child tickets and sends the picked
 * codes to be used. initView sets up the presenter, the endless-scroll listener, pull-to-refresh
 * and the buttons, then asks for page 1. The presenter answers through the view callbacks.
 * loadFirstPage, loadNextPage and loadErrorMessage clear the loading flag, and the two page
 * callbacks also recompute lastPage. addTicket and removeTicket keep selectedTickets and the use
 * button in step, and loadFirstPage resets the selection. Both outside screens start with request
 * code 1000, and coming back from either one reloads page 1.
 */
package com.renrito.cupping.myticket

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.BaseWebViewActivity
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.ticket.list.ParentTicketAdapter
import com.renrito.cupping.ticket.use.TicketUsePresenter
import com.renrito.cupping.ticket.use.TicketUsePresenterImpl
import com.renrito.cupping.ticket.use.TicketUseView
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.MyTicketDeal
import com.renrito.cupping.network.response.ResChildTicket
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.screen.main.MainActivity
import com.renrito.cupping.util.EndlessScrollListener
import kotlinx.android.synthetic.main.fragment_my_ticket.*
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLDecoder

class MyTicketFragment : BaseFragment<TicketUsePresenter>(), TicketUseView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Once true, the scroll listener stops asking for more pages. It is recomputed after every
     * page load.
     */
    private var lastPage = false
    private var loading = false
    private var requestManager: RequestManager? = null
    private var adapter: ParentTicketAdapter? = null
    private var type: Int = 1
    private var page: Int = 1
    /**
     * Is -1 when nothing is picked. Otherwise it holds the position passed to the most recent
     * addTicket.
     */
    private var selectedPosition: Int = -1
    private var selectedTickets: ArrayList<ResChildTicket> = ArrayList()

    override fun getLayoutRes(): Int {
        return R.layout.fragment_my_ticket
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sets page back to 1 before the network check, so a later scroll asks for page 2 again. The
     * refresh flag is handed to the presenter unchanged; pull-to-refresh passes false.
     */
    private fun requestFirstPage(refresh: Boolean = true) {
        page = 1
        context?.let { context ->
            // Retries this request once the network becomes available
            if (NetworkChecker.isConnectNetwork(context) { requestFirstPage(refresh) }) {
                mPresenter.requestFirstPage(type, refresh)
            }
        }
    }

    /**
     * Sends nothing when no ticket is picked. For picked codes A and B, the body is
     * {"tickets":[{"code":"A"},{"code":"B"}]}. The run block parses that text into a new
     * JSONObject and writes it out again, so the content stays the same.
     */
    private fun useSelectedTickets() {
        if (selectedTickets.size > 0) {
            val jsonTickets = JSONObject()
            val tickets = JSONArray()
            selectedTickets.forEach {
                val ticket = JSONObject()
                ticket.put("code", it.code)
                tickets.put(ticket)
            }

            jsonTickets.put("tickets", tickets)
            val applicationJson = MediaType.parse("application/json; charset=utf-8")
            val body = RequestBody.create(applicationJson, jsonTickets.run {
                JSONObject(toString())
            }.toString())

            mPresenter.requestUseTicket(selectedPosition, body)
        }
    }

    //==============================================================================================
    // Initialize View
    //==============================================================================================
    override fun initData() {
        // Falls back to 1 both when arguments is null and when the key is missing.
        type = arguments?.getInt(TYPE, 1) ?: 1
    }

    override fun initView() {
        val _presenter = TicketUsePresenterImpl()
        _presenter.setView(this)
        mPresenter = _presenter
        requestManager = Glide.with(this)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvTicket?.layoutManager = layoutManager
        rvTicket?.setHasFixedSize(true)
        // Works with lastPage and loading, which the presenter callbacks reset after each reply.
        rvTicket?.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun isLastPage(): Boolean {
                return lastPage
            }

            override fun isLoading(): Boolean {
                return loading
            }

            override fun loadMoreItems() {
                // Stays true until loadFirstPage, loadNextPage or loadErrorMessage clears it, which
                // keeps the scroll listener from asking again while a request is pending.
                loading = true
                if (!lastPage) {
                    // Page moves forward before the request goes out, so page always holds the
                    // last page asked for.
                    val nextPage = page + 1
                    page = nextPage
                    mPresenter.requestNextPage(nextPage)
                }
            }
        })
        swipeRefresh?.setOnRefreshListener(this)

        buttonContainer.onClick {
            useSelectedTickets()
        }

        tvPurchase.onClick {
            val intent = Intent(context, MainActivity::class.java)
            // Together these flags bring an existing MainActivity to the front, drop any
            // activities above it and hand it this intent instead of starting another copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("navigationID", R.id.navigation_ticket)
            startActivity(intent)
        }

        requestFirstPage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1000 is the request code used by both goTicketLink and loadUseTicket, so coming back
        // from either one reloads the list.
        if (requestCode == 1000) {
            requestFirstPage()
        }
    }

    override fun onRefresh() {
        requestFirstPage(false)
    }

    companion object {
        const val TYPE = "TYPE"
    }

    //==============================================================================================
    // TicketUseView Method
    //==============================================================================================
    override fun goTicketLink(url: String) {
        startActivityForResult(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(URLDecoder.decode(url, "UTF-8"))
            ),
            1000
        )
    }

    /**
     * Duplicates are found through the ticket's equals and are ignored. selectedPosition is still
     * overwritten even when the ticket is already picked.
     */
    override fun addTicket(ticket: ResChildTicket?, position: Int) {
        ticket?.let {
            selectedPosition = position

            if (!selectedTickets.contains(it)) {
                selectedTickets.add(it)

                tvButton?.text = getString(R.string.usable_ticket_count, selectedTickets.size)
                buttonContainer?.visibility = if (selectedTickets.size > 0) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Removing a ticket that is not in the list changes nothing but redraws the label.
     * selectedPosition is left as it is.
     */
    override fun removeTicket(ticket: ResChildTicket?) {
        ticket?.let {
            selectedTickets.remove(it)

            tvButton?.text = getString(R.string.usable_ticket_count, selectedTickets.size)
            buttonContainer?.visibility = if (selectedTickets.size > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only hides the button. The count label keeps its old text until the next add or remove.
     */
    override fun clearAllTickets() {
        selectedTickets.clear()

        buttonContainer?.visibility = if (selectedTickets.size > 0) View.VISIBLE else View.GONE
    }

    override fun loadErrorMessage(e: Throwable) {
        swipeRefresh?.isRefreshing = false
        loading = false
        context?.let {
            // Shows the dialog with a null message and a no-op callback.
            ErrorDialog.showErrorMessage(it, null) {}
        }
    }

    override fun loadResultCode(result: ApiResult?) {
        swipeRefresh?.isRefreshing = false
        context?.let { ResponseHandler.setResult(it, result) }
    }

    /**
     * Each first-page load builds a new adapter and replaces the old one. If context is null, the
     * adapter becomes null.
     */
    override fun loadFirstPage(page: ArrayList<MyTicketDeal>?, paging: ResPaging?) {
        emptyContainer?.visibility = if (page.isNullOrEmpty()) View.VISIBLE else View.GONE
        rvTicket?.visibility = if (page.isNullOrEmpty()) View.GONE else View.VISIBLE

        adapter = context?.let {
            ParentTicketAdapter(
                it,
                page,
                paging,
                mPresenter,
                requestManager
            )
        }

        rvTicket?.adapter = adapter

        loading = false
        // Example: 10 items against a totalCount of 25 gives false. If paging is null, the total
        // counts as 0, so lastPage becomes true and further loading stops.
        lastPage = (adapter?.itemCount ?: 0) >= (paging?.totalCount ?: 0)

        swipeRefresh?.isRefreshing = false

        // The list was rebuilt, so picks made against the old adapter are dropped.
        selectedPosition = -1
        selectedTickets = ArrayList()
        buttonContainer?.visibility = View.GONE
    }

    override fun loadNextPage(page: ArrayList<MyTicketDeal>?, paging: ResPaging?) {
        adapter?.setData(page, paging)
        adapter?.notifyDataSetChanged()
        loading = false
        // Same rule as in loadFirstPage, but using the adapter's item count after setData.
        lastPage = (adapter?.itemCount ?: 0) >= (paging?.totalCount ?: 0)
    }

    //==============================================================================================
    // TicketUseView Method
    //==============================================================================================
    override fun loadUseTicket(result: ApiResult?) {
        val intent = Intent(context, BaseWebViewActivity::class.java)
        // The reply's action is passed as the url extra, and the result code 1000 reloads the list
        // on return.
        intent.putExtra("url", result?.action)
        startActivityForResult(intent, 1000)
    }
}

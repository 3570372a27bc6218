/*
 * Shows recent deals in a RecyclerView fetched through RecentTicketPresenterImpl. initView wires
 * the presenter to this view, creates the Glide RequestManager and then starts the request. The
 * presenter answers through loadList or emptyList, each of which builds a fresh
 * RecentTicketAdapter, or through loadErrorMessage.
 */
package com.renrito.cupping.screen.ticket.recent.activity

import android.app.Activity
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResDeal
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.recentticket.adapter.RecentTicketAdapter
import com.renrito.cupping.recentticket.presenter.RecentTicketPresenter
import com.renrito.cupping.recentticket.presenter.RecentTicketPresenterImpl
import com.renrito.cupping.recentticket.presenter.RecentTicketView

class RecentTicketActivity : BaseContractActivity<RecentTicketPresenter>(), RecentTicketView {

    /**
     * It is assigned in initView before requestList starts, and read by emptyList and loadList, so
     * those must not run before initView.
     */
    private lateinit var mRequestManager: RequestManager

    override fun loadResultCode(result: ApiResult?) {

    }

    override fun getLayoutRes(): Int = R.layout.frg_ticket_recent
    override fun initData() {}
    override fun initView() {
        val presenter = RecentTicketPresenterImpl()
        presenter.setView(this)
        setPresenter(presenter)
        mRequestManager = Glide.with(this)

        findViewById<ImageView>(CuppingViewIds.ivClose)?.onClick {
            // The result is set before onBackPressed so it is already in place when the activity
            // closes.
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }
        getPresenter().requestList(this)
    }

    /**
     * An empty result still gets its own adapter, which replaces whatever list was shown before.
     */
    override fun emptyList() {
        val adapter = RecentTicketAdapter(arrayListOf(), getPresenter(), mRequestManager)
        findViewById<RecyclerView>(CuppingViewIds.rvList)?.adapter = adapter
    }

    override fun loadErrorMessage(e: Throwable) {
        ErrorDialog.showErrorMessage(this, null) {}
    }

    override fun loadList(deals: java.util.ArrayList<ResDeal>) {
        val adapter = RecentTicketAdapter(deals, getPresenter(), mRequestManager)
        findViewById<RecyclerView>(CuppingViewIds.rvList)?.adapter = adapter
    }
}

/*
 * Drives two lists from two presenters. AddressPresenter fills the paged search results through
 * the AddressView methods, and RecentAddressPresenter works on stored recent addresses through
 * recentView. showList switches between the recent list and the results. A picked search result
 * and the current-location button both go to AddressMapActivity for a result. A picked recent
 * address is stored here directly. Every path ends in completeAddress, which starts MainActivity
 * or returns RESULT_OK, then finishes.
 */
package com.renrito.cupping.screen.delivery.address.search.activity

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.address.adapter.AddressAdapter
import com.renrito.cupping.address.presenter.AddressPresenter
import com.renrito.cupping.address.presenter.AddressPresenterImpl
import com.renrito.cupping.address.presenter.AddressView
import com.renrito.cupping.address.recent.adapter.RecentAddressAdapter
import com.renrito.cupping.address.recent.presenter.RecentAddressPresenter
import com.renrito.cupping.address.recent.presenter.RecentAddressPresenterImpl
import com.renrito.cupping.address.recent.presenter.RecentAddressView
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResAddress
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.screen.delivery.address.map.activity.AddressMapActivity
import com.renrito.cupping.screen.main.MainActivity

/**
 * 주소 검색: 키워드로 주소를 찾고, 최근 주소를 고르거나 지우고, 지도에서 위치를 정한다.
 * Extras: "initializeAddress" (first run: MainActivity opens once an address is set), "deeplink"
 * (handed on to MainActivity). Otherwise the screen returns RESULT_OK to its caller.
 */
class AddressSearchActivity : BaseContractActivity<AddressPresenter>(), AddressView {

    companion object {
        /**
         * Used for both AddressMapActivity launches; onActivityResult does not tell them apart, so
         * both complete the same way.
         */
        const val REQUEST_ADDRESS_MAP = 100
    }

    /**
     * Null until the first search page arrives; the scroll listener and showList treat null as
     * having no results.
     */
    private var addressAdapter: AddressAdapter? = null
    private var recentAdapter: RecentAddressAdapter? = null
    /**
     * Read from the intent in initData; it decides where completeAddress goes.
     */
    private var initializeAddress = false
    private var deeplink: String? = null

    /**
     * RecentAddressView and AddressView are LoadingViews of different presenters, so the recent
     * list gets its own view object.
     */
    private val recentView = object : RecentAddressView {
        override fun goAddressList(keyword: String?) {
            searchKeyword(keyword)
        }

        override fun setCurrentAddress(address: ResAddress?) {
            address ?: return
            // Only when setCurrentAddress reports success is the address added to the recents and
            // the screen closed; on false nothing more happens.
            if (AddressManager.setCurrentAddress(this@AddressSearchActivity, address)) {
                AddressManager.saveRecentAddress(this@AddressSearchActivity, address)
                completeAddress()
            }
        }

        override fun deleteRecentAddress(address: ResAddress?) {
            AddressManager.deleteRecentAddress(this@AddressSearchActivity, address)
            // Reloads the recents from storage and switches back to that list, hiding any search
            // results.
            showRecentAddress()
        }

        override fun showLoading(loading: Boolean) {
            this@AddressSearchActivity.showLoading(loading)
        }
    }
    /**
     * Built when the activity is constructed, so it already exists when showRecentAddress hands it
     * to the adapter.
     */
    private val recentPresenter: RecentAddressPresenter = RecentAddressPresenterImpl().apply { setView(recentView) }

    override fun getLayoutRes(): Int = R.layout.activity_address_search

    override fun initData() {
        initializeAddress = intent.getBooleanExtra("initializeAddress", false)
        deeplink = intent.getStringExtra("deeplink")
    }

    override fun initView() {
        // The search presenter is assigned only here, so mPresenter cannot be used before initView
        // runs.
        AddressPresenterImpl().run {
            setView(this@AddressSearchActivity)
            mPresenter = this
        }

        findViewById<ImageView>(CuppingViewIds.ivBack)?.setOnClickListener { onBackPressed() }
        val etSearch = findViewById<EditText>(CuppingViewIds.etSearch)
        // Searches on the keyboard's search action or on an Enter key event. event is null for a
        // plain IME action, and the safe call handles that case.
        etSearch.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                searchKeyword(view.text.toString())
                true
            } else false
        }
        findViewById<ImageView>(CuppingViewIds.ivSearchLocation)?.setOnClickListener {
            searchKeyword(etSearch.text.toString())
        }
        findViewById<TextView>(CuppingViewIds.tvCurrentLocation)?.setOnClickListener {
            // Uses the same request code as selectAddress, so a RESULT_OK from either launch
            // finishes this screen through completeAddress.
            startActivityForResult(Intent(this, AddressMapActivity::class.java).apply {
                putExtra(AddressMapActivity.CURRENT_LOCATION, true)
            }, REQUEST_ADDRESS_MAP)
        }

        findViewById<RecyclerView>(CuppingViewIds.rvAddress).apply {
            layoutManager = LinearLayoutManager(context)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Asks for the next page when the last row is visible and fewer rows than
                    // totalCount are loaded. For example, with 20 of 45 rows loaded and row 19
                    // visible, it requests paging.page + 1.
                    val adapter = addressAdapter ?: return
                    val paging = adapter.pageData ?: return
                    val last = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if (last == adapter.itemCount - 1 && adapter.itemCount < paging.totalCount) {
                        mPresenter.requestNextPage(paging.page + 1)
                    }
                }
            })
        }
        findViewById<RecyclerView>(CuppingViewIds.rvRecentAddress).layoutManager = LinearLayoutManager(this)
        showRecentAddress()
    }

    private fun searchKeyword(keyword: String?) {
        // A null or blank keyword is ignored, so an empty box never clears the current results.
        if (keyword.isNullOrBlank()) return
        // Writes the keyword back into the box, so a search started from a recent entry shows its
        // text.
        findViewById<EditText>(CuppingViewIds.etSearch)?.setText(keyword)
        mPresenter.requestFirstPage(keyword)
    }

    private fun showRecentAddress() {
        // A missing recent list comes out empty, and null entries are dropped.
        val list = AddressManager.loadRecentAddress(this)?.filterNotNull() ?: emptyList()
        recentAdapter = RecentAddressAdapter(this, list, recentPresenter)
        findViewById<RecyclerView>(CuppingViewIds.rvRecentAddress).adapter = recentAdapter
        // Always goes back to the recent list, even if search results were showing.
        showList(false)
    }

    /**
     * The search results replace the recent list on screen once a search has run.
     */
    private fun showList(results: Boolean) {
        findViewById<RecyclerView>(CuppingViewIds.rvAddress).visibility = if (results) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(CuppingViewIds.rvRecentAddress).visibility = if (results) View.GONE else View.VISIBLE
        // The empty label shows only after a search that returned no rows; with a null adapter the
        // count is taken as 0.
        findViewById<TextView>(CuppingViewIds.tvEmpty)?.visibility =
            if (results && addressAdapter?.itemCount ?: 0 == 0) View.VISIBLE else View.GONE
    }

    override fun loadFirstPage(list: ArrayList<ResAddress>?, pageData: ResPaging?) {
        // A new adapter for each first page drops the rows of any earlier search.
        addressAdapter = AddressAdapter(this, list ?: arrayListOf(), pageData, mPresenter)
        findViewById<RecyclerView>(CuppingViewIds.rvAddress).adapter = addressAdapter
        showList(true)
    }

    override fun loadNextPage(list: ArrayList<ResAddress>?, pageData: ResPaging?) {
        // Does nothing until loadFirstPage has created the adapter.
        addressAdapter?.run {
            setData(list, pageData)
            notifyDataSetChanged()
        }
    }

    override fun selectAddress(address: ResAddress?) {
        address ?: return
        // A selected result is not stored here; the map screen answers under REQUEST_ADDRESS_MAP.
        startActivityForResult(Intent(this, AddressMapActivity::class.java).apply {
            putExtra(AddressMapActivity.RES_ADDRESS, address)
        }, REQUEST_ADDRESS_MAP)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // AddressMapActivity has stored the address as current and recent before RESULT_OK.
        if (requestCode == REQUEST_ADDRESS_MAP && resultCode == Activity.RESULT_OK) {
            completeAddress()
        }
    }

    private fun completeAddress() {
        if (initializeAddress) {
            // CLEAR_TOP removes any activities above an existing MainActivity in the task. The
            // deeplink extra is added only when one was passed in.
            startActivity(Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                deeplink?.let { putExtra("deeplink", it) }
            })
        } else {
            // The caller receives RESULT_OK with no data Intent.
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    override fun loadErrorMessage(e: Throwable) {
        // The throwable is not shown; the common error text is used instead.
        ErrorDialog.showErrorMessage(this, null) {}
    }

    override fun loadResultCode(result: ApiResult?) {
        ResponseHandler.setResult(this, result)
    }

    override fun showLoading(loading: Boolean) {
        super.showLoading(loading)
    }
}

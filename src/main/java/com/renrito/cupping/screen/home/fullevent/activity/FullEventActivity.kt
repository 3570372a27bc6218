/*
 * Shows a pull-to-refresh list of every event near the user's location. initView connects a
 * presenter to this activity and takes a Glide request manager. It replaces the default
 * coordinates with the current address when one is available, sets up the toolbar, refresh layout
 * and list, and then asks for the first load. The presenter answers through loadFullEvent,
 * loadErrorMessage or loadResultCode, and each of these stops the refresh spinner. loadFullEvent
 * builds a new adapter over the returned items on every response.
 */
package com.renrito.cupping.screen.home.fullevent.activity

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.fullcategory.adapter.FullCategoryAdapter
import com.renrito.cupping.fullcategory.item.ListItem
import com.renrito.cupping.event.full.FullEventPresenter
import com.renrito.cupping.event.full.FullEventPresenterImpl
import com.renrito.cupping.event.full.FullEventView
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.BaseContractActivity
import kotlinx.android.synthetic.main.activity_full_event.*

/**
 * 이벤트 전체보기
 */
class FullEventActivity : BaseContractActivity<FullEventPresenter>(), FullEventView {

    private lateinit var requestManager: RequestManager
    private lateinit var eventAdapter: FullCategoryAdapter
    // Fallback coordinates sent with the request when AddressManager returns no current address;
    // loadCurrentLocation overwrites both of them together.
    private var latitude: Double = 37.5112110
    private var longitude: Double = 127.0587036

    override fun getLayoutRes(): Int {
        return R.layout.activity_full_event
    }

    /**
     * view 초기화
     */
    override fun initView() {
        // The presenter has to exist before loadFullEvents runs at the end of this method, because
        // that call casts it and calls it.
        presenter = FullEventPresenterImpl().apply {
            setView(this@FullEventActivity)
        }
        // Set before the first load so the isInitialized guard in loadFullEvent passes and the
        // adapter gets a manager to load images with.
        requestManager = Glide.with(this@FullEventActivity)

        // Runs before loadFullEvents so the first request already carries the current coordinates
        // instead of the defaults.
        loadCurrentLocation()

        setupToolbar()
        setupRefresh()
        setupRecyclerView()

        // The first load passes loading = true to the presenter, while the pull-to-refresh
        // listener passes false.
        loadFullEvents(true)
    }

    /**
     * data 초기화
     */
    override fun initData() {
    }

    /**
     * 현재 위치 정보 가져오기
     */
    private fun loadCurrentLocation() {
        AddressManager.getCurrentAddress(this@FullEventActivity)?.run {
            this@FullEventActivity.latitude = this.latitude
            this@FullEventActivity.longitude = this.longitude
        }
    }

    /**
     * UI 설정 (Toolbar)
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.tbFullEvent))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.gnb_back_black)
    }

    /**
     * UI 설정 (당겨서 새로고침)
     */
    private fun setupRefresh() {
        srlFullEvent?.setOnRefreshListener(refreshListener)
    }

    /**
     * UI 설정(RecyclerView)
     */
    private fun setupRecyclerView() {
        rvFullEvent?.run {
            layoutManager = LinearLayoutManager(this@FullEventActivity, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
        }
    }

    /**
     * 데이터 로드
     */
    private fun loadFullEvents(isRefresh: Boolean) {
        // The request is sent only when isConnectNetwork returns true. The lambda given to it runs
        // this same load again, with the same flag, whenever it is invoked.
        if (NetworkChecker.isConnectNetwork(this) {
            loadFullEvents(isRefresh)
        }) {
            (presenter as FullEventPresenter).requestFullEvent(
                    latitude = latitude,
                    longitude = longitude,
                    loading = isRefresh)
        }
    }

    /**
     * 알수없는 에러 발생
     */
    override fun loadErrorMessage(e: Throwable) {
        // Every presenter callback clears the refresh spinner, so a failed pull-to-refresh does
        // not leave it spinning.
        srlFullEvent?.isRefreshing = false
        ErrorDialog.showErrorMessage(this@FullEventActivity, null) {}
    }

    /**
     * 전체 이벤트 데이터 받아옴
     */
    override fun loadFullEvent(data: ArrayList<ListItem>) {
        srlFullEvent?.isRefreshing = false

        // Without the Glide manager no adapter is built, and the list keeps whatever adapter it
        // already had.
        if (!::requestManager.isInitialized) return
        // A new adapter replaces the old one on each result, so a refresh shows only the latest
        // list and does not append to the old one.
        eventAdapter = FullCategoryAdapter(this@FullEventActivity, data, (presenter as FullEventPresenter), requestManager)
        if (!::eventAdapter.isInitialized) return
        rvFullEvent?.adapter = eventAdapter
    }

    /**
     * 서버 응답 코드 처리
     */
    override fun loadResultCode(result: ApiResult?) {
        srlFullEvent?.isRefreshing = false
        ResponseHandler.setResult(this@FullEventActivity, result)
    }

    /**
     * 당겨서 새로고침 리스너
     */
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        // Reloads with loading = false, unlike the first load in initView, and keeps the same
        // coordinates.
        loadFullEvents(false)
    }

    /**
     * action bar back button
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar's up arrow arrives as android.R.id.home and is handled like the back key;
        // the call still falls through to super, and its return value is returned.
        when (item?.itemId) {
            android.R.id.home -> {
                this@FullEventActivity.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

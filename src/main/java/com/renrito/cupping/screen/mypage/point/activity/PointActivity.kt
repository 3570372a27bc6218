/*
 * Shows the signed-in user's point balances and a paged point history in a sliding bottom panel,
 * using a PointListPresenter that reports back through the PointListView callbacks. Control runs
 * from initView through a login check to fetchPoint. loadPoint fills the balance views and then
 * asks for the first history page, which loadFirstPointList installs. Scrolling asks for later
 * pages through ScrollPaginationListener and loadNextPage. The fields page, loading, lastPage and
 * selectedExecuteType are shared by the scroll listener, the filter spinner and the presenter
 * callbacks, and are reset together when the filter changes.
 */
package com.renrito.cupping.screen.mypage.point.activity

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.BaseWebViewActivity
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResLink
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.network.response.ResPointHistory
import com.renrito.cupping.network.response.ResPointHistorySearchExecuteType
import com.renrito.cupping.network.response.ResWallets
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.screen.member.activity.ActLogin
import com.renrito.cupping.screen.mypage.point.expire.activity.PointWillExpireActivity
import com.renrito.cupping.point.adapter.PointHistoryAdapter
import com.renrito.cupping.point.adapter.PointHistorySpinnerAdapter
import com.renrito.cupping.point.model.PointHistoryItem
import com.renrito.cupping.pointlist.PointListPresenter
import com.renrito.cupping.pointlist.PointListPresenterImpl
import com.renrito.cupping.pointlist.PointListView
import com.renrito.cupping.util.CuppingUtil
import com.renrito.cupping.util.DisplayUtils
import com.renrito.cupping.util.EndlessScrollListener
import com.renrito.cupping.util.PreferenceStore
import com.renrito.cupping.utils.CustomSpinner
import com.google.gson.Gson

class PointActivity : BaseContractActivity<PointListPresenter>(), PointListView {
    /**
     * True while a next-page request is in flight, so the scroll listener asks for no second page;
     * loadNextPointList, loadFirstPointList and the two error callbacks clear it.
     */
    internal var loading: Boolean = false
    /**
     * Set once the adapter holds at least paging.totalCount items; a page response with null
     * paging counts as a total of 0, so it always sets this.
     */
    internal var lastPage: Boolean = false

    private lateinit var pointListAdapter: PointHistoryAdapter
    private lateinit var pointSpinnerAdapter: PointHistorySpinnerAdapter

    /**
     * Number of the last history page requested; it stays 1 after a first-page load and goes up by
     * one for each scroll-triggered request.
     */
    internal var page: Int = 1

    /**
     * The filter value sent with the first-page request; the default of 1 matches the fallback
     * used when a spinner item has no numeric value.
     */
    private var selectedExecuteType: Int = 1

    /**
     * Reads and writes the activity's loading, lastPage and page fields directly, so the paging
     * state lives in one place for both the listener and the presenter callbacks.
     */
    class ScrollPaginationListener(
            view: RecyclerView,
            recyclerViewLayoutManager: LinearLayoutManager,
            activity: PointActivity
    ) :
            EndlessScrollListener(recyclerViewLayoutManager) {

        private val activity: PointActivity = activity

        /**
         * 마지막 페이지 조건
         */
        override fun isLastPage(): Boolean {
            return activity.lastPage
        }

        /**
         * 로딩체크
         */
        override fun isLoading(): Boolean {
            return activity.loading
        }

        /**
         * 다음 페이지 조건
         */
        override fun loadMoreItems() {
            // Set before the request so the scroll listener does not ask again. It is cleared when
            // loadNextPointList or loadFirstPointList delivers a page, or when the request fails.
            activity.loading = true
            // Example: page is 2 and not the last page, so page becomes 3 and page 3 is requested;
            // the increment happens before the request so that releaseNextPageLoading can undo it
            // if the request fails.
            if (!activity.lastPage) {
                activity.page = ++activity.page
                activity.loadNextPage(activity.page)
            }
        }
    }

    override fun getLayoutRes() = R.layout.activity_point

    override fun initView() {
        // The presenter is created and bound before any fetch, because fetchPoint and the list
        // requests call it straight away.
        presenter = PointListPresenterImpl().also {
            it.setView(this)
        }

        setupToolbar()

        setupRecyclerView()

        setupBottomSheet()

        // Panel and spinner sizes depend on measured view positions, so they are set in a one-shot
        // pre-draw listener once layout is done.
        findViewById<ConstraintLayout>(CuppingViewIds.clPointRegister)?.viewTreeObserver?.addOnPreDrawListener(preDrawListener)

        // Anything other than 1 opens the login screen under ActLogin.REQUEST_LOGIN. Its result is
        // handled in onActivityResult: OK loads points, any other result leaves this screen.
        if (PreferenceStore.getPreferencesInt(this@PointActivity, "IS_LOGIN") == 1) {
            fetchPoint()
        } else {
            startActivityForResult(Intent(this, ActLogin::class.java).apply { putExtra("REQUEST_CODE", ActLogin.REQUEST_LOGIN) }, ActLogin.REQUEST_LOGIN)
        }
    }

    override fun initData() {
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.tbPoint))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.gnb_back_black)
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(CuppingViewIds.rvPointBottomSheet)?.run {
            layoutManager = LinearLayoutManager(this@PointActivity, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)

            // Passes the activity so the listener can drive paging through its shared fields.
            addOnScrollListener(ScrollPaginationListener(this, this.layoutManager as LinearLayoutManager, this@PointActivity))
        }
    }

    private fun setupBottomSheet() {
        findViewById<ImageView>(CuppingViewIds.ivPointBottomSheetBar)?.onClick {
            // Tapping the bar only collapses the panel; expanding is left to dragging.
            findViewById<SlidingUpPanelLayout>(CuppingViewIds.splPoint)?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }

        findViewById<ConstraintLayout>(CuppingViewIds.clPointBottomSheetHeaderSpinnerContainer)?.onClick {
            findViewById<CustomSpinner>(CuppingViewIds.csPointBottomSheet)?.performClick()
        }

        findViewById<CustomSpinner>(CuppingViewIds.csPointBottomSheet)?.setSpinnerEventsListener(object : CustomSpinner.SpinnerStateListener{
            override fun onSpinnerOpened(spinner: Spinner) {
                findViewById<ImageView>(CuppingViewIds.ivPointBottomSheetSpinnerArrow)?.setImageResource(R.drawable.btn_point_arrow_up)
            }

            override fun onSpinnerClosed(spinner: Spinner) {
                findViewById<ImageView>(CuppingViewIds.ivPointBottomSheetSpinnerArrow)?.setImageResource(R.drawable.btn_point_arrow_down)
            }
        })

        findViewById<CustomSpinner>(CuppingViewIds.csPointBottomSheet)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Selection events can arrive before any filter list has been received; without
                // this guard the lateinit adapter would throw.
                if (!this@PointActivity::pointSpinnerAdapter.isInitialized) return

                pointSpinnerAdapter.getItem(position).let {
                    (it as ResPointHistorySearchExecuteType).value?.toInt() ?: 1
                }.let {
                    // Only a real change of filter reloads. Example: if the selected item's value
                    // is "1" and the current type is 1, nothing happens. For any other number the
                    // page and lastPage state is reset and page 1 is fetched for that type.
                    if (selectedExecuteType != it) {
                        // The adapter records the selected position itself, and it is updated only
                        // when the filter actually changes.
                        pointSpinnerAdapter.setSelectedPosition(position)
                        selectedExecuteType = it
                        page = 1
                        lastPage = false
                        fetchFirstPointList(it)
                    }
                }
            }
        }

        findViewById<SlidingUpPanelLayout>(CuppingViewIds.splPoint)?.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View?, slideOffset: Float) {
            }

            override fun onPanelStateChanged(panel: View?, previousState: SlidingUpPanelLayout.PanelState?, newState: SlidingUpPanelLayout.PanelState?) {
                newState?.let {
                    when (it) {
                        SlidingUpPanelLayout.PanelState.EXPANDED -> {
                            findViewById<ImageView>(CuppingViewIds.ivPointBottomSheetBar)?.run {
                                setImageResource(R.drawable.icon_mypoint_line_scroll_end)
                                visibility = View.VISIBLE
                            }
                        }
                        SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                            // INVISIBLE rather than GONE keeps the bar's space in the layout while
                            // it is hidden.
                            findViewById<ImageView>(CuppingViewIds.ivPointBottomSheetBar)?.visibility = View.INVISIBLE
                        }
                        SlidingUpPanelLayout.PanelState.DRAGGING -> {
                            findViewById<ImageView>(CuppingViewIds.ivPointBottomSheetBar)?.run {
                                setImageResource(R.drawable.icon_mypoint_line_scroll_ing)
                                visibility = View.VISIBLE
                            }
                        }
                        else -> {
                        }
                    }
                }
            }
        })

        findViewById<ConstraintLayout>(CuppingViewIds.clPointRegister)?.onClick {
            openPointVoucher()
        }
    }

    override fun onStart() {
        super.onStart()
        findViewById<com.airbnb.lottie.LottieAnimationView>(CuppingViewIds.lavPoint)?.run {
            // Starts the animation only if it is not already running, so returning to the screen
            // does not restart a running animation.
            if (!isAnimating) {
                playAnimation()
            }
        }

    }

    override fun onStop() {
        // Stops the animation while the screen is not visible; onStart plays it again.
        findViewById<com.airbnb.lottie.LottieAnimationView>(CuppingViewIds.lavPoint)?.cancelAnimation()
        super.onStop()
    }

    private val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // Removes itself first so this sizing runs on the first draw only.
            findViewById<ConstraintLayout>(CuppingViewIds.clPointRegister)?.viewTreeObserver?.removeOnPreDrawListener(this)

            // Offsets the drop-down by the spinner's own height so the list opens below the
            // spinner instead of over it.
            findViewById<CustomSpinner>(CuppingViewIds.csPointBottomSheet).dropDownVerticalOffset = findViewById<CustomSpinner>(CuppingViewIds.csPointBottomSheet).height

            // Collapsed panel height is the screen space left below the register button, minus margins
            (resources.displayMetrics.heightPixels
                    - (findViewById<ConstraintLayout>(CuppingViewIds.clPointRegister).y + findViewById<ConstraintLayout>(CuppingViewIds.clPointRegister).height)
                    - DisplayUtils.convertDpToPx(30)
                    - DisplayUtils.convertDpToPx(12)
                    - DisplayUtils.convertDpToPx(20)
                    ).let {
                // Example: with a 2000 px screen, the register button at y 1200 with height 150,
                // and margins converting to 90, 36 and 60 px, the panel height is 2000 − 1350 −
                // 186 = 464 px, truncated to an Int.
                findViewById<SlidingUpPanelLayout>(CuppingViewIds.splPoint)?.panelHeight = it.toInt()
            }

            // Returning true lets the current frame draw.
            return true
        }
    }

    override fun loadNextPointList(data: ArrayList<PointHistoryItem>, paging: ResPaging?) {
        with(pointListAdapter) {
            // Hands the page and its paging data to the adapter, then redraws the whole list.
            setData(data, paging)
            notifyDataSetChanged()
        }

        loading = false
        // Example: 40 items shown and totalCount 40 gives lastPage true, so the scroll listener
        // stops asking; 20 of 40 leaves paging on.
        lastPage = pointListAdapter.itemCount >= (paging?.totalCount ?: 0)
    }

    override fun loadFirstPointList(data: ArrayList<PointHistoryItem>, paging: ResPaging?, history: ResPointHistory?) {
        // A new adapter replaces any earlier one, so a filter change or balance refresh starts the
        // list over instead of appending to it.
        pointListAdapter = PointHistoryAdapter(this, data, paging)
        if (!this@PointActivity::pointListAdapter.isInitialized) return
        findViewById<RecyclerView>(CuppingViewIds.rvPointBottomSheet)?.adapter = pointListAdapter

        history?.search?.executeType?.let {
            // The filter list is built only from the first response that carries a non-empty one;
            // later first-page loads keep the existing spinner adapter and its selection.
            if (it.isNotEmpty() && !this@PointActivity::pointSpinnerAdapter.isInitialized) {
                pointSpinnerAdapter = PointHistorySpinnerAdapter(this, it)
                // The spinner adapter is assigned to the field before it is set on the spinner, so
                // the selection event that setting it may fire passes the isInitialized guard in
                // onItemSelected.
                findViewById<CustomSpinner>(CuppingViewIds.csPointBottomSheet)?.adapter = pointSpinnerAdapter
            }
        }

        loading = false
        lastPage = pointListAdapter.itemCount >= (paging?.totalCount ?: 0)
    }

    // A failed next-page request gives its page number back so the next scroll asks for it again.
    private fun releaseNextPageLoading() {
        // Acts only when a scroll request was pending. Example: a failing request for page 3 sets
        // page back to 2, so the next scroll asks for page 3 again. Failures of first-page or
        // balance requests leave page as it is, since loading is not set for them.
        if (loading) {
            loading = false
            if (page > 1) page--
        }
    }

    override fun loadResultCode(result: ApiResult?) {
        // Paging state is released before the result is handled, so a failure never leaves the
        // list stuck in loading.
        releaseNextPageLoading()
        ResponseHandler.setResult(this@PointActivity, result)
    }

    override fun loadErrorMessage(e: Throwable) {
        releaseNextPageLoading()
        ErrorDialog.showErrorMessage(this@PointActivity, null, {
        })
    }

    override fun loadPoint(wallets: ResWallets?) {
        wallets?.point?.let {
            // A null remainAmount is shown as "0", but the container below is then hidden anyway.
            findViewById<TextView>(CuppingViewIds.tvPointUsableAmount)?.text = CuppingUtil.convertNumberToDecimalFormat(it.remainAmount ?: "0")

            findViewById<ConstraintLayout>(CuppingViewIds.clPointUsableAmountContainer)?.visibility = if (it.remainAmount.isNullOrEmpty()) View.GONE else View.VISIBLE

            findViewById<TextView>(CuppingViewIds.tvPointUsableChargeAmount)?.text = CuppingUtil.convertNumberToDecimalFormat(it.paidAmount.toString())

            findViewById<TextView>(CuppingViewIds.tvPointUsableSaveAmount)?.text = CuppingUtil.convertNumberToDecimalFormat(it.freeAmount.toString())

            findViewById<TextView>(CuppingViewIds.tvPointWillSaveAmount)?.text = CuppingUtil.convertNumberToDecimalFormat(it.expectationAmount.toString())

            findViewById<TextView>(CuppingViewIds.tvPointAdvantageAmount)?.text = CuppingUtil.convertNumberToDecimalFormat(it.accumulationAmount.toString())
        }

        // Each balance load also reloads history page 1 for the current filter, so the list always
        // follows a balance refresh.
        fetchFirstPointList(selectedExecuteType)
    }

    internal fun loadNextPage(pageNumber: Int) {
        // The request is made only when isConnectNetwork returns true; the lambda handed to it
        // re-runs this method with the same page number.
        if (NetworkChecker.isConnectNetwork(this) { loadNextPage(pageNumber) }) {
            presenter.requestNextPointList(pageNumber)
        }
    }

    private fun fetchPoint() {
        if (NetworkChecker.isConnectNetwork(this) { fetchPoint() }) {
            presenter.requestPoint()
        }
    }

    private fun fetchFirstPointList(executeType: Int){
        // page is reset only when the request is actually sent.
        if (NetworkChecker.isConnectNetwork(this) { fetchFirstPointList(executeType) }) {
            page = 1
            presenter.requestFirstPointList(executeType)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A successful register or refund web flow reloads the balances, which then reloads
            // the history through loadPoint.
            REQUEST_POINT_REGISTER, REQUEST_POINT_REFUND  -> {
                if (resultCode == Activity.RESULT_OK) {
                    fetchPoint()
                }
            }
            ActLogin.REQUEST_LOGIN -> {
                if (resultCode == Activity.RESULT_OK) {
                    fetchPoint()
                } else {
                    // Cancelling or failing login leaves this screen, because nothing here can be
                    // shown without a signed-in user.
                    onBackPressed()
                }
            }
        }
    }


    private fun openPointVoucher() {
        // The stored LINKS JSON is parsed on every tap; a null parse result or an empty
        // pointVoucher opens nothing.
        PreferenceStore.getPreferencesString(this@PointActivity, "LINKS").let {
            Gson().fromJson(it, ResLink::class.java)
        }?.run {
            if (!this.pointVoucher.isNullOrEmpty()) {
                startActivityForResult(Intent(this@PointActivity, BaseWebViewActivity::class.java).apply {
                    putExtra("url", this@run.pointVoucher)
                    putExtra("from", "point")
                }, REQUEST_POINT_REGISTER)
            }
        }
    }

    private fun openPointWillExpire() {
        // Started without a request code, so returning from the expiring-points screen does not
        // reload anything here.
        startActivity(Intent(this@PointActivity, PointWillExpireActivity::class.java))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.menu_refund -> {
                PreferenceStore.getPreferencesString(this@PointActivity, "LINKS").let {
                    Gson().fromJson(it, ResLink::class.java)
                }?.run {
                    // Same lookup as openPointVoucher, using the refund link; the item still
                    // counts as handled when no link is stored.
                    if (!this.pointRefund.isNullOrEmpty()) {
                        startActivityForResult(Intent(this@PointActivity, BaseWebViewActivity::class.java).apply {
                            putExtra("url", this@run.pointRefund)
                            putExtra("from", "point")
                        }, REQUEST_POINT_REFUND)
                    }
                }

                true
            }
            R.id.menu_expire -> {
                openPointWillExpire()

                true
            }
            android.R.id.home -> {
                // The toolbar's up arrow acts as back.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    companion object {
        /**
         * Request codes that onActivityResult uses to tell the register and refund web screens
         * apart from login; they must stay distinct from ActLogin.REQUEST_LOGIN.
         */
        const val REQUEST_POINT_REGISTER = 70
        const val REQUEST_POINT_REFUND = 74
    }
}

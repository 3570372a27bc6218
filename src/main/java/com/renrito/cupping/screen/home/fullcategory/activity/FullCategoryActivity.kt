/*
 * Shows every delivery category and the ticket SERVICE category as a two-column grid under section
 * headers. initView takes coordinates from the current address, sets up toolbar, grid and
 * pull-to-refresh, then asks the presenter for categories; loadFullCategory rebuilds the shared
 * item list from the reply and attaches a fresh adapter. Each section is padded with blank cells
 * so the next header starts on its own row. Tapping a category hands its deep link on and closes
 * the screen.
 */
package com.renrito.cupping.screen.home.fullcategory.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResCategoryItem
import com.renrito.cupping.network.response.TicketDeliveryInfo
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.screen.home.fullcategory.adapter.FullCategoryAdapter
import com.renrito.cupping.screen.home.fullcategory.data.FullCategoryData
import com.renrito.cupping.screen.home.fullcategory.data.FullCategoryHeaderData
import com.renrito.cupping.screen.home.fullcategory.data.FullCategoryItemData
import com.renrito.cupping.screen.home.fullcategory.decoration.GridSpacingDecoration
import com.renrito.cupping.fullcategory.presenter.FullCategoryPresenter
import com.renrito.cupping.fullcategory.presenter.FullCategoryPresenterImpl
import com.renrito.cupping.fullcategory.presenter.FullCategoryView
import com.renrito.cupping.util.DeepLinks
import kotlinx.android.synthetic.main.activity_full_category.*

class FullCategoryActivity : BaseContractActivity<FullCategoryPresenter>(), FullCategoryView {
    private val spanCount = 2
    private val items: ArrayList<FullCategoryData> = ArrayList()

    // Fallback coordinates used when AddressManager returns no current address.
    private var latitude : Double = 37.511211
    private var longitude : Double = 127.0587036

    private var glideManager: RequestManager? = null
    private var adapter: FullCategoryAdapter? = null

    // Pull-to-refresh sends false where the first load in initView sends true.
    private val refreshListener = object : SwipeRefreshLayout.OnRefreshListener {
        override fun onRefresh() {
            requestCategories(false)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.activity_full_category
    }

    override fun initData() {
    }

    override fun initView() {
        val presenter = FullCategoryPresenterImpl()
        presenter.setView(this)
        setPresenter(presenter)

        loadCurrentAddress()
        setupToolbar()
        setupRecyclerView()

        // Runs after loadCurrentAddress so the request carries the address coordinates rather than
        // the fallback ones.
        requestCategories(true)
    }

    private fun loadCurrentAddress() {
        AddressManager.getCurrentAddress(this)?.let {
            latitude = it.latitude
            longitude = it.longitude
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.tbFullCategory))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.btn_close)
    }

    private fun setupRecyclerView() {
        slFullCategory?.setOnRefreshListener(refreshListener)

        glideManager = Glide.with(this)
        rvFullCategory?.let {
            val manager = GridLayoutManager(this, spanCount)
            it.layoutManager = manager

            it.addItemDecoration(GridSpacingDecoration(this, 1.0f, 0.0f, 0.0f, 1.0f))

            // View type 0 (section headers) spans both columns and every other type takes one, so
            // items sit two per row; before an adapter is attached the lookup returns 1.
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    when (it.adapter?.getItemViewType(position)) {
                        0 -> {
                            return spanCount
                        }
                    }
                    return 1
                }
            }
        }
    }

    private fun requestCategories(isFirst: Boolean) {
        // NetworkChecker is given a retry that calls this method again, and the presenter is only
        // asked when it reports a connection.
        if (NetworkChecker.isConnectNetwork(this) { requestCategories(isFirst) }) {
            getPresenter().requestFullCategory(latitude, longitude, isFirst)
        }
    }

    override fun loadFullCategory(deliveryInfo: TicketDeliveryInfo?) {
        slFullCategory?.isRefreshing = false
        // Clears the old rows and tells the current adapter before rebuilding, so it never points
        // at positions that are gone.
        if (items.isNotEmpty()) {
            items.clear()
            adapter?.notifyDataSetChanged()
        }

        deliveryInfo?.let {
            // One delivery header, then every item of every non-empty delivery category in order.
            it.delivery?.categories?.let {  resCategories ->
                if (resCategories.isNotEmpty()) {
                    val deliveryHeader = FullCategoryHeaderData().apply {
                        title = getString(R.string.navigation_delivery)
                    }
                    items.add(deliveryHeader)

                    /* 배달 카테고리 정보 */
                    for (resCategory in resCategories) {
                        resCategory.items?.let { resCategoryItems ->
                            if (resCategoryItems.isNotEmpty()) {
                                for (resCategoryItem in resCategoryItems) {
                                    items.add(FullCategoryItemData().apply {
                                        this.resCategory = resCategoryItem
                                    })
                                }
                                // Padding per category, so each delivery category starts on a new
                                // row.
                                addPaddingItems(resCategoryItems)
                            }
                        }
                    }
                }
            }

            it.ticket?.categories?.let { resCategories ->
                if (resCategories.isNotEmpty()) {
                    // Only the first ticket category whose alias is SERVICE is shown, and its
                    // header is added only when that category exists.
                    resCategories.find { category ->
                        category.alias == "SERVICE"
                    }?.let { resCategory ->
                        val ticketHeader = FullCategoryHeaderData().apply {
                            title = getString(R.string.navigation_ticket)
                        }
                        items.add(ticketHeader)

                        /* 티켓 서비스 카테고리 정보 */
                        resCategory.items?.let { resCategoryItems ->
                            if (resCategoryItems.isNotEmpty()) {
                                for (resCategoryItem in resCategoryItems) {
                                    items.add(FullCategoryItemData().apply {
                                        this.resCategory = resCategoryItem
                                    })
                                }
                                addPaddingItems(resCategoryItems)
                            }
                        }
                    }
                }
            }

            // A new adapter is built over the same items list on every load; if glideManager is
            // null the RecyclerView is left with no adapter. When deliveryInfo is null nothing is
            // rebuilt and the emptied list stays on screen.
            rvFullCategory?.let {
                adapter = glideManager?.let {  manager ->
                    FullCategoryAdapter(this, items, getPresenter(), manager)
                }
                it.adapter = adapter
            }
        }
    }

    // 한 줄이 채워지도록 빈 항목을 추가
    private fun addPaddingItems(resCategoryItems: ArrayList<ResCategoryItem>) {
        // With spanCount 2, five items leave remainder 1 and get one blank cell; four items leave
        // 0 and get none.
        val remainder = resCategoryItems.size % spanCount

        if (remainder in 1 until spanCount) {
            var paddingCount = spanCount - resCategoryItems.size % spanCount
            while (paddingCount > 0) {
                items.add(FullCategoryItemData().apply {
                    // A null resCategory marks a blank cell.
                    resCategory = null
                })
                paddingCount--
            }
        }
    }

    override fun clickCategoryItem(deepLink: String?) {
        // The link goes to DeepLinks with 0 unchanged, even when null, and then the screen closes.
        deepLink.also {
            DeepLinks.setDeepLink(this, it, 0)
            onBackPressed()
        }
    }

    override fun loadErrorMessage(e: Throwable) {
        slFullCategory?.isRefreshing = false
        ErrorDialog.showErrorMessage(this, null) {}
    }

    override fun loadResultCode(result: ApiResult?) {
        slFullCategory?.isRefreshing = false
        // let without a safe call runs for a null result too, so ResponseHandler also receives
        // null.
        result.let {
            ResponseHandler.setResult(this, it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when(item?.itemId) {
            // The toolbar close button closes the screen, and the item still goes on to the
            // superclass.
            android.R.id.home -> {
                onBackPressed()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so the slide-down exit replaces the default finish animation.
        overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog)
    }

    /* Activity Animation */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_up_dialog, R.anim.hold)
    }
}

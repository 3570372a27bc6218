/*
 * Shows the delivery brands of one category in a three-column grid, with a row of child-category
 * tabs above it that pick which brands are requested. The category comes in through the fragment
 * arguments in initData; initView then builds the presenter, grid, listeners and tabs, and asks
 * for page one. The presenter answers through the BrandListView callbacks: the first page builds a
 * fresh adapter and later pages go through setData. The endless-scroll listener shares page,
 * loading and lastPage with these callbacks to decide when to ask for more. Tab clicks,
 * pull-to-refresh and the first load all go through loadBrandList, which restarts at page one.
 */
package com.renrito.cupping.delivery.brand.list

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.delivery.cart.CartStorage
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.delivery.brand.adapter.DeliveryBrandAdapter
import com.renrito.cupping.delivery.list.BrandListPresenter
import com.renrito.cupping.delivery.list.BrandListPresenterImpl
import com.renrito.cupping.delivery.list.BrandListView
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResCategoryChildren
import com.renrito.cupping.network.response.ResCategoryItem
import com.renrito.cupping.network.response.ResDeliveryBrand
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.util.CuppingUtil
import com.renrito.cupping.util.DisplayUtils
import com.renrito.cupping.util.EndlessScrollListener
import com.renrito.cupping.util.PreferenceStore
import kotlinx.android.synthetic.main.fragment_delivery_brand_list.*

class DeliveryBrandListFragment : BaseFragment<BrandListPresenter>(), BrandListView, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Argument key under which initData expects the parcelable ResCategoryItem.
         */
        const val CATEGORY = "CATEGORY"
    }

    private lateinit var mAdapter : DeliveryBrandAdapter
    private lateinit var mRequestManager : RequestManager
    private lateinit var mLayoutManager : GridLayoutManager

    private var category: ResCategoryItem? = null
    // Id sent with each first-page request; it stays -1, and is sent as -1, when the category has
    // no children.
    private var mCategoryId = -1
    // 1-based number of the last page asked for; raised before a next-page request and lowered
    // again by loadErrorMessage if that request fails.
    private var page = 1
    // Read with loading by the endless-scroll listener to decide whether to ask for another page;
    // both are set again each time a page arrives.
    private var lastPage = false
    private var loading = false


    override fun getLayoutRes(): Int = R.layout.fragment_delivery_brand_list

    override fun initData() {
        category = arguments?.getParcelable(CATEGORY)
    }

    override fun initView() {
        (BrandListPresenterImpl()).also { it.setView(this) }.also { mPresenter = it }
        mRequestManager = Glide.with(this)

        // Three brands per row.
        mLayoutManager = GridLayoutManager(context, 3)
        rvBrand?.layoutManager = mLayoutManager
        rvBrand?.setHasFixedSize(true)

        setupListeners()

        // The first child starts selected and its id becomes the initial category. Each tab keeps
        // its index so a click can match it to its position in flowLayout, which holds because
        // tabs are added in this order.
        category?.children?.forEachIndexed { index: Int, item: ResCategoryChildren ->
            if (index == 0) {
                mCategoryId = item.id
                flowLayout?.addView(createCategoryView(index, item, true))

            } else {
                flowLayout?.addView(createCategoryView(index, item))
            }
        }

        loadBrandList()
    }

    @SuppressLint("InflateParams")
    private fun createCategoryView(position: Int, item: ResCategoryChildren, isSelected : Boolean = false): View {
        // Inflated with no parent, so the root's layout params are not applied until flowLayout
        // adds the view.
        val categoryView = View.inflate(context, R.layout.item_delivery_brand_category, null)
        val tvCategory = categoryView.findViewById<TextView>(R.id.tvCategory)

        // The id must be set before selectCategory, because selectCategory reloads with
        // mCategoryId.
        categoryView.onClick {
            mCategoryId = item.id
            selectCategory(position)
        }

        tvCategory?.text = item.name

        if (isSelected) {
            categoryView.isSelected = true
            tvCategory?.setTypeface(tvCategory.typeface, Typeface.BOLD)
        }

        return categoryView
    }

    private fun setupListeners() {
        ivTop.onClick {
            CuppingUtil.setScrollTop(rvBrand)
        }

        rvBrand?.addOnScrollListener(object : EndlessScrollListener(mLayoutManager) {
            override fun isLastPage(): Boolean = lastPage
            override fun isLoading(): Boolean = loading
            // Page is raised before the request so the presenter gets the next number, for example
            // 1 becomes 2.
            override fun loadMoreItems() {
                loading = true
                if (!lastPage) {
                    page++
                    mPresenter.requestNextBrandList(page)
                }
            }
        })

        rvBrand?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // The top button shows only when the list comes to rest with its first row
                        // scrolled out.
                        ivTop?.visibility = if (mLayoutManager.findFirstVisibleItemPosition() > 0) View.VISIBLE else View.GONE
                        // Only while elCategory reports state 0 does an idle list change the tabs.
                        // They expand when the first fully visible item is at 0, or when none is
                        // fully visible (-1), and collapse otherwise.
                        if (elCategory?.state == 0) {
                            elCategory?.setExpanded((mLayoutManager.findFirstCompletelyVisibleItemPosition() <= 0))
                        }
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        ivTop?.visibility = View.GONE
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // While the user drags and elCategory reports state 3, the tabs are collapsed.
                if (elCategory?.state == 3 && recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    elCategory?.setExpanded(false)
                }
            }
        })

        swipeRefresh?.setOnRefreshListener(this)
    }

    override fun loadFirstBrandList(brandList: ArrayList<ResDeliveryBrand>?, paging: ResPaging?) {
        // A new adapter replaces any earlier one, so a reload or tab change drops the pages
        // already shown. With no context none is built, and the return below stops only if no
        // adapter was ever built.
        context?.let { mAdapter = DeliveryBrandAdapter(it, brandList, paging, mRequestManager) }
        if (!this::mAdapter.isInitialized)  return

        rvBrand?.adapter = mAdapter
        loading = false
        // Example: 30 items against a totalCount of 45 leaves lastPage false. A null paging counts
        // as 0 total, so any list, even an empty one, is the last page.
        lastPage = mAdapter.itemCount >= (paging?.totalCount ?: 0)
        swipeRefresh?.isRefreshing = false
    }

    override fun loadNextBrandList(brandList: ArrayList<ResDeliveryBrand>?, paging: ResPaging?) {
        // Needs the adapter from loadFirstBrandList, since mAdapter is lateinit.
        mAdapter.setData(brandList, paging)
        mAdapter.notifyDataSetChanged()
        loading = false
        lastPage = mAdapter.itemCount >= (paging?.totalCount ?: 0)
    }

    override fun loadResultCode(result : ApiResult?) {
        swipeRefresh?.isRefreshing = false
        // The spinner stops on any result code; what the code means is left to ResponseHandler.
        context?.let { ResponseHandler.setResult(it, result) }
    }

    override fun loadErrorMessage(e: Throwable) {
        swipeRefresh?.isRefreshing = false
        // A failed next page is taken back and loading cleared, so the next scroll asks again.
        if (loading && page > 1) page--
        loading = false
        // The dialog gets a null message and an empty callback.
        context?.let { ErrorDialog.showErrorMessage(it, null) {} }
    }

    private fun loadBrandList(showDialog: Boolean = true) {
        // Only page is reset here; loading and lastPage are set again when loadFirstBrandList
        // arrives.
        page = 1
        ivTop?.visibility = View.GONE

        // The request goes out only when isConnectNetwork returns true. The lambda given to it
        // calls loadBrandList again with the same showDialog, and with no context nothing happens.
        context?.let { NetworkChecker.isConnectNetwork(it) { loadBrandList(showDialog) } }?.takeIf { it }?.also {
            mPresenter.requestFirstBrandList(mCategoryId, showDialog)
        }
    }

    private fun selectCategory(position : Int) {
        // Restyles every tab: the chosen one becomes selected and bold, the rest unselected with
        // the default typeface at normal weight.
        for (index in 0 until flowLayout.childCount) {
            flowLayout[index].isSelected = position == index

            val tvCategory = flowLayout[index].findViewById<TextView>(R.id.tvCategory)
            if (position == index) {
                tvCategory.setTypeface(tvCategory.typeface, Typeface.BOLD)
            } else {
                tvCategory.setTypeface(null, Typeface.NORMAL)
            }
        }

        loadBrandList()
    }


    override fun onRefresh() {
        // Reloads page one of the current category with showDialog false, unlike tab clicks and
        // the first load.
        loadBrandList(showDialog = false)
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume, so the button position follows the cart count at that moment.
        context?.let {
            (ivTop?.layoutParams as ConstraintLayout.LayoutParams).also { layoutParam ->
                val margin = if (CartStorage.getCartCount(it) > 0) {
                    // The top button sits 95 dp above the bottom when the cart has items and the
                    // IS_LOGIN preference is 1, otherwise 15 dp. The value is turned into pixels
                    // below, and the params are assigned back so the new margin is laid out.
                    if (PreferenceStore.getPreferencesInt(it, "IS_LOGIN") == 1) 95 else 15

                } else {
                    15
                }

                layoutParam.setMargins(0, 0, 0, DisplayUtils.convertDpToPx(margin).toInt())

            }.also { layoutParam ->
                ivTop?.layoutParams = layoutParam

            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Shows delivery categories as swipeable tabs, each page a brand-list or store-list fragment, with
 * a horizontal filter bar above the pages. initView creates the presenter, wires the listeners and
 * asks the presenter for categories at the current address. The presenter answers through
 * loadDeliveryCategory, which builds the pages and the filter bar. Filter picks come back through
 * selectFilterValue, changeSwitchState and resetFilter. Each updates the current filter values
 * held in the companion object, refreshes the bar and reloads the visible store-list page.
 * Choosing a new address in the search screen reloads everything through onActivityResult.
 */
package com.renrito.cupping.screen.delivery.category.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.delivery.cart.CartStorage
import com.renrito.cupping.core.delivery.ui.cart.DeliveryCartActivity
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResDeliveryFilter
import com.renrito.cupping.network.response.ResDeliveryFilterValue
import com.renrito.cupping.network.response.ResDeliveryFilterValueItem
import com.renrito.cupping.network.response.TicketDeliveryInfo
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.screen.delivery.address.search.activity.AddressSearchActivity
import com.renrito.cupping.delivery.filter.adapter.FilterAdapter
import com.renrito.cupping.delivery.filter.adapter.FilterValueAdapter
import com.renrito.cupping.delivery.filter.model.DiscountFilter
import com.renrito.cupping.delivery.filter.model.FeesFilter
import com.renrito.cupping.delivery.filter.model.MinOrderFilter
import com.renrito.cupping.delivery.filter.model.SortFilter
import com.renrito.cupping.delivery.filter.model.TypeFilter
import com.renrito.cupping.delivery.filter.model.EmptyFilter
import com.renrito.cupping.delivery.filter.model.FilterItem
import com.renrito.cupping.delivery.filter.model.ResetFilter
import com.renrito.cupping.delivery.brand.list.DeliveryBrandListFragment
import com.renrito.cupping.delivery.brand.list.DeliveryStoreListFragment
import com.renrito.cupping.delivery.list.DeliveryFilterPresenter
import com.renrito.cupping.delivery.list.DeliveryFilterPresenterImpl
import com.renrito.cupping.delivery.list.DeliveryFilterView
import com.renrito.cupping.util.CenteringSmoothScroller
import com.renrito.cupping.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_delivery_category.*

class DeliveryCategoryActivity : BaseContractActivity<DeliveryFilterPresenter>(), DeliveryFilterView {
    override fun getLayoutRes(): Int = R.layout.activity_delivery_category

    // Matched against each category item id to choose the starting tab; set to 0 after an address
    // change.
    private var categoryId: Int = 0
    private var mFilterAdapter: FilterAdapter? = null
    // Server filter response; its conditions are the defaults that isFilterChanged and the chips'
    // active state compare against, and resetFilter rebuilds the bar from it.
    private var filter: ResDeliveryFilter? = null

    // Page index that holds a brand list, or -1 when there is none; the filter bar is hidden on
    // that page. Only the last franchise item's index is kept.
    private var mBrandListIndex: Int = -1

    // Shared by the filter bar and by changeFilterState and changeSwitchState, which scroll the
    // tapped chip toward the centre.
    private var layoutManager: LinearLayoutManager? = null
    private var smoothScroller: CenteringSmoothScroller? = null

    // Returns the position in values whose value equals condition, or 0 when values is null or
    // nothing matches; e.g. values 1, 2, 3 with condition 2 gives 1.
    private fun indexOfCondition(filter: ResDeliveryFilterValue): Int {
        return filter.values?.withIndex()?.find {
            filter.condition == it.value.value
        }?.index ?: 0
    }

    // Slot 0 always holds a placeholder that later becomes ResetFilter, followed by one chip per
    // known type in server order; unknown types are skipped. It also writes the server defaults
    // into the companion values, so calling it again restores the defaults.
    private fun setupFilterAdapter(deliveryFilter: ResDeliveryFilter) {

        val list = ArrayList<FilterItem>()
        list.add(EmptyFilter())
        deliveryFilter.arrayValues?.forEach {
            when (it.type) {
                "minOrder" -> {
                    list.add(MinOrderFilter().apply {
                        filter = it
                    })

                    mMinOrder = it.condition
                    minOrderIndex = indexOfCondition(it)
                }
                "fees" -> {
                    list.add(FeesFilter().apply {
                        filter = it
                    })

                    mFees = it.condition
                    feesIndex = indexOfCondition(it)
                }
                "sort" -> {
                    list.add(SortFilter().apply {
                        filter = it
                    })

                    mSort = it.condition
                    sortIndex = indexOfCondition(it)
                }
                "type" -> {
                    list.add(TypeFilter().apply {
                        filter = it
                    })

                    mType = it.condition
                    typeIndex = indexOfCondition(it)
                }
                "discount" -> {
                    list.add(DiscountFilter().apply {
                        filter = it
                    })

                    // Discount is an on/off switch, so no selected index is kept for it.
                    mDiscount = it.condition
                }
            }
        }

        if (mFilterAdapter != null) {
            mFilterAdapter = null
        }

        // The adapter gets the presenter so that chip taps reach this view's callbacks through it.
        mFilterAdapter = FilterAdapter(this, list, presenter)
        this.rvFilter?.run {
            adapter = mFilterAdapter
        }
    }

    private fun loadCategories() {
        // Passes this method as its own retry action and stops here while there is no connection.
        if (!NetworkChecker.isConnectNetwork(this) { loadCategories() }) {
            return
        }

        // When there is no current address, no request is made and the pages stay as they were.
        AddressManager.getCurrentAddress(this)?.let {
            presenter.requestDeliveryCategory(it.latitude, it.longitude)
        }
    }

    private fun bindListeners() {
        this.ivBack.onClick {
            onBackPressed()
        }

        this.tvLocation.onClick {
            Intent(this, AddressSearchActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }.also {
                // The chosen address is handled in onActivityResult under this request code.
                startActivityForResult(it, REQUEST_CODE)
            }
        }

        this.viewPager?.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // The filters apply only to store lists, so the bar is hidden on the brand page.
                rvFilter?.isVisible = (position != mBrandListIndex)

                filterValueContainer?.isVisible = false

                // An empty SparseBooleanArray clears any highlighted chip.
                mFilterAdapter?.selectedItem = SparseBooleanArray(0)
                mFilterAdapter?.notifyDataSetChanged()
            }
        })

        // The container acts as an overlay; tapping it closes the value panel and drops the
        // highlight.
        this.filterValueContainer.onClick {
            mFilterAdapter?.selectedItem = SparseBooleanArray(0) // reset.
            mFilterAdapter?.notifyDataSetChanged()

            filterValueContainer?.isVisible = false
        }

        this.fabCart.onClick {
            Intent(this, DeliveryCartActivity::class.java).apply {
                putExtra("from", "H")
            }.also { intent ->
                startActivity(intent)
            }
        }

        this.tabLayout?.run {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Assumes the TabLayout's first child is the tab strip and that each tab view
                    // holds its text at child 1; the casts throw ClassCastException if that layout
                    // differs.
                    val tabStrip = (tabLayout?.getChildAt(0) as ViewGroup).getChildAt(tab?.position ?: 0) as LinearLayout
                    val tabTextView = tabStrip.getChildAt(1) as TextView
                    tabTextView.setTypeface(tabTextView.typeface, Typeface.BOLD)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                    val tabStrip = (tabLayout?.getChildAt(0) as ViewGroup).getChildAt(tab?.position ?: 0) as LinearLayout
                    val tabTextView = tabStrip.getChildAt(1) as TextView
                    // Passing null resets to the default family, while the selected tab keeps its
                    // current family in bold.
                    tabTextView.setTypeface(null, Typeface.NORMAL)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        }

        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        smoothScroller = CenteringSmoothScroller(this)

        this.rvFilter?.layoutManager = layoutManager
        this.rvFilter?.setHasFixedSize(true)

        // The value panel lists one filter's choices vertically.
        this.rvFilterValue?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        this.rvFilterValue?.setHasFixedSize(true)
    }

    // True when any current value differs from the server default; false when the filter or its
    // conditions are null.
    private fun isFilterChanged(): Boolean {
        filter?.conditions?.run {
            if (sort != mSort) {
                return true
            }

            if (discount != mDiscount) {
                return true
            }

            if (minOrder != mMinOrder) {
                return true
            }

            if (fees != mFees) {
                return true
            }

            if (type != mType) {
                return true
            }
        }
        return false
    }

    // With show set, opens the panel with an adapter for that filter type's values; otherwise
    // closes it and drops the adapter. In both cases it scrolls the bar to the chip's position.
    override fun changeFilterState(show: Boolean, type: Int, values: ArrayList<ResDeliveryFilterValueItem>?, position: Int) {
        if (show) {
            this.filterValueContainer?.isVisible = true
            this@DeliveryCategoryActivity.rvFilterValue?.adapter = FilterValueAdapter(this, type, values, presenter)
        } else {
            this.filterValueContainer?.isVisible = false
            this@DeliveryCategoryActivity.rvFilterValue?.adapter = null
        }

        // The single scroller is reused, so its target must be set before each start.
        smoothScroller?.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    // A null item counts as 0, meaning off. The chip's active state is judged against 0 rather
    // than the server default.
    override fun changeSwitchState(item: ResDeliveryFilterValueItem?) {
        mDiscount = item?.value ?: 0

        mFilterAdapter?.list?.let {
            val index = mFilterAdapter?.getItemIndex(DiscountFilter().type) ?: 0
            val model = (mFilterAdapter?.list?.get(mFilterAdapter?.getItemIndex(DiscountFilter().type) ?: 0) as DiscountFilter).apply {
                isActive = (mDiscount != 0)
            }
            it.set(index, model)
        }

        // Slot 0 becomes ResetFilter once any value differs from the defaults, and returns to the
        // placeholder when none do.
        mFilterAdapter?.list?.set(0, (if (isFilterChanged()) ResetFilter() else EmptyFilter()))
        mFilterAdapter?.selectedItem = SparseBooleanArray(0)
        mFilterAdapter?.notifyDataSetChanged()

        this.filterValueContainer?.isVisible = false

        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, which by
        // default is the position. A brand page fails the cast and is not reloaded.
        val fragment = supportFragmentManager.findFragmentByTag("f${viewPager?.currentItem}")
        (fragment as? DeliveryStoreListFragment)?.reload(mDiscount, mSort, mMinOrder, mFees, mType)

        smoothScroller?.targetPosition = mFilterAdapter?.getItemIndex(DiscountFilter().type) ?: 0
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    override fun initData() {
        // Defaults to 0 when the extra is absent.
        categoryId = intent.getIntExtra("CATEGORY_ID", 0)
    }

    override fun initView() {
        // The presenter must exist before loadCategories, which calls it.
        this.presenter = DeliveryFilterPresenterImpl().apply {
            setView(this@DeliveryCategoryActivity)
        }

        tvLocation?.text = (AddressManager.getDisplayAddress(AddressManager.getCurrentAddress(this)))

        this@DeliveryCategoryActivity.bindListeners()
        this@DeliveryCategoryActivity.loadCategories()
    }

    // Only the first category's items become pages; an item with isFranchise 1 gets a brand list.
    // Example: items A (franchise), B and C, with categoryId equal to C's id, give pages Brand,
    // Store, Store, mBrandListIndex 0 and selectedIndex 2.
    override fun loadDeliveryCategory(info: TicketDeliveryInfo?) {
        val fragments = ArrayList<Fragment>()
        val titles = ArrayList<String>()

        var selectedIndex = 0
        // Reset so that a reload without a franchise item shows the bar on every page.
        mBrandListIndex = -1
        info?.delivery?.categories?.size?.let {
            if (it > 0) {
                info?.delivery?.categories?.get(0)?.items?.withIndex()?.forEach {
                    if (it.value.isFranchise == 1) { // 프렌차이즈(브랜드)
                        fragments.add(DeliveryBrandListFragment().also { fragment ->
                            fragment.arguments = Bundle().apply {
                                putParcelable("CATEGORY", it.value)
                            }
                        })

                        mBrandListIndex = it.index
                    } else {
                        fragments.add(DeliveryStoreListFragment().also { fragment ->
                            fragment.arguments = Bundle().apply {
                                putParcelable("CATEGORY", it.value)
                            }
                        })
                    }

                    // A null name gives an empty tab title, which keeps titles the same length as
                    // fragments.
                    titles.add(it.value.name ?: "")

                    if (categoryId == it.value.id) {
                        selectedIndex = it.index
                    }
                }

                // Filter
                info?.delivery?.filter?.let {
                    this.filter = it
                    setupFilterAdapter(it)
                }
            }
        }

        // A new adapter is built on each load and hands out the fragments created above by
        // position.
        this@DeliveryCategoryActivity.viewPager?.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }

        this@DeliveryCategoryActivity.viewPager?.currentItem = selectedIndex

        // Titles are looked up by the same position as the pages.
        TabLayoutMediator(this@DeliveryCategoryActivity.tabLayout, this@DeliveryCategoryActivity.viewPager, TabTitleConfigurator(titles)).attach()
    }

    override fun loadErrorMessage(e: Throwable) {
        // The dialog's callback does nothing, so the screen stays as it was.
        ErrorDialog.showErrorMessage(this, null) {

        }
    }

    override fun loadResultCode(b: ApiResult?) {
        ResponseHandler.setResult(this, b)
    }

    // Any result code under REQUEST_CODE, including a cancel, refreshes the address text and
    // reloads the categories.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE) {
            categoryId = 0 // 0으로 설정해야 기준변경시 처음으로 이동함.
            tvLocation?.text = (AddressManager.getDisplayAddress(AddressManager.getCurrentAddress(this)))

            loadCategories()
        }
    }

    // The cart button shows only when the IS_LOGIN preference is 1 and the cart is not empty. The
    // badge background switches at 10 items: 9 uses circle_1 and 10 uses circle_2.
    override fun onResume() {
        super.onResume()
        fabCart?.isVisible = (PreferenceStore.getPreferencesInt(this, "IS_LOGIN") == 1 && CartStorage.getCartCount(this@DeliveryCategoryActivity) > 0)
        tvCartCount?.text = CartStorage.getCartCount(this@DeliveryCategoryActivity).toString()
        tvCartCount.setBackgroundResource(
            if (CartStorage.getCartCount(this@DeliveryCategoryActivity) >= 10)
                R.drawable.svg_ic_img_main_badgecircle_2
            else
                R.drawable.svg_ic_img_main_badgecircle_1
        )
    }

    // Rebuilding the adapter writes the server defaults back into the companion values, so the
    // reload below uses them. When filter is null nothing is reset, but the page still reloads
    // with the current values.
    override fun resetFilter() {
        filter?.let {
            setupFilterAdapter(it)
        }

        this.filterValueContainer?.isVisible = false

        val fragment = supportFragmentManager.findFragmentByTag("f${viewPager?.currentItem}")
        (fragment as? DeliveryStoreListFragment)?.reload(mDiscount, mSort, mMinOrder, mFees, mType)
    }

    // Each branch stores the picked value and its position, then marks the chip active when the
    // value differs from the server default. A null item falls back to 1 for sort and 0 for the
    // others. Example: default sort 1, pick value 3: mSort is 3, the chip is active and slot 0
    // becomes ResetFilter. An unmatched type skips every branch but still refreshes and reloads.
    override fun selectFilterValue(filterType: Int, item: ResDeliveryFilterValueItem?, position: Int) {
        if (filterType == SortFilter().type) {
            mSort = item?.value ?: 1

            sortIndex = position

            mFilterAdapter?.list?.let {
                val index = mFilterAdapter?.getItemIndex(filterType) ?: 0
                val model = (mFilterAdapter?.list?.get(mFilterAdapter?.getItemIndex(filterType) ?: 0) as SortFilter).apply {
                    isActive = (mSort != (this@DeliveryCategoryActivity.filter?.conditions?.sort))
                }
                it.set(index, model)
            }

        } else if (filterType == MinOrderFilter().type) {
            mMinOrder = item?.value ?: 0

            minOrderIndex = position

            mFilterAdapter?.list?.let {
                val index = mFilterAdapter?.getItemIndex(filterType) ?: 0
                val model = (mFilterAdapter?.list?.get(mFilterAdapter?.getItemIndex(filterType) ?: 0) as MinOrderFilter).apply {
                    isActive = (mMinOrder != (this@DeliveryCategoryActivity.filter?.conditions?.minOrder))
                }
                it.set(index, model)
            }

        } else if (filterType == FeesFilter().type) {
            mFees = item?.value ?: 0

            feesIndex = position

            mFilterAdapter?.list?.let {
                val index = mFilterAdapter?.getItemIndex(filterType) ?: 0
                val model = (mFilterAdapter?.list?.get(mFilterAdapter?.getItemIndex(filterType) ?: 0) as FeesFilter).apply {
                    isActive = (mFees != (this@DeliveryCategoryActivity.filter?.conditions?.fees))
                }
                it.set(index, model)
            }

        } else if (filterType == TypeFilter().type) {
            mType = item?.value ?: 0

            typeIndex = position

            mFilterAdapter?.list?.let {
                val index = mFilterAdapter?.getItemIndex(filterType) ?: 0
                val model = (mFilterAdapter?.list?.get(mFilterAdapter?.getItemIndex(filterType) ?: 0) as TypeFilter).apply {
                    isActive = (mType != (this@DeliveryCategoryActivity.filter?.conditions?.type))
                }
                it.set(index, model)
            }
        }
        // Same refresh as in changeSwitchState: update slot 0, clear the highlight, redraw, close
        // the panel and reload the visible store list.
        mFilterAdapter?.list?.set(0, (if (isFilterChanged()) ResetFilter() else EmptyFilter()))
        mFilterAdapter?.selectedItem = SparseBooleanArray(0)
        mFilterAdapter?.notifyDataSetChanged()

        this.filterValueContainer?.isVisible = false

        val fragment = supportFragmentManager.findFragmentByTag("f${viewPager?.currentItem}")
        (fragment as? DeliveryStoreListFragment)?.reload(mDiscount, mSort, mMinOrder, mFees, mType)
    }

    // Sets each tab's text from titles by position, so the list must have one entry per page.
    private class TabTitleConfigurator(
        private val titles: ArrayList<String>
    ) : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = titles[position]
        }
    }

    // These vars are static, shared by every instance and kept for the life of the process, not of
    // the activity.
    companion object {
        private const val REQUEST_CODE: Int = 1000

        const val CATEGORY_ID = "CATEGORY_ID"

        /**
         * The current filter values passed to reload; sort starts at 1 and the rest at 0.
         */
        var mDiscount: Int = 0
        var mMinOrder: Int = 0
        var mFees: Int = 0
        var mType: Int = 0
        var mSort: Int = 1

        /**
         * Positions of the selected value in each filter's list, taken from the server default or
         * the user's pick.
         */
        var sortIndex: Int = 0
        var minOrderIndex: Int = 0
        var feesIndex: Int = 0
        var typeIndex: Int = 0
    }
}

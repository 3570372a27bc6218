/*
 * Shows a store's menu as one vertical list of section headers and items, with a horizontal row of
 * section tabs that is kept in step with it. The store id arrives in the fragment arguments and is
 * read by initData; initView then sets up the presenter, list adapter and scroll listener, and
 * requests the menu. loadMenu flattens the response into list entries, each tagged with the index
 * of its section's tab, and builds one tab per section. While the list scrolls, the first visible
 * entry's tab index goes to the presenter. onNavigation either highlights a tab (enabled true) or,
 * with enabled false, smooth-scrolls the list to a section and pauses the scroll-driven sync until
 * the list comes to rest or the user drags it.
 */
package com.renrito.cupping.franchise.home.menu

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.delivery.model.MenuResponse
import com.renrito.cupping.core.delivery.model.MenuResponse.MenuCategory
import com.renrito.cupping.core.delivery.model.detail.MenuListItem
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.franchise.menu.adapter.MenuAdapter
import com.renrito.cupping.franchise.menu.adapter.NavigationAdapter
import com.renrito.cupping.franchise.menu.model.NavigationDTO
import com.renrito.cupping.home.menu.MenuPresenter
import com.renrito.cupping.home.menu.MenuPresenterImpl
import com.renrito.cupping.home.menu.MenuView
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.screen.delivery.franchises.home.activity.FranchiseHomeActivity
import kotlinx.android.synthetic.main.fragment_franchise_home_menu.*

class FranchiseHomeMenuFragment : BaseFragment<MenuPresenter>(), MenuView {
    companion object {
        /**
         * Stores the id under the same "storeID" key that initData reads back.
         */
        fun newInstance(storeId: Int): FranchiseHomeMenuFragment {
            val fragment = FranchiseHomeMenuFragment()
            val args = Bundle()
            args.putInt("storeID", storeId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_franchise_home_menu
    private var storeID: Int = 0

    override fun initData() {
        arguments?.let{
            // If no argument was supplied, the id falls back to 0, and that value is what
            // requestMenu receives.
            storeID = it.getInt("storeID", 0)
        }
    }

    private lateinit var mRequestManager: RequestManager

    private var listAdapter: MenuAdapter? = null
    private var navigationAdapter: NavigationAdapter? = null
    private var smoothScroller: RecyclerView.SmoothScroller? = null

    // Flat copy of every header and item added to listAdapter, in the same order; onNavigation
    // indexes into it. Entries are only ever appended, never cleared.
    private val menuItems = ArrayList<MenuListItem>()
    // Set to false while a tab-driven smooth scroll runs, so onScrolled does not push the tabs
    // around mid-flight. It is set back to true once the list goes idle or the user starts
    // dragging.
    private var autoScrollEnabled = true
    // Only the snap preference is overridden; the constructor passes just the context to the
    // parent, and the other two arguments go unused.
    class MenuSmoothScroller(context: Context?, response: MenuResponse, frg: FranchiseHomeMenuFragment) : LinearSmoothScroller(context) {
        // Aligns the target item with the start of the list.
        override fun getVerticalSnapPreference(): Int {
            return LinearSmoothScroller.SNAP_TO_START
        }
    }

    override fun initView() {
        // The presenter must be set before MenuAdapter is built, because the adapter receives
        // mPresenter.
        val presenterImpl = MenuPresenterImpl()
        presenterImpl.setView(this)
        mPresenter = presenterImpl
        mRequestManager = Glide.with(this)

        listAdapter = MenuAdapter(mPresenter, mRequestManager)
        rvMenuList?.adapter = listAdapter

        rvMenuList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Idle marks the end of a programmatic scroll, and dragging means the user has
                // taken over; either one resumes syncing the tabs.
                if(!autoScrollEnabled && (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING)) autoScrollEnabled = true
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if(autoScrollEnabled){
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager != null && layoutManager is LinearLayoutManager) {
                        // The tab index stored on the topmost visible entry tells the presenter
                        // which section is currently on screen.
                        val menuItem = listAdapter?.getItem(layoutManager.findFirstVisibleItemPosition())
                        if(menuItem != null) {
                            mPresenter.scrollRecyclerView(menuItem.tabPostion)
                        }
                    }
                }
            }
        })

        rvNavigation?.setHasFixedSize(true)

        tvRefresh?.onClick {
            mPresenter.requestMenu(storeID)
        }

        // The same request is reissued by the refresh button that sits in the error layout.
        mPresenter.requestMenu(storeID)
    }

    override fun loadErrorMessage(e: Throwable) {
        rvMenuList?.visibility = View.GONE
        rvNavigation?.visibility = View.GONE
        errorLayout?.visibility = View.VISIBLE

        activity?.let { act ->
            ErrorDialog.showErrorMessage(act, null) {
                // no-op
            }
        }
    }

    override fun loadMenu(t: BaseResponse<MenuResponse>) {
        // A response with null data leaves the screen exactly as it was.
        t.data?.let { data ->
            listAdapter?.let { listAdapter ->
                var navigationList = ArrayList<NavigationDTO>()
                var menuCategory = data?.recommend
                // Counts the sections added so far; each entry stores this count as tabPostion, so
                // it matches that section's index in navigationList.
                var requestPosition = 0

                if(!menuCategory?.products.isNullOrEmpty()) {
                    var dto = NavigationDTO()
                    dto.isSelect = true
                    dto.title = "추천메뉴"
                    // The adapter count taken before the header is added equals the header's
                    // adapter position, assuming the adapter started out empty.
                    dto.scrollPostion = listAdapter.getItemCount()
                    navigationList.add(dto)
                    val headerItem = MenuListItem()
                    headerItem.viewType = R.layout.item_franchise_menu_header
                    headerItem.type = 0
                    headerItem.categoryData = MenuCategory().also {
                        it.categoryFold = 0
                        it.categoryName = "추천메뉴"
                    }
                    headerItem.tabPostion = requestPosition
                    menuItems.add(headerItem)
                    listAdapter.addItem(headerItem)
                    menuCategory?.products?.forEach { menuItem ->
                        val item = MenuListItem()
                        item.viewType = R.layout.item_franchise_menu_recommend
                        item.type = 1
                        item.menuData = menuItem
                        item.tabPostion = requestPosition

                        menuItems.add(item)
                        listAdapter.addItem(item)
                    }
                    requestPosition++
                }
                // Worked example: recommend holds 3 products, so its header sits at 0 and its
                // items at 1–3. The first category then gets scrollPostion 4 and tabPostion 1.
                for(category in data.products) {

                    val dto = NavigationDTO()
                    // The first tab is pre-selected only when there is no recommend section;
                    // otherwise the recommend tab already holds the selection.
                    dto.isSelect = navigationList.isEmpty()
                    dto.title = category.categoryName
                    dto.scrollPostion = listAdapter.getItemCount()
                    navigationList.add(dto)
                    val headerItem = MenuListItem()
                    headerItem.viewType = R.layout.item_franchise_menu_header
                    headerItem.type = 0
                    headerItem.categoryData = category
                    headerItem.tabPostion = requestPosition
                    menuItems.add(headerItem)
                    listAdapter.addItem(headerItem)
                    category.products.forEach { menuItem ->
                        val item = MenuListItem()
                        item.viewType = R.layout.item_franchise_menu_product
                        item.type = 1
                        item.menuData = menuItem
                        item.tabPostion = requestPosition

                        menuItems.add(item)
                        listAdapter.addItem(item)
                    }
                    requestPosition++
                }

                // Nothing to show, whether because data was empty or because no section had
                // products, so the error layout with its refresh button appears instead.
                if(menuItems.isEmpty()){
                    rvMenuList?.visibility = View.GONE
                    rvNavigation?.visibility = View.GONE
                    errorLayout?.visibility = View.VISIBLE
                }else{
                    rvMenuList?.visibility = View.VISIBLE
                    rvNavigation?.visibility = View.VISIBLE
                    errorLayout?.visibility = View.GONE


                    navigationAdapter = NavigationAdapter(navigationList, mPresenter)
                    rvNavigation?.adapter = navigationAdapter
                    // Items were added one at a time without notifying the adapter, so a single
                    // full refresh follows once the whole list is built.
                    listAdapter.notifyDataSetChanged()
                    listAdapter.initMenuFoldingStatus()

                    // Created only after a non-empty load; before that, tab taps scroll nothing,
                    // because onNavigation skips the scroll when smoothScroller is null.
                    smoothScroller = MenuSmoothScroller(rvMenuList.context, data, this@FranchiseHomeMenuFragment)
                }
            }
        }
    }

    // Like loadErrorMessage, this hides both lists before handing the result to ResponseHandler.
    override fun loadResultCode(result: ApiResult?) {
        rvMenuList?.visibility = View.GONE
        rvNavigation?.visibility = View.GONE
        errorLayout?.visibility = View.VISIBLE

        activity?.let {
            ResponseHandler.setResult(it, result)
        }
    }

    override fun onNavigation(position: Int, enabled: Boolean) {
        // When false (a tab tap), this switches off the scroll-driven tab sync until the listener
        // turns it back on.
        autoScrollEnabled = enabled
        if(enabled) {
            // Sync path: the list moved, so the tab row follows and marks position as selected.
            rvNavigation?.scrollToPosition(position)
            navigationAdapter?.select(position)
        } else {
            // Stops a fling that is still running, so the smooth scroll below starts from a
            // settled list.
            if(rvMenuList != null && rvMenuList.scrollState == RecyclerView.SCROLL_STATE_SETTLING){
                rvMenuList?.stopScroll()
                rvMenuList?.stopNestedScroll()
                autoScrollEnabled = enabled
            }
            smoothScroller?.let {
                // Here position is used as an index into menuItems, and the entry at that index
                // goes to expandMenuCategory. A non-negative return becomes the scroll target; a
                // negative return, or a null adapter, falls back to position itself.
                val ret = listAdapter?.run { this.expandMenuCategory(menuItems[position])  } ?: -1
                if(ret >= 0){
                    it.targetPosition = ret
                }else{
                    it.targetPosition = position
                }
                rvMenuList?.layoutManager?.startSmoothScroll(it)
                (activity as FranchiseHomeActivity).setAppbarStatus(false)
            }
        }
    }

    override fun showLoading(loading: Boolean) {
        (activity as? FranchiseHomeActivity)?.showLoading(loading)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Shows one store's menu as a single vertical list: store header, optional banner and notice rows,
 * recommended products, each category with its products, then legal notices. The store id and
 * store info come in through the fragment arguments. initView wires a MenuListPresenterImpl to
 * both this view and the adapter, then refreshMenu requests the menu. The view callbacks then swap
 * between the list and the exception include. Product taps open the option screen for a result,
 * and on return the host activity's cart count is refreshed.
 */
package com.renrito.cupping.delivery.storedetail.menu

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.BaseWebViewActivity
import com.renrito.cupping.core.delivery.model.MenuResponse
import com.renrito.cupping.core.delivery.model.StoreInfo
import com.renrito.cupping.core.delivery.model.detail.MenuListItem
import com.renrito.cupping.core.delivery.model.detail.Product
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedActivity
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedMenuOptionsActivity
import com.renrito.cupping.screen.delivery.store.storenoticeimages.activity.StoreNoticeImagesActivity
import com.renrito.cupping.delivery.adapter2.StoreDetailAdapter
import com.renrito.cupping.delivery.store2.MenuListPresenterImpl
import com.renrito.cupping.delivery.store2.MenuPresenter
import com.renrito.cupping.delivery.store2.MenuView
import kotlinx.android.synthetic.main.fragment_store_detailed_menu.*

class StoreDetailedMenuFragment : BaseFragment<MenuPresenter>(), MenuView {
    companion object {
        const val KEY_STORE_ID = "KEY_STORE_ID"
        const val KEY_STORE_DETAIL = "KEY_STORE_DETAIL"
        const val REQUEST_CODE_MENU_OPTION = 100
        /**
         * data may be null; then storeDetail stays null and loadMenuList adds no store header,
         * banner or notice rows.
         */
        fun newInstance(storeID: String, data: StoreInfo?): StoreDetailedMenuFragment {
            val fragment = StoreDetailedMenuFragment()
            val bundle = Bundle().apply {
                putString(KEY_STORE_ID, storeID)
                putSerializable(KEY_STORE_DETAIL, data)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var storeId: String? = null
    private var storeDetail: StoreInfo? = null
    private var listAdapter: StoreDetailAdapter? = null

    private lateinit var requestManager: RequestManager

    override fun getLayoutRes(): Int = R.layout.fragment_store_detailed_menu

    override fun initData() {
        arguments?.let { bundle ->
            storeId = bundle.getString(KEY_STORE_ID)
            // The safe cast yields null for a missing or differently typed value instead of
            // throwing.
            storeDetail = bundle.getSerializable(KEY_STORE_DETAIL) as? StoreInfo
        }
    }

    override fun initView() {
        // The same presenter instance goes to setPresenter and to the adapter. setView runs before
        // refreshMenu at the end of this method, so the presenter already has its view when the
        // first request is sent.
        val presenter = MenuListPresenterImpl()
        presenter.setView(this)
        setPresenter(presenter)

        requestManager = Glide.with(this)

        // With no context, no layout manager or adapter is set, listAdapter stays null, and
        // loadMenuList later does nothing.
        context?.let { context ->
            val lm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            rvStoreDetailedMenuList?.apply {
                this.layoutManager = lm
                setHasFixedSize(true)

                val listAdapter = StoreDetailAdapter(context, presenter, requestManager)
                this@StoreDetailedMenuFragment.listAdapter = listAdapter
                adapter = listAdapter
            }
        }

        tvRefresh?.onClick {
            refreshMenu()
        }
        refreshMenu()
    }

    private fun refreshMenu() {
        // A null or empty id skips the request entirely. refreshMenu is passed to NetworkChecker
        // as a lambda, and presenter.requestMenuList runs only when isConnectNetwork returns true.
        storeId.takeIf { !it.isNullOrEmpty() }?.also { storeId ->
            context?.let { context ->
                if(NetworkChecker.isConnectNetwork(context) { refreshMenu() }) {
                    presenter.requestMenuList(storeId)
                }
            }
        }
    }

    override fun showLoading(loading: Boolean) {
        // Loading state is forwarded only when the host is a StoreDetailedActivity that is not
        // finishing; otherwise it is silently dropped.
        activity?.takeIf {
            !it.isFinishing && it is StoreDetailedActivity
        }?.also {
            (it as StoreDetailedActivity).showLoading(loading)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Hides the list, shows the exception include, and opens an error dialog with a null message
    // and an empty dismiss listener.
    override fun loadErrorMessage(e: Throwable) {
        rvStoreDetailedMenuList?.also {
            it.isVisible = false
        }

        incStoreDetailedMenuException?.also {
            it.isVisible = true
        }

        context?.let {
            ErrorDialog.showErrorMessage(it, null, onDismissListener = {
            })
        }
    }

    // Same list-to-exception swap as loadErrorMessage, but the result is handed to ResponseHandler
    // instead of a dialog.
    override fun loadResultCode(apiResult: ApiResult?) {
        rvStoreDetailedMenuList?.also {
            it.isVisible = false
        }

        incStoreDetailedMenuException?.also {
            it.isVisible = true
        }

        context?.let {
            ResponseHandler.setResult(it, apiResult)
        }
    }

    // Rows are appended to whatever the adapter already holds; only the null-menu branch calls
    // clearItem. The store header rows are added before menu is checked.
    override fun loadMenuList(menu: MenuResponse?) {
        listAdapter?.also {listAdapter ->
            if(storeDetail != null) {
                listAdapter.addStoreDetail(storeDetail!!)

                // add banner
                if(storeDetail?.banner != null && !storeDetail?.banner?.url.isNullOrEmpty()) {
                    listAdapter.addItem(MenuListItem().apply {
                        viewType = R.layout.item_menu_banner
                    })
                }

                // add notice
                storeDetail?.storeNotice?.also {
                    // A notice row is added when the notice has either images or text content.
                    if(!it.images.isNullOrEmpty() || !it.content.isNullOrEmpty()) {
                        listAdapter.addItem(MenuListItem().apply {
                            viewType = R.layout.item_menu_notice
                        })
                    }
                }
            }

            if(menu != null) {
                incStoreDetailedMenuException?.also {
                    it.isVisible = false
                }

                rvStoreDetailedMenuList?.also {
                    it.isVisible = true
                }

                // Recommend
                menu.recommend?.products?.takeIf { !it.isNullOrEmpty() }?.also {
                    listAdapter.addItem(MenuListItem().apply {
                        viewType = R.layout.inc_storedetail_menu_recommend
                        categoryData = menu.recommend
                    })
                }

                // Menu
                menu.products.forEach { category ->
                    listAdapter.addItem(MenuListItem().apply {
                        // Each category adds a type 0 header row, then one type 1 detail row per
                        // product. For example, categories of 3 and 2 products give 2 + 5 = 7
                        // rows.
                        viewType = R.layout.item_storedetail_menu_product
                        type = 0
                        categoryData = category
                    })

                    category.products.forEachIndexed { index, product ->
                        listAdapter.addItem(MenuListItem().apply {
                            viewType = R.layout.item_storedetail_menu_product_detail
                            type = 1

                            // 첫번째 상품에 마진 조절
                            product.divider = when(index) {
                                // The value is written onto the product object itself. For a
                                // three-product category, index 0 gets 8 and indexes 1 and 2 get
                                // 0.
                                0 -> 8
                                else -> 0
                            }
                            menuData = product
                        })
                    }
                }

                // Origin Indication
                menu.legalNotices.takeIf { !it.isNullOrEmpty() }?.also {
                    listAdapter.addItem(MenuListItem().apply {
                        viewType = R.layout.inc_origin_indication
                        // The legal notices are wrapped in a fresh MenuResponse that has only
                        // legalNotices set.
                        resProducts = MenuResponse().apply {
                            legalNotices = menu.legalNotices
                        }
                    })
                }

                // notifyDataSetChanged runs once, after every row is in place.
                // initMenuFoldingStatus is called only after that notification.
                listAdapter.notifyDataSetChanged()
                listAdapter.initMenuFoldingStatus()
            }
            else {
                rvStoreDetailedMenuList?.also {
                    it.isVisible = false
                }

                incStoreDetailedMenuException?.also {
                    it.isVisible = true
                }

                // This also removes any store header, banner and notice rows added above in this
                // same call.
                listAdapter.clearItem()
                listAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun gotoProductOption(data: Product) {
        context?.let { context ->
            val intent = Intent(context, StoreDetailedMenuOptionsActivity::class.java).apply {
                // The option screen receives the product id and the possibly null storeDetail
                // under these extra keys.
                putExtra("productId", data.productID)
                putExtra("resStoreDetail", storeDetail)
            }
            startActivityForResult(intent, REQUEST_CODE_MENU_OPTION)
        }
    }

    override fun gotoWebView(url: String?) {
        // A null or empty url starts nothing.
        if(url.isNullOrEmpty()) {
            return
        }

        context?.let { context ->
            val intent = Intent(context, BaseWebViewActivity::class.java).apply {
                putExtra("url", url)
            }
            startActivity(intent)
        }
    }

    override fun gotoNoticeImages(data: ArrayList<String>) {
        context?.let { context ->
            val intent = Intent(context, StoreNoticeImagesActivity::class.java).apply {
                putExtra("data", data)
                // The image viewer always opens at the first image.
                putExtra("position", 0)
            }
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the menu option request is handled. resultCode is not checked, so the cart count
        // refreshes however the option screen was closed.
        when(requestCode) {
            REQUEST_CODE_MENU_OPTION -> {
                // 장바구니 카운트 갱신
                activity?.takeIf {
                    !it.isFinishing && it is StoreDetailedActivity
                }?.also {
                    (it as StoreDetailedActivity).setCartCount()
                }
            }
        }

    }
}

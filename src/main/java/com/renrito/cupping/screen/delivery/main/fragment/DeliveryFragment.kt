/*
 * Shows a delivery list for the user's current saved address, fetched through a presenter and
 * rendered by a TemplateAdapter in a RecyclerView. initView wires the presenter, list, address
 * label and listeners, then makes the first request. Each presenter callback (loadDelivery,
 * loadErrorMessage, loadResultCode) stops the swipe-refresh spinner. The latitude/longitude fields
 * cache the last displayed address. onResume, onHiddenChanged and onActivityResult compare that
 * cache through CuppingUtil.isAddressChanged and reload only when it differs.
 */
package com.renrito.cupping.screen.delivery.main.fragment

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.appbar.AppBarLayout
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.delivery.cart.CartStorage
import com.renrito.cupping.core.delivery.ui.cart.DeliveryCartActivity
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.delivery.adapter.TemplateAdapter
import com.renrito.cupping.delivery.presenter.DeliveryPresenter
import com.renrito.cupping.delivery.presenter.DeliveryPresenterImpl
import com.renrito.cupping.delivery.presenter.DeliveryView
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.screen.delivery.address.search.activity.AddressSearchActivity
import com.renrito.cupping.screen.storesearch.activity.StoreSearchActivity
import com.renrito.cupping.util.CuppingUtil
import com.renrito.cupping.util.PreferenceStore
import kotlinx.android.synthetic.main.fragment_delivery.*

class DeliveryFragment : BaseFragment<DeliveryPresenter>(), DeliveryView,
    SwipeRefreshLayout.OnRefreshListener {

    companion object

    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mAdapter: TemplateAdapter
    private lateinit var mRequestManager: RequestManager
    // Coordinates of the address last shown by updateAddress, 0.0 until one exists; they serve
    // only as the baseline for isAddressChanged checks, not as request parameters.
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0

    override fun getLayoutRes(): Int {
        return R.layout.fragment_delivery
    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun initView() {
        // The presenter must exist before refreshDelivery runs at the end of initView, since that
        // path calls presenter.requestDelivery.
        presenter = DeliveryPresenterImpl().apply {
            setView(this@DeliveryFragment)
        }
        // Glide.with(fragment) ties image loading to this fragment's lifecycle; the same manager
        // is handed to every adapter built in loadDelivery.
        mRequestManager = Glide.with(this@DeliveryFragment)
        mLayoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.VERTICAL,
            false
        )
        rvDelivery?.layoutManager = mLayoutManager
        rvDelivery?.setHasFixedSize(true)
        // Runs before refreshDelivery so the label and cached coordinates reflect the address the
        // first request uses.
        updateAddress()
        bindListeners()
        refreshDelivery()
    }

    // The flag defaults to true and is forwarded unchanged to the presenter; only the swipe
    // gesture passes false.
    private fun refreshDelivery(refresh: Boolean = true) {
        ivTop?.visibility = View.GONE
        appBarLayout?.setExpanded(true)

        context?.let {
            // The checker receives a callback that re-runs this method with the same flag, and
            // loading continues only when it returns true.
            NetworkChecker.isConnectNetwork(it) {
                refreshDelivery(refresh)
            }.takeIf { it }?.let {
                // With no current address, no request is sent and the refresh spinner is
                // cleared here.
                val address = AddressManager.getCurrentAddress(context)
                if (address == null) swipeRefresh?.isRefreshing = false
                address?.let {
                    // The request reads a fresh address from AddressManager rather than the cached
                    // latitude/longitude fields.
                    presenter.requestDelivery(it.latitude, it.longitude, refresh)
                }
            }
        }
    }

    private fun updateAddress() {
        val data = AddressManager.getCurrentAddress(context)

        // A null address leaves both the label and the cached coordinates unchanged.
        data?.let {
            tvLocation?.text = AddressManager.getDisplayAddress(it)
            latitude = it.latitude
            longitude = it.longitude
        }
    }

    private fun bindListeners() {
        ivTop.onClick {
            CuppingUtil.setScrollTop(rvDelivery)
        }

        tvLocation.onClick {
            val intent = Intent(context, AddressSearchActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Request code 1000 is the one onActivityResult matches to recheck the address.
            startActivityForResult(intent, 1000)
        }

        ivSearch.onClick {
            startActivity(Intent(context, StoreSearchActivity::class.java))
        }

        fabCart.onClick {
            val intent = Intent(context, DeliveryCartActivity::class.java)
            intent.putExtra("from", "H")
            // Started through the context, not the fragment, so no result comes back here.
            context?.startActivity(intent)
        }

        rvDelivery?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {

                        // Once scrolling stops, the top button appears only past the first item.
                        // For example, a first visible position of 3 shows it and 0 hides it.
                        ivTop?.visibility = if (mLayoutManager.findFirstVisibleItemPosition() > 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                        // An offset of 0 or less means the list sits at its very top, so the
                        // collapsed app bar is re-expanded.
                        if (recyclerView.computeVerticalScrollOffset() <= 0) {
                            appBarLayout?.setExpanded(true)
                        }
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        ivTop?.visibility = View.GONE
                    }
                }
            }
        })

        appBarLayout?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Vertical offset == 0 indicates appBar is fully expanded.
                if (verticalOffset == 0) {
                    divider?.visibility = View.GONE
                } else {
                    // The divider is shown only at full collapse. With a range of 200, an offset
                    // of -200 gives abs 200 >= 200 and shows it, while -120 leaves its visibility
                    // as it was.
                    val maxRange = appBarLayout.totalScrollRange
                    val abs = Math.abs(verticalOffset)

                    if (abs >= maxRange) {
                        divider?.visibility = View.VISIBLE
                    }
                }
            }

        })

        swipeRefresh?.setOnRefreshListener(this)
    }

    override fun loadDelivery(data: ArrayList<ListItem>) {
        swipeRefresh?.isRefreshing = false

        context?.let {
            // A new adapter replaces the old one on every load. If context is null, any earlier
            // adapter with its old data is re-attached instead.
            mAdapter = TemplateAdapter(
                it,
                data,
                mRequestManager
            )
        }

        // Guards against reading mAdapter when context was null and no adapter was ever built.
        if (!::mAdapter.isInitialized) {
            return
        }

        rvDelivery?.adapter = mAdapter
    }

    override fun loadErrorMessage(e: Throwable) {
        swipeRefresh?.isRefreshing = false
        context?.let {
            // The dialog is shown without the throwable's details.
            ErrorDialog.showErrorMessage(it, null) {

            }
        }
    }

    override fun loadResultCode(result: ApiResult?) {
        swipeRefresh?.isRefreshing = false
        context?.let {
            ResponseHandler.setResult(it, result)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1000) {
            // The cache is updated before reloading, so later checks compare against the newly
            // chosen address.
            if (context?.let { CuppingUtil.isAddressChanged(latitude, longitude, it) } == true) {
                updateAddress()
                refreshDelivery()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Reloads only when the fragment becomes visible again and the address changed while it
        // was hidden.
        if (!hidden && context?.let { CuppingUtil
            .isAddressChanged(latitude, longitude, it) } == true
        ) {
            updateAddress()
            refreshDelivery()
        }
    }

    override fun onRefresh() {
        refreshDelivery(false)
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // The cart button shows only when the IS_LOGIN preference equals 1 and the cart has at
            // least one item.
            fabCart?.visibility = if (PreferenceStore.getPreferencesInt(it, "IS_LOGIN") == 1) {
                if (CartStorage.getCartCount(it) > 0) View.VISIBLE else View.GONE
            } else {
                View.GONE
            }

            tvCartCount?.text = CartStorage.getCartCount(it).toString()
            // Two-digit counts switch the badge drawable. For example, a count of 9 uses
            // badgecircle_1 and 12 uses badgecircle_2.
            tvCartCount.setBackgroundResource(
                if (CartStorage.getCartCount(it) >= 10) {
                    R.drawable.svg_ic_img_main_badgecircle_2
                } else {
                    R.drawable.svg_ic_img_main_badgecircle_1
                }
            )

            // Hidden fragments skip this check, because onHiddenChanged performs it once they are
            // shown.
            if (!isHidden) {
                if (CuppingUtil.isAddressChanged(latitude, longitude, it)) {
                    updateAddress()
                    refreshDelivery()
                }
            }
        }
    }

    // Reloads with refresh set to true regardless of whether the address changed.
    fun reload() {
        refreshDelivery()
    }
}

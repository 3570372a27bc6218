/*
 * Loads one store from the "id" extra and the current address coordinates. It fills the header,
 * builds the three tab pages once, then asks for the store's coupon list. StoreDetailPresenter
 * answers through the CouponView methods. The favourite, coupon and call actions read the cached
 * storeInfo, so they do nothing before the first detail arrives. Header texts carry click spans
 * built from that info. Each coupon download path ends by requesting the coupon list again, so the
 * header row follows what is left.
 */
package com.renrito.cupping.screen.delivery.store.storedetail.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import android.app.AlertDialog
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.delivery.cart.CartStorage
import com.renrito.cupping.core.delivery.model.StoreInfo
import com.renrito.cupping.core.delivery.ui.cart.DeliveryCartActivity
import com.renrito.cupping.delivery.adapter2.FragmentTabAdapter
import com.renrito.cupping.delivery.storedetail.menu.StoreDetailInfoFragment
import com.renrito.cupping.delivery.storedetail.menu.StoreDetailReviewFragment
import com.renrito.cupping.delivery.storedetail.menu.StoreDetailedMenuFragment
import com.renrito.cupping.delivery.store2.CouponPresenter
import com.renrito.cupping.delivery.store2.CouponView
import com.renrito.cupping.delivery.store2.StoreDetailPresenter
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ReleasableCoupon
import com.renrito.cupping.network.response.ReleasableCoupons
import com.renrito.cupping.network.response.ResDeliveryStoreCouponDownload
import com.renrito.cupping.network.response.StoreLikeInfo
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.ui.delivery.store.discount.adapter.DeliveryFeeAdapter
import com.renrito.cupping.ui.delivery.store.discount.adapter.DiscountPopupAdapter
import com.renrito.cupping.ui.delivery.store.discount.model.DeliveryDiscountItem
import com.renrito.cupping.ui.delivery.store.discount.model.DiscountItem
import com.renrito.cupping.ui.delivery.store.discount.model.MenuDiscountItem
import com.renrito.cupping.ui.delivery.store.discount.model.PickupDiscountItem

/**
 * Store detail: header (name, favourite, coupons, discount and fee guides, call) over the menu,
 * info and review tabs. Extras: "id" (String), "tab" (Int), KEY_FROM_FREQUENTER_LIST.
 */
class StoreDetailedActivity : BaseContractActivity<CouponPresenter>(), CouponView {

    companion object {
        /**
         * Boolean extra; when it is set, a favourite change answers RESULT_OK.
         */
        const val KEY_FROM_FREQUENTER_LIST = "KEY_FROM_FREQUENTER_LIST"
    }

    /**
     * Empty when the intent lacks "id"; the requests still run with the empty ID.
     */
    private var storeID = ""
    private var startTab = 0
    private var fromFrequenterList = false
    /**
     * Null until loadStoreDetail receives a result; the click handlers check it and do nothing
     * while it is null.
     */
    private var storeInfo: StoreInfo? = null
    /**
     * Null until the first showCouponDownloading call. After that it is true when that call passed
     * position 1, and false otherwise.
     */
    var isCouponDownloading: Boolean? = null

    override fun getLayoutRes() = R.layout.activity_store_detailed

    override fun initData() {
        storeID = intent.getStringExtra("id") ?: ""
        startTab = intent.getIntExtra("tab", 0)
        fromFrequenterList = intent.getBooleanExtra(KEY_FROM_FREQUENTER_LIST, false)
        // A StoreDetailPresenter fills mPresenter, which has the CouponPresenter type this screen
        // declares, and receives this activity as its view.
        mPresenter = StoreDetailPresenter().also { it.setView(this) }
    }

    override fun initView() {
        findViewById<View>(CuppingViewIds.ivStoreDetailedBack).onClick { onBackPressed() }
        findViewById<View>(CuppingViewIds.ivStoreDetailedCallBtn).onClick { callStoreWithPermissionCheck() }
        findViewById<View>(CuppingViewIds.cvStoreDetailedFavoriteBtn).onClick {
            // Sends the opposite of the cached like state; the header changes only when
            // loadStoreFavorite answers.
            storeInfo?.let { mPresenter.requestStoreFavorite(storeID, !it.isLike) }
        }
        findViewById<View>(CuppingViewIds.clStoreDetailedHeaderCoupon).onClick {
            // storeType comes from the loaded store, so download-all does nothing before the
            // detail has loaded.
            storeInfo?.let { mPresenter.requestCouponDownloadAll(storeID, it.storeType) }
        }
        findViewById<View>(CuppingViewIds.clStoreDetailedCartBtn).onClick {
            startActivity(Intent(this, DeliveryCartActivity::class.java).putExtra("from", "S"))
        }
        requestStoreDetail()
    }

    override fun onResume() {
        // Runs each time the screen comes back, e.g. from the cart, so the badge shows cart
        // changes made elsewhere.
        super.onResume()
        setCartCount()
    }

    private fun requestStoreDetail() {
        // Without a current address, the request sends 0.0, 0.0 as its coordinates.
        val address = AddressManager.getCurrentAddress(this)
        mPresenter.requestStoreDetail(storeID, address?.latitude ?: 0.0, address?.longitude ?: 0.0)
    }

    fun setCartCount() {
        val count = CartStorage.getCartCount(this)
        // An empty cart hides the button; a count of 3 shows it labelled "3".
        findViewById<View>(CuppingViewIds.clStoreDetailedCartBtn)?.visibility = if (count > 0) View.VISIBLE else View.GONE
        findViewById<TextView>(CuppingViewIds.tvStoreDetailedCartCount)?.text = count.toString()
    }

    fun refreshReviewCount(count: Int?) {
        // Index 2 is the review tab, the third page built in loadStoreDetail. Before the tabs
        // exist, the safe calls make this a no-op, and a null count shows as 0.
        findViewById<TabLayout>(CuppingViewIds.tlStoreDetailed)?.getTabAt(2)?.text =
            getString(R.string.store_detail_review_tab, count ?: 0)
    }

    override fun loadStoreDetail(result: StoreInfo?) {
        // Loading is hidden before the null check, so a null result also clears the spinner and
        // leaves the screen as it was.
        showLoading(false)
        val info = result ?: return
        storeInfo = info
        findViewById<TextView>(CuppingViewIds.tvStoreDetailedStoreName)?.text = info.name
        findViewById<TextView>(CuppingViewIds.tvStoreDetailedToolbarTitle)?.text = info.name
        showFavorite(info)
        info.discountInfo?.let { discount ->
            findViewById<TextView>(CuppingViewIds.tvStoreDetailedHeaderDiscount)?.apply {
                text = SpannableString(discount.summary?.title ?: "").apply {
                    // The span covers the whole text, from 0 to its length, so a tap anywhere on
                    // it reaches the span; LinkMovementMethod is what passes those taps to the
                    // span.
                    setSpan(OptionClickSpan(discount, this@StoreDetailedActivity), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
        info.delivery?.let { delivery ->
            findViewById<TextView>(CuppingViewIds.tvStoreDetailedHeaderDeliveryType)?.apply {
                text = SpannableString(delivery.feeTitle ?: "").apply {
                    setSpan(StoreInfoClickSpan(delivery, this@StoreDetailedActivity), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
        // Unlike the discount and delivery lines, this one is filled even when address is null, as
        // an empty clickable text.
        findViewById<TextView>(CuppingViewIds.tvStoreDetailedHeaderPickupType)?.apply {
            text = SpannableString(info.address ?: "").apply {
                setSpan(MapLocationClickSpan(info, this@StoreDetailedActivity), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            movementMethod = LinkMovementMethod.getInstance()
        }
        // A global layout listener that receives the store info and this activity is added each
        // time the detail loads.
        findViewById<View>(CuppingViewIds.clStoreDetailedHeader)?.viewTreeObserver
            ?.addOnGlobalLayoutListener(FavoriteDescriptionLayoutListener(info, this))

        val viewPager = findViewById<ViewPager2>(CuppingViewIds.vpStoreDetailed)
        // Pages and tabs are built only once. A later detail load updates the header, but the
        // pages keep the info they were built with.
        if (viewPager.adapter == null) {
            val fragments = arrayListOf<Fragment>(
                StoreDetailedMenuFragment.newInstance(storeID, info),
                StoreDetailInfoFragment.newInstance(info),
                StoreDetailReviewFragment.newInstance(info)
            )
            viewPager.adapter = FragmentTabAdapter(this, fragments)
            // The mediator links tab headers to pages and lets ReviewTabConfigurator set up each
            // tab from the store info.
            TabLayoutMediator(findViewById(CuppingViewIds.tlStoreDetailed), viewPager, ReviewTabConfigurator(info, this)).attach()
            // The "tab" extra is clamped to the three pages, e.g. 5 becomes 2 and -1 becomes 0;
            // false jumps there without the swipe animation.
            viewPager.setCurrentItem(startTab.coerceIn(0, fragments.size - 1), false)
        }
        // Coupons are fetched after every detail load, so the header coupon row follows the store.
        mPresenter.requestCouponList(storeID)
    }

    private fun showFavorite(info: StoreInfo) {
        findViewById<ImageView>(CuppingViewIds.ivStoreDetailedHeaderFavorite)?.isSelected = info.isLike
        findViewById<TextView>(CuppingViewIds.tvStoreDetailedHeaderFavorite)?.text = info.likeCount.toString()
        // A null likeDescription leaves the text empty.
        findViewById<TextView>(CuppingViewIds.tvStoreDetailedFavoriteDescription)?.text = info.likeDescription
    }

    override fun loadStoreDetailWithResult(result: ApiResult?) {
        ResponseHandler.setResult(this, result)
    }

    override fun loadStoreDetailWithError() {
        // Unlike the other error alerts, a failed detail load closes the screen once the alert is
        // dismissed.
        ErrorDialog.showErrorMessage(this, null) { finish() }
    }

    override fun loadStoreFavorite(favorite: Boolean, result: StoreLikeInfo?) {
        storeInfo?.let {
            // The count is adjusted locally by one instead of reloading the store, e.g. 12 becomes
            // 13 on a like and 11 on an unlike.
            it.isLike = favorite
            it.likeCount += if (favorite) 1 else -1
            showFavorite(it)
        }
        // The toast appears only when the server sent a likeTitle.
        result?.likeTitle?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        // The frequenter list reloads when a store's favourite changed here.
        if (fromFrequenterList) setResult(Activity.RESULT_OK)
    }

    override fun showCouponLoading(b: Boolean) {
        showLoading(b)
    }

    override fun showCouponDownloading(animationView: LottieAnimationView?, position: Int) {
        // Only position 1 starts the animation; any other value, such as the 0 from
        // loadCouponDownloadWithPopup, just sets the flag to false.
        isCouponDownloading = position == 1
        if (position == 1) {
            // A new update listener, given the view and this activity, is attached each time the
            // animation starts.
            animationView?.addAnimatorUpdateListener(LottieFrameLoopListener(animationView, this))
            animationView?.playAnimation()
        }
    }

    override fun loadCouponList(items: ReleasableCoupons?) {
        // A null list and an empty one both hide the coupon row.
        val count = items?.coupons?.size ?: 0
        findViewById<View>(CuppingViewIds.clStoreDetailedHeaderCoupon)?.visibility = if (count > 0) View.VISIBLE else View.GONE
        // isAllDown of 1 shows the completed text; any other value shows the download-all text.
        findViewById<TextView>(CuppingViewIds.tvStoreDetailedHeaderCoupon)?.text =
            if (items?.isAllDown == 1) getString(R.string.store_detailed_coupon_download_all_completed)
            else getString(R.string.store_detailed_coupon_download_all)
    }

    override fun loadCouponDownloadWithPopup(response: ResDeliveryStoreCouponDownload?, coupon: ReleasableCoupon?, position: Int, animationView: LottieAnimationView?) {
        // Position 0 marks the download as over before the list is requested again.
        showCouponDownloading(animationView, 0)
        loadCouponDownloaded(response, position)
    }

    override fun loadCouponDownloaded(response: ResDeliveryStoreCouponDownload?, position: Int) {
        // The response and position are not used; the list is simply fetched again.
        mPresenter.requestCouponList(storeID)
    }

    override fun loadCouponAllDownloaded(response: ResDeliveryStoreCouponDownload?) {
        Toast.makeText(this, R.string.store_detailed_coupon_download_all_completed, Toast.LENGTH_SHORT).show()
        mPresenter.requestCouponList(storeID)
    }

    override fun loadCouponAllDownloadWithPopup(response: ResDeliveryStoreCouponDownload?) {
        // Hides the loading that showCouponLoading set, then reuses the toast-and-reload path.
        showCouponLoading(false)
        loadCouponAllDownloaded(response)
    }

    override fun loadPushUpdate(result: BaseResponse<Any>) {}

    override fun onCouponItemClicked(coupon: ReleasableCoupon, position: Int, animationView: LottieAnimationView?) {
        // Ignored until the store detail has loaded, since storeType comes from it.
        storeInfo?.let { mPresenter.requestCouponDownload(storeID, it.storeType, coupon, position, animationView) }
    }

    override fun loadResultCode(result: ApiResult?) {
        ResponseHandler.setResult(this, result)
    }

    override fun loadErrorMessage(e: Throwable) {
        ErrorDialog.showErrorMessage(this, null) {}
    }

    fun showDiscountDialog(discountInfo: StoreInfo.DiscountInfo) {
        val items = ArrayList<DiscountItem>()
        // Rows come in a fixed order: delivery, pickup, then menu, each added only when present.
        // With none of them, the list is empty but the dialog still shows.
        discountInfo.delivery?.let { items.add(DeliveryDiscountItem().apply { delivery = it }) }
        discountInfo.pickup?.let { items.add(PickupDiscountItem().apply { pickup = it }) }
        if (!discountInfo.menu.isNullOrEmpty()) items.add(MenuDiscountItem().apply { menus = discountInfo.menu })
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_store_discount_guide, null)
        view.findViewById<TextView>(CuppingViewIds.tvStoreDiscountGuideTitle)?.text = discountInfo.summary?.title
        view.findViewById<RecyclerView>(CuppingViewIds.rvStoreDiscountGuideContents)?.apply {
            layoutManager = LinearLayoutManager(this@StoreDetailedActivity)
            adapter = DiscountPopupAdapter(this@StoreDetailedActivity, items)
        }
        // This layout-change listener receives the dialog's scroll view and root view, and is
        // called each time that root's layout changes.
        view.addOnLayoutChangeListener(DiscountGuideLayoutListener(view.findViewById<NestedScrollView>(CuppingViewIds.nsvStoreDiscountGuide), view))
        val dialog = AlertDialog.Builder(this).setView(view).create()
        // The dialog is created before this line because the confirm action is built with the
        // dialog it closes.
        view.findViewById<View>(CuppingViewIds.tvStoreDiscountGuideConfirm).onClick(action = DialogCancelAction(dialog))
        dialog.show()
    }

    fun showDeliveryFeeDialog(deliveryInfo: StoreInfo.DeliveryInfo) {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_store_fee_guide, null)
        view.findViewById<TextView>(CuppingViewIds.tvStoreFeeGuideTitle)?.text = deliveryInfo.feeTitle
        view.findViewById<TextView>(CuppingViewIds.tvStoreFeeGuideDesc)?.text = deliveryInfo.feeText
        view.findViewById<TextView>(CuppingViewIds.tvStoreFeeGuideExtraDesc)?.text = deliveryInfo.extraFeeRegionText
        view.findViewById<RecyclerView>(CuppingViewIds.incStoreFeeContents)?.apply {
            layoutManager = LinearLayoutManager(this@StoreDetailedActivity)
            // A null orderAmounts gives an empty fee table.
            adapter = DeliveryFeeAdapter(deliveryInfo.orderAmounts ?: ArrayList())
        }
        view.addOnLayoutChangeListener(FeeGuideLayoutListener(view.findViewById<NestedScrollView>(CuppingViewIds.nsvStoreFeeGuide), view))
        val dialog = AlertDialog.Builder(this).setView(view).create()
        view.findViewById<View>(CuppingViewIds.tvStoreFeeGuideConfirm).onClick(action = DialogCancelAltAction(dialog))
        dialog.show()
    }

    fun openMap(name: String, lat: Double, lon: Double) {
        // The coordinates are used both as the map centre and as the query, labelled with the
        // URI-encoded name. For example, "A B" at 37.5,127.0 gives
        // geo:37.5,127.0?q=37.5,127.0(A%20B).
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$lat,$lon?q=$lat,$lon(${Uri.encode(name)})")))
    }

    fun callStore() {
        // ACTION_CALL dials without the dialer's confirm step and needs the CALL_PHONE permission.
        // A store without a phone number does nothing.
        storeInfo?.phone?.let { startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$it"))) }
    }

    fun onCallDenied() {
        Toast.makeText(this, R.string.store_detailed_call_denied, Toast.LENGTH_SHORT).show()
    }

    fun onCallNeverAskAgain() {
        Toast.makeText(this, R.string.store_detailed_call_never_ask, Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the request code and grant results on to the two-argument
        // onRequestPermissionsResult.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}

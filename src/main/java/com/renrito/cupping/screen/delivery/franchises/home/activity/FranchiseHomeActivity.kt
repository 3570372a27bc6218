/*
 * Shows one brand's home screen. It reads a brand id from the launching intent, asks the presenter
 * for the brand home data, and fills the header, rankings, notices, coupon card, banner pagers and
 * two tab fragments from the loadFranchiseHome callback. The activity is the CouponView, so each
 * request leaves through CouponPresenter and returns through one of the override load or show
 * methods. A sliding panel lists coupons, and a single or all-coupon download may first return a
 * popup type asking for consent, after which the same request is sent again with 1 instead of 0.
 * The like state lives in the selected flag of ivFranchiseHomeFavoriteBtn, and three
 * CompositeDisposables own the banner auto-scroll intervals and the tooltip timer until onDestroy.
 */
package com.renrito.cupping.screen.delivery.franchises.home.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.appboy.Appboy
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ReleasableCoupons
import com.renrito.cupping.network.response.ReleasableCoupon
import com.renrito.cupping.network.response.ResBannersImage
import com.renrito.cupping.network.response.ResDeliveryStoreCouponDownload
import com.renrito.cupping.network.response.ResFranchiseCoupon
import com.renrito.cupping.network.response.ResFranchiseHome
import com.renrito.cupping.network.response.StoreLikeInfo
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.franchise.adapter.CouponPanelAdapter
import com.renrito.cupping.franchise.adapter.FranchiseHomeBannerAdapter
import com.renrito.cupping.franchise.adapter.FranchiseHomeMainBannerAdapter
import com.renrito.cupping.franchise.adapter.FranchiseRecommendAdapter
import com.renrito.cupping.franchise.home.menu.FranchiseHomeMenuFragment
import com.renrito.cupping.home.coupon.CouponPresenter
import com.renrito.cupping.home.coupon.CouponPresenterImpl
import com.renrito.cupping.home.coupon.CouponView
import com.renrito.cupping.franchise.fragment.FranchiseHomeFragment
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedActivity
import com.renrito.cupping.screen.member.activity.ActLogin
import com.renrito.cupping.util.CuppingUtil
import com.renrito.cupping.util.DisplayUtils
import com.renrito.cupping.util.KakaoShare
import com.renrito.cupping.util.PreferenceStore

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator

/**
 * Every view is looked up with findViewById on each use and guarded with ?., so a view missing
 * from the layout makes that step a no-op instead of a crash (updateTabTypeface is the exception).
 * initView reads brandId, so initData has to have run before it.
 */
class FranchiseHomeActivity : BaseContractActivity<CouponPresenter>(), CouponView {

    /**
     * Glide request manager bound to this activity; it is passed to the recommend and banner
     * adapters, so it must be set in initView before any loadFranchiseHome callback arrives.
     */
    private lateinit var requestManager: RequestManager
    /**
     * Holds at most one live interval, because startMainBannerAutoScroll clears it before adding a
     * new one.
     */
    internal lateinit var mainBannerDisposable: CompositeDisposable
    /**
     * Same rule as mainBannerDisposable, for the lower banner pager driven by
     * startBannerAutoScroll.
     */
    internal lateinit var bannerDisposable: CompositeDisposable
    /**
     * Holds the 3-second timer that hides the coupon tooltip; hideCouponPanel clears it, which
     * also cancels a timer that has not fired yet.
     */
    private lateinit var couponToolTipDisposable: CompositeDisposable
    /**
     * Rebuilt on every non-empty loadCouponList; both download-success callbacks return at once
     * while it is still uninitialized.
     */
    private lateinit var couponListAdapter: CouponPanelAdapter
    /**
     * 0 means the extra was missing or not a number, and initView then shows an error instead of
     * requesting anything.
     */
    private var brandId = 0
    /**
     * ID of the nearby store from the home data, or 0 without one; the order button and the menu
     * tab fragment both use it.
     */
    private var storeID = 0
    /**
     * Shown as the toolbar title, passed to the share message, and coloured in the recommend title
     * when not empty.
     */
    private var brandName: String? = null
    /**
     * Set only when the brand logo URL is non-empty; the app bar listener brings the logo back on
     * expand only while this has a value.
     */
    private var brandLogoImgUrl: String? = null
    /**
     * shareBrand returns without doing anything while this is null or empty.
     */
    private var brandLink: String? = null
    /**
     * Used as the share image and as the single image of the default main banner; null until home
     * data arrives.
     */
    private var mainImageUrl: String? = null
    /**
     * Seeded from brand.likeCount and then moved by exactly one in updateLikeState on each like
     * change, with no server refresh.
     */
    private var likeCount = 0
    /**
     * True from showCouponDownloading(..., 1) until a download result or a cancel resets it; while
     * true, onBackPressed does nothing.
     */
    internal var couponDownloading = false
    /**
     * Set by either download-success callback; on leaving, it makes the screen return RESULT_OK
     * unless it was opened from the frequenter brand list.
     */
    private var allCouponDownloaded = false
    /**
     * One-shot flag: set when the panel is asked to open, and consumed when the panel reaches
     * EXPANDED from DRAGGING, which is the only place the coupon list is requested.
     */
    private var openCouponPanelOnResume = false
    /**
     * True only when the home data has a nearStore with enableOrder == 1; it decides whether the
     * order button opens the store or asks for a nearby store to open.
     */
    private var nearStoreExisted = false
    /**
     * Changes the back-press result rule: from that list, RESULT_OK means the brand is no longer
     * liked.
     */
    private var fromFrequenterBrandList = false
    override fun getLayoutRes(): Int = R.layout.activity_franchise_home

    /**
     * The brand id arrives as a String extra, so "12" becomes 12 while a missing extra (default
     * "0") or text such as "abc" becomes 0; with no extras at all brandId stays 0.
     */
    override fun initData() {
        intent.extras?.let {
            brandId = it.getString(ID_BRAND, "0").toIntOrNull() ?: 0
        }
        // Read outside the extras block, so a missing extra leaves it false.
        fromFrequenterBrandList = intent.getBooleanExtra(KEY_FROM_FREQUENTER_BRAND_LIST, false)
    }

    /**
     * The presenter, Glide manager and disposables are created before the listeners and the first
     * request, since the listeners and the load callbacks use all of them.
     */
    override fun initView() {
        presenter = CouponPresenterImpl().apply { setView(this@FranchiseHomeActivity) }
        requestManager = Glide.with(this)
        mainBannerDisposable = CompositeDisposable()
        bannerDisposable = CompositeDisposable()
        couponToolTipDisposable = CompositeDisposable()
        setupToolbar()
        setupListeners()
        // With no valid brand id nothing is requested; the error dialog's callback closes the
        // screen through onBackPressed.
        if (brandId == 0) {
            ErrorDialog.showErrorMessage(this, null) {
                onBackPressed()
            }
        } else {
            requestFranchiseHome()
        }
    }

    /**
     * The default title and up arrow are turned off because the layout carries its own back image
     * and title text, which the app bar listener swaps on scroll.
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.tbFranchiseHome))
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Wires every click, scroll, tab and panel listener once. None of them needs home data to
     * exist, but several read fields that loadFranchiseHome fills later, such as brandLogoImgUrl,
     * nearStoreExisted and storeID.
     */
    private fun setupListeners() {
        // Appbar Layout
        findViewById<AppBarLayout>(R.id.ablFranchiseHome)
            ?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                val absOffset = abs(verticalOffset)
                // When a view is absent or not yet measured by lookup, fixed fallbacks are used:
                // 78% of the display width for the banner, 56dp for the toolbar and 98dp for the
                // logo.
                val mainBannerHeight = findViewById<View>(R.id.viewFranchiseHomeMainBannerArea)?.height
                    ?: (DisplayUtils.displayWidth * 0.78).toInt()
                val toolbarHeight = findViewById<Toolbar>(R.id.tbFranchiseHome)?.height
                    ?: DisplayUtils.convertDpToPx(56).toInt()
                val logoHeight = findViewById<ImageView>(R.id.ivFranchiseHomeBi)?.height
                    ?: DisplayUtils.convertDpToPx(98).toInt()
                // Scroll distance at which the logo would slide under the toolbar; with a 780px
                // banner, a 147px toolbar and a 257px logo, the threshold is 780 - (147 + 257) =
                // 376px.
                val threshold = mainBannerHeight - (toolbarHeight + logoHeight)
                // Any scroll hides the like description, and only the one-shot header layout
                // listener in loadFranchiseHome ever makes it visible, so it does not reappear on
                // scrolling back.
                if (absOffset > 0) {
                    findViewById<TextView>(R.id.tvFranchiseHomeLikeDescription)?.visibility = View.GONE
                }
                // Past the threshold the toolbar switches to the collapsed look: white background,
                // visible title, dark back icon and divider. Below it, everything reverts.
                if (absOffset >= threshold) {
                    findViewById<ImageView>(R.id.ivFranchiseHomeBi)?.apply {
                        // The visibility check makes the scale-down animation run once per
                        // crossing, not on every offset callback the app bar sends while
                        // scrolling.
                        if (visibility != View.INVISIBLE) {
                            startAnimation(AnimationUtils.loadAnimation(this@FranchiseHomeActivity, R.anim.anim_scale_down))
                            visibility = View.INVISIBLE
                        }
                    }
                    supportActionBar?.setBackgroundDrawable(
                        ColorDrawable(ContextCompat.getColor(this, R.color.white))
                    )
                    findViewById<TextView>(R.id.tvFranchiseHomeToolbarTitle)?.visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.ivFranchiseHomeBack)?.setImageResource(R.drawable.svg_ic_gnb_back_black)
                    findViewById<View>(R.id.viewFranchiseHomeToolbarDivider)?.visibility = View.VISIBLE
                } else {
                    // If the brand had no logo URL, the logo stays hidden even when the app bar is
                    // fully expanded.
                    if (!brandLogoImgUrl.isNullOrEmpty()) {
                        findViewById<ImageView>(R.id.ivFranchiseHomeBi)?.apply {
                            if (visibility != View.VISIBLE) {
                                startAnimation(AnimationUtils.loadAnimation(this@FranchiseHomeActivity, R.anim.anim_scale_up))
                                visibility = View.VISIBLE
                            }
                        }
                    }
                    supportActionBar?.setBackgroundDrawable(
                        ColorDrawable(ContextCompat.getColor(this, R.color.transparent))
                    )
                    findViewById<TextView>(R.id.tvFranchiseHomeToolbarTitle)?.visibility = View.INVISIBLE
                    findViewById<ImageView>(R.id.ivFranchiseHomeBack)?.setImageResource(R.drawable.svg_ic_gnb_back_white)
                    findViewById<View>(R.id.viewFranchiseHomeToolbarDivider)?.visibility = View.GONE
                }
            })
        // Tab Layout
        findViewById<TabLayout>(R.id.tlFranchiseHome)
            ?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Position 1 shows the fragment tagged with the store tab string and hides the one
                // tagged with the menu tab string; every other position does the reverse. The
                // divider image is also swapped to match.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { selectedTab ->
                        updateTabTypeface(selectedTab.position)
                        // A null tab skips the fragment switch, but the app bar is still collapsed
                        // below.
                        if (selectedTab.position != 1) {
                            findViewById<ImageView>(R.id.ivFranchiseHomeTabDivider)?.setImageResource(R.drawable.img_franchise_tab_menu)
                            val franchise = getString(R.string.franchise_home_tab_menu)
                            val menu = getString(R.string.franchise_home_tab_store)
                            showTabFragment(franchise, menu)
                        } else {
                            findViewById<ImageView>(R.id.ivFranchiseHomeTabDivider)?.setImageResource(R.drawable.img_franchise_tab_store)
                            val menu = getString(R.string.franchise_home_tab_store)
                            val franchise = getString(R.string.franchise_home_tab_menu)
                            showTabFragment(menu, franchise)
                        }
                    }
                    // Every tab selection collapses the app bar, so the content under the tabs
                    // comes into view.
                    findViewById<AppBarLayout>(R.id.ablFranchiseHome)?.setExpanded(false)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        // Back
        findViewById<ImageView>(R.id.ivFranchiseHomeBack)?.onClick {
            onBackPressed()
        }
        // Like
        findViewById<MaterialCardView>(R.id.cvFranchiseHomeFavoriteBtn)?.onClick {
            // IS_LOGIN 0 is treated as logged out. The login screen is started without a result
            // here, so the like dialog does not open after a successful login.
            if (PreferenceStore.getPreferencesInt(this, "IS_LOGIN") == 0) {
                Intent(this, ActLogin::class.java).apply {
                    putExtra("REQUEST_CODE", REQUEST_COUPON_LOGIN)
                    startActivity(this)
                }
            } else {
                showLikeDialog()
            }
        }
        // Share
        findViewById<MaterialCardView>(R.id.cvFranchiseHomeShareBtn)?.onClick {
            shareBrand()
        }
        // Coupon Panel
        findViewById<MaterialCardView>(R.id.cvFranchiseHomeCoupon)?.onClick {
            // Unlike the like and order buttons, this one waits for a result, so onActivityResult
            // can open the panel once the login returns RESULT_OK.
            if (PreferenceStore.getPreferencesInt(this, "IS_LOGIN") == 0) {
                Intent(this, ActLogin::class.java).apply {
                    putExtra("REQUEST_CODE", REQUEST_COUPON_LOGIN)
                    startActivityForResult(this, REQUEST_COUPON_LOGIN)
                }
            } else {
                // The flag must be set before expanding, because the panel listener loads the
                // coupon list only when it sees this flag on the way to EXPANDED.
                openCouponPanelOnResume = true
                findViewById<SlidingUpPanelLayout>(R.id.splFranchiseHomeRoot)?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
            }
        }
        // Setting HIDDEN is needed here because hideCouponPanel only hides the tooltip text and
        // cancels its timer; it never moves the panel.
        findViewById<ImageView>(R.id.ivCouponPanelClose)?.onClick {
            findViewById<SlidingUpPanelLayout>(R.id.splFranchiseHomeRoot)?.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
            hideCouponPanel()
        }
        findViewById<SlidingUpPanelLayout>(R.id.splFranchiseHomeRoot)
            ?.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
                override fun onPanelSlide(panel: View?, slideOffset: Float) {
                }

                override fun onPanelStateChanged(panel: View?, previousState: SlidingUpPanelLayout.PanelState?, newState: SlidingUpPanelLayout.PanelState?) {
                    // A drag that ends COLLAPSED is turned into HIDDEN, so the panel has only two
                    // resting states for the user: open and hidden.
                    if (previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        findViewById<SlidingUpPanelLayout>(R.id.splFranchiseHomeRoot)?.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                        hideCouponPanel()
                    } else if (previousState == SlidingUpPanelLayout.PanelState.DRAGGING &&
                        newState == SlidingUpPanelLayout.PanelState.EXPANDED && openCouponPanelOnResume) {
                        // Cleared before the request, so later drags that end EXPANDED do not
                        // reload the list until the panel is opened again through the coupon card
                        // or a login result.
                        openCouponPanelOnResume = false
                        requestCouponList()
                    }
                }
            })
        findViewById<SlidingUpPanelLayout>(R.id.splFranchiseHomeRoot)
            ?.setFadeOnClickListener {
                findViewById<SlidingUpPanelLayout>(R.id.splFranchiseHomeRoot)?.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
                hideCouponPanel()
            }
        findViewById<ConstraintLayout>(R.id.clCouponPanelAllBtn)?.onClick {
            // updateDownloadAllButton disables this view once every coupon is downloaded; the
            // check stops a second download-all from being sent.
            if (findViewById<ConstraintLayout>(R.id.clCouponPanelAllBtn)?.isEnabled == false) return@onClick
            hideCouponPanel()
            // 0 marks the first attempt; if the server answers with a popup, the confirm dialog
            // sends the same request again with 1.
            requestCouponDownloadAll(0)
        }
        findViewById<RecyclerView>(R.id.rvCouponPanel)?.apply {
            layoutManager = LinearLayoutManager(this@FranchiseHomeActivity, RecyclerView.VERTICAL, false)
            // Vertical list for CouponPanelAdapter; the adapter itself is attached later in
            // loadCouponList.
            setHasFixedSize(true)
        }
        // Tapping the tooltip hides it early, before its 3-second timer fires.
        findViewById<TextView>(R.id.tvCouponPanelFrequenterDescription)?.onClick {
            hideCouponPanel()
        }
        // Order button
        findViewById<MaterialCardView>(R.id.cvFranchiseHomeOrderButton)?.onClick {
            // With an orderable nearby store the button opens that store; otherwise a logged-in
            // user asks for a nearby store to be opened, and a logged-out user is sent to login.
            if (nearStoreExisted) {
                gotoStoreDetailed(storeID)
            } else {
                if (PreferenceStore.getPreferencesInt(this, "IS_LOGIN") == 0) {
                    Intent(this, ActLogin::class.java).apply {
                        putExtra("REQUEST_CODE", REQUEST_COUPON_LOGIN)
                        startActivity(this)
                    }
                } else {
                    requestNearStoreOpen()
                }
            }
        }
        // Network error
        findViewById<TextView>(R.id.tvNetworkErrorRefresh)?.onClick {
            // The error layer is hidden before the retry; if the retry fails again,
            // loadFranchiseHomeWitError or loadFranchiseHomeWithResult shows it again.
            findViewById<View>(R.id.incFranchiseHomeNetworkError)?.visibility = View.GONE
            requestFranchiseHome()
        }
    }

    /**
     * Switches the tab container to the fragment tagged firstFragmentTag, reusing it by tag when
     * the fragment manager already has it. Only the two tab strings are handled; any other tag
     * leaves the fragment null, and the transaction then hides the other one at most.
     */
    private fun showTabFragment(firstFragmentTag: String, lastFragmentTag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        var currentFragment = supportFragmentManager.findFragmentByTag(firstFragmentTag)
        if (currentFragment == null) {
            when (firstFragmentTag) {
                getString(R.string.franchise_home_tab_menu) -> {
                    currentFragment = FranchiseHomeMenuFragment.newInstance(storeID)
                }
                getString(R.string.franchise_home_tab_store) -> {
                    currentFragment = FranchiseHomeFragment.newInstance(brandId.toString())
                }

            }
        }
        var lastFragment = supportFragmentManager.findFragmentByTag(lastFragmentTag)
        if (lastFragment == null) {
            when (lastFragmentTag) {
                getString(R.string.franchise_home_tab_menu) -> {
                    lastFragment = FranchiseHomeFragment.newInstance(brandId.toString())
                }
                getString(R.string.franchise_home_tab_store) -> {
                    lastFragment = FranchiseHomeMenuFragment.newInstance(storeID)
                }
            }
        }
        // Only a fragment already added can be hidden. A fragment created just above for
        // lastFragmentTag is never added and is simply dropped.
        if (lastFragment?.isAdded == true) {
            transaction.hide(lastFragment)
        }
        // A new fragment is added under its tag, so the next switch finds it by that tag and shows
        // it instead of creating a second copy.
        currentFragment?.run {
            if (this.isAdded) {
                transaction.show(this)
            } else {
                transaction.add(R.id.flFranchiseHome, this, firstFragmentTag)
            }
        }
        // commitAllowingStateLoss does not throw when the switch happens after the activity state
        // is saved, for example when a late home response arrives.
        transaction.commitAllowingStateLoss()
    }

    /**
     * The lambda given to NetworkChecker calls this same method with the same loop value, and the
     * request is sent to the presenter only when the check returns true.
     */
    private fun requestCouponDownloadAll(loop: Int) {
        if (NetworkChecker.isConnectNetwork(this) { requestCouponDownloadAll(loop) }) {
            presenter.requestCouponDownloadAll(brandId, loop)
        }
    }

    /**
     * couponType is 0 for a tap on a list item and 1 after the user accepts the consent dialog;
     * position and the Lottie view travel with the request so the callbacks can update that row.
     */
    private fun requestCouponDownload(
        couponType: Int, coupon: ReleasableCoupon?,
        position: Int, lottieAnimationView: LottieAnimationView?
    ) {
        if (NetworkChecker.isConnectNetwork(this) { requestCouponDownload(couponType, coupon, position, lottieAnimationView) }) {
            presenter.requestCouponDownload(brandId, couponType, coupon, position, lottieAnimationView)
        }
    }

    private fun requestCouponList() {
        if (NetworkChecker.isConnectNetwork(this) { requestCouponList() }) {
            presenter.requestCouponList(brandId)
        }
    }

    /**
     * Without a current address nothing is sent and the screen stays as it is, with no error
     * layer.
     */
    private fun requestFranchiseHome() {
        if (NetworkChecker.isConnectNetwork(this) { requestFranchiseHome() }) {
            AddressManager.getCurrentAddress(this)?.let {
                presenter.requestFranchiseHome(brandId, it.latitude, it.longitude)
            }
        }
    }

    /**
     * The request needs a non-empty address text; with none, the tap does nothing.
     */
    private fun requestNearStoreOpen() {
        if (NetworkChecker.isConnectNetwork(this) { requestNearStoreOpen() }) {
            val address = AddressManager.getCurrentAddress(this)?.address
            if (!address.isNullOrEmpty()) presenter.requestNearStoreOpen(brandId, address)
        }
    }

    /**
     * Sends the opposite of the current selected state, so the same call both likes and unlikes.
     */
    fun requestFranchiseLike() {
        if (NetworkChecker.isConnectNetwork(this) { requestFranchiseLike() }) {
            presenter.requestFranchiseLike(brandId, !isFranchiseLike())
        }
    }

    /**
     * Sent only when both the FCM token and the device id are stored and non-empty; otherwise it
     * does nothing, silently.
     */
    private fun requestPushUpdate() {
        if (NetworkChecker.isConnectNetwork(this) { requestPushUpdate() }) {
            val fcmToken = PreferenceStore.getPreferencesString(this, "FCM_TOKEN")
            val deviceId = PreferenceStore.getPreferencesString(this, "DEVICE_ID")
            if (!fcmToken.isNullOrEmpty() && !deviceId.isNullOrEmpty()) {
                presenter.requestPushUpdate(fcmToken, deviceId, 1)
            }
        }
    }

    /**
     * The share message uses brandName and mainImageUrl, which may still be null, but it is never
     * built without a link.
     */
    private fun shareBrand() {
        if (brandLink.isNullOrEmpty()) return
        val params = KakaoShare.initMessage(this, brandName, mainImageUrl, brandLink.toString())
        KakaoShare.share(this, params)
    }

    /**
     * The store id is sent as a String under "id".
     */
    private fun gotoStoreDetailed(storeId: Int) {
        Intent(this, StoreDetailedActivity::class.java).apply {
            putExtra("id", storeId.toString())
            startActivity(this)
        }
    }

    /**
     * The dialog text depends on the current like state; confirming calls requestFranchiseLike,
     * which flips that state on the server.
     */
    private fun showLikeDialog() {
        val contentView = View.inflate(this, R.layout.dialog_title_two_buttons, null)
        val title = contentView.findViewById<TextView>(R.id.tvDlgTitle)
        val btnCancel = contentView.findViewById<TextView>(R.id.tvDlgCancelBtn)
        val btnOk = contentView.findViewById<TextView>(R.id.tvDlgOkBtn)
        val hasLiked = isFranchiseLike()
        title?.text = getString(
            if (hasLiked) R.string.franchise_home_like_dialog_dislike_title
            else R.string.franchise_home_like_dialog_like_title
        )
        btnCancel?.text = getString(R.string.text_com_14)
        btnOk?.text = getString(
            if (hasLiked) R.string.franchise_home_like_dialog_dislike_ok
            else R.string.franchise_home_like_dialog_like_ok
        )
        // Outside touches do not close the dialog, and the button handlers are attached after show
        // on views the dialog already holds.
        val dialog = androidx.appcompat.app.AlertDialog.Builder(this, R.style.PermissionGuideTheme)
            .setView(contentView)
            .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        btnCancel?.onClick {
            dialog.dismiss()
        }
        btnOk?.onClick {
            dialog.dismiss()
            requestFranchiseLike()
        }
    }

    /**
     * Shown after a request for a nearby store succeeds. Without a like it invites the user to
     * like the brand; with one already set, it only confirms, and the close button is hidden.
     */
    private fun showNearStoreDialog() {
        val contentView = View.inflate(this, R.layout.dialog_franchise_home_like, null)
        val title = contentView.findViewById<TextView>(R.id.tvFranchiseHomeLikeDialogTitle)
        val subTitle = contentView.findViewById<TextView>(R.id.tvFranchiseHomeLikeDialogSubTitle)
        val btnCancel = contentView.findViewById<TextView>(R.id.tvFranchiseHomeLikeDialogClose)
        val btnOk = contentView.findViewById<TextView>(R.id.tvFranchiseHomeLikeDialogOk)
        // Read from the like button's selected flag, the same source that isFranchiseLike uses.
        val hasClicked = findViewById<ImageView>(R.id.ivFranchiseHomeFavoriteBtn)?.isSelected == true
        title?.text = getString(
            if (hasClicked) R.string.franchise_home_stores_enter_result_title
            else R.string.franchise_home_stores_enter_like_title
        )
        subTitle?.text = getString(
            if (hasClicked) R.string.franchise_home_stores_enter_result_message
            else R.string.franchise_home_stores_enter_like_message
        )
        btnOk?.text = getString(
            if (hasClicked) R.string.confirm
            else R.string.franchise_home_stores_enter_like_like
        )
        btnCancel?.apply {
            text = getString(R.string.franchise_home_stores_enter_like_close)
            visibility = if (hasClicked) View.GONE else View.VISIBLE
        }
        val dialog = androidx.appcompat.app.AlertDialog.Builder(this, R.style.PermissionGuideTheme).setView(contentView).create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        btnCancel?.onClick {
            dialog.dismiss()
        }
        btnOk?.onClick {
            dialog.dismiss()
            // A like is sent only from the invitation form, so confirming the result form never
            // unlikes the brand.
            if (!hasClicked) requestFranchiseLike()
        }
    }

    /**
     * Asks the user to agree before a download is retried with type 1. isAllCoupon decides whether
     * cancel and OK act on the download-all flow or on a single coupon.
     */
    private fun showCouponAskDialog(
        isAllCoupon: Boolean, coupon: ReleasableCoupon?,
        position: Int, lottieAnimationView: LottieAnimationView?, popupType: Int
    ) {
        val contentView = View.inflate(this, R.layout.dialog_top_image_bottom_buttons, null)
        val image = contentView.findViewById<ImageView>(R.id.ivDlgIcon)
        val title = contentView.findViewById<TextView>(R.id.tvDlgTitle)
        val subTitle = contentView.findViewById<TextView>(R.id.tvDlgSubTitle)
        val content = contentView.findViewById<ConstraintLayout>(R.id.clDlgContentContainer)
        val btnCancel = contentView.findViewById<TextView>(R.id.tvDlgCancelBtn)
        val btnOk = contentView.findViewById<TextView>(R.id.tvDlgOkBtn)
        image?.setImageResource(R.drawable.svg_ic_img_coupon_pop_mystore)
        // popupType 1 picks the first phrase, 3 picks the second and any other value the third;
        // the phrase goes into an HTML string resource, so the title can carry markup.
        title?.text = HtmlCompat.fromHtml(getString(
            R.string.store_detailed_frequenter_coupon_ask_title,
            if (popupType == 1) "매장으로"
            else if (popupType == 3) "브랜드&매장으로"  else "브랜드로"), HtmlCompat.FROM_HTML_MODE_COMPACT)
        subTitle?.text = getString(
            R.string.store_detailed_frequenter_coupon_ask_content,
            if (popupType == 1) "매장"
            else if (popupType == 3) "브랜드&매장"  else "브랜드")
        content?.visibility =View.GONE
        btnCancel?.text = getString(R.string.text_com_14)
        btnOk?.text = getString(R.string.store_detailed_frequenter_coupon_ask_ok)
        // Uses the platform AlertDialog, while the like dialogs use the AppCompat builder.
        val dialog = AlertDialog.Builder(this, R.style.PermissionGuideTheme).setView(contentView).create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // Cancel undoes whatever the pending download turned on (the loading overlay for all
        // coupons, or the Lottie animation and touch block for one) and then shows a toast.
        btnCancel?.onClick {
            dialog.cancel()
            if (isAllCoupon) {
                showCouponLoading(false)
            } else {
                showCouponDownloading(lottieAnimationView, 0)
            }
            Toast.makeText(this, getString(R.string.store_detailed_frequenter_coupon_ask_cancel), Toast.LENGTH_SHORT).show()
        }
        btnOk?.onClick {
            dialog.dismiss()
            // Same request as the first attempt, with 1 in place of 0 to mark that the user
            // agreed.
            if (isAllCoupon) requestCouponDownloadAll(1)
            else requestCouponDownload(1, coupon, position, lottieAnimationView)
        }
    }

    /**
     * Shown after a successful download. popupType 10 gives a short one-button form; any other
     * value adds the push description and a second button whose OK turns push on.
     */
    private fun showCouponReleasedDialog(popupType: Int) {
        val contentView = View.inflate(this, R.layout.dialog_top_image_bottom_buttons, null)
        val image = contentView.findViewById<ImageView>(R.id.ivDlgIcon)
        val title = contentView.findViewById<TextView>(R.id.tvDlgTitle)
        val subTitle = contentView.findViewById<TextView>(R.id.tvDlgSubTitle)
        val content = contentView.findViewById<ConstraintLayout>(R.id.clDlgContentContainer)
        val contentDesc = contentView.findViewById<TextView>(R.id.tvDlgContent)
        val btnCancel = contentView.findViewById<TextView>(R.id.tvDlgCancelBtn)
        val btnOk = contentView.findViewById<TextView>(R.id.tvDlgOkBtn)
        // 10 is the only popup type treated as push already on.
        val pushOn = popupType == 10
        image?.setImageResource(R.drawable.svg_ic_img_coupon_pop_coupon)
        title?.text = HtmlCompat.fromHtml(getString(R.string.store_detailed_coupon_released_title), HtmlCompat.FROM_HTML_MODE_COMPACT)
        subTitle?.text = getString(R.string.store_detailed_coupon_released_sub_title_with_push)
        subTitle?.visibility = if (pushOn) View.GONE else View.VISIBLE
        contentDesc?.text = HtmlCompat.fromHtml(getString(R.string.push_setting_description), HtmlCompat.FROM_HTML_MODE_COMPACT)
        content?.visibility = if (pushOn) View.GONE else View.VISIBLE
        btnCancel?.text = getString(R.string.text_com_14)
        btnCancel?.visibility = if(!pushOn) View.VISIBLE else View.GONE
        btnOk?.text = getString(if (pushOn) R.string.text_com_1 else R.string.store_detailed_coupon_released_ok)
        val dialog = AlertDialog.Builder(this, R.style.PermissionGuideTheme).setView(contentView).create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        btnCancel?.onClick {
            dialog.dismiss()
        }
        btnOk?.onClick {
            dialog.dismiss()
            // Push is enabled only from the longer form; in the push-on form OK just closes the
            // dialog.
            if (!pushOn) requestPushUpdate()
        }
    }

    /**
     * Despite its name, this only hides the tooltip text and cancels its pending timer; callers
     * that want the panel closed set its state to HIDDEN themselves.
     */
    private fun hideCouponPanel() {
        findViewById<TextView>(R.id.tvCouponPanelFrequenterDescription)?.visibility = View.GONE
        // Guards calls that may arrive before initView has created the disposable.
        if (this::couponToolTipDisposable.isInitialized) {
            couponToolTipDisposable.clear()
        }
    }

    /**
     * Request result
     */
    override fun loadFranchiseHome(data: ResFranchiseHome?) {
        // A null payload shows the network error layer and leaves every other view untouched.
        if (data == null) {
            loadFranchiseHomeWitError()
            return
        }
        // Reset first; the coupon section and the banner sections below can only turn the area
        // back on, so it stays hidden when none of them has content.
        findViewById<ConstraintLayout>(R.id.clFranchiseHomeMoreInfo)?.visibility = View.GONE
        // Fallback colour code used when the brand has none or it fails
        // DisplayUtils.isValidHexCode; it is always used with a "#" prefix added below.
        var brandColorCode = "ff3333"
        data.brand?.let { brand ->
            if (!brand.color.isNullOrEmpty() && DisplayUtils.isValidHexCode(brand.color)) {
                // Stored without "#", so a brand colour "00aa55" is later parsed as "#00aa55" and,
                // for the coupon background, as "#1100aa55".
                brandColorCode = brand.color.toString()
            }
            brandLink = brand.link
            mainImageUrl = brand.mainImageUrl
            findViewById<TextView>(R.id.tvFranchiseHomeBrandName)?.text = brand.name
            brandName = brand.name
            findViewById<TextView>(R.id.tvFranchiseHomeToolbarTitle)?.text = brandName
            findViewById<TextView>(R.id.tvFranchiseHomeBrandName)?.visibility =
                if (!brand.name.isNullOrEmpty()) View.VISIBLE else View.GONE
            // The logo is loaded as a circle and only when a URL exists; with no URL,
            // brandLogoImgUrl stays null and the logo stays as the layout left it.
            if (brand.imageUrl.isNullOrEmpty().not()) {
                brandLogoImgUrl = brand.imageUrl
                Glide.with(this)
                    .load(brand.imageUrl)
                    .transform(CenterCrop(), CircleCrop())
                    .into(findViewById<ImageView>(R.id.ivFranchiseHomeBi))
                findViewById<ImageView>(R.id.ivFranchiseHomeBi)?.visibility = View.VISIBLE
            }
            // A nearby store that exists but has enableOrder other than 1 counts as no store,
            // although storeID still takes its ID below.
            nearStoreExisted = (brand.nearStore != null && brand.nearStore.enableOrder == 1)
            storeID = brand.nearStore?.ID ?: 0
            findViewById<TextView>(R.id.tvFranchiseHomeOrderTitle)?.text = getString(
                if (brand.nearStore != null && brand.nearStore.enableOrder == 1) R.string.franchise_home_order_my_village_store
                else R.string.franchise_home_request_near_store_title
            )
            // Orderable state: white title with dimmer distance text. Otherwise the title is
            // dimmed and the request-store message is white.
            findViewById<TextView>(R.id.tvFranchiseHomeOrderTitle)?.setTextColor(
                Color.parseColor(
                    if (brand.nearStore != null && brand.nearStore.enableOrder == 1) "#ffffff"
                    else "#80ffffff"
                )
            )
            findViewById<TextView>(R.id.tvFranchiseHomeOrderDistance)?.text =
                if (brand.nearStore != null && brand.nearStore.enableOrder == 1) brand.nearStore.distance
                else getString(R.string.franchise_home_request_near_store)
            findViewById<TextView>(R.id.tvFranchiseHomeOrderDistance)?.setTextColor(
                Color.parseColor(
                    if (brand.nearStore != null && brand.nearStore.enableOrder == 1) "#b3ffffff"
                    else "#ffffff"
                )
            )
            // For an orderable store the distance line hides when the distance is empty; in the
            // request form it always shows the request text.
            findViewById<TextView>(R.id.tvFranchiseHomeOrderDistance)?.visibility =
                if (brand.nearStore != null && brand.nearStore.enableOrder == 1) {
                    if (!brand.nearStore.distance.isNullOrEmpty()) View.VISIBLE else View.GONE
                } else {
                    View.VISIBLE
                }
            // Parsed from the validated or default code, so it always has six hex digits behind
            // the "#".
            val orderBtnBackgroundColor = Color.parseColor("#$brandColorCode")
            findViewById<MaterialCardView>(R.id.cvFranchiseHomeOrderButton)?.setCardBackgroundColor(orderBtnBackgroundColor)
            // Without a current address the order button is hidden, since both its paths need one.
            findViewById<MaterialCardView>(R.id.cvFranchiseHomeOrderButton)?.visibility =
                if (AddressManager.getCurrentAddress(this)?.address.isNullOrEmpty()) View.GONE
                else View.VISIBLE
            // Only the first two positions are used: index 0 fills the total rank and index 1 the
            // category rank, then the loop stops. An entry with a missing name or ranking skips
            // its slot, so it is not replaced by a later entry.
            brand.rankings?.let { rankings ->
                if (rankings.isNotEmpty()) {
                    for (i in rankings.indices) {
                        if (rankings[i].categoryName.isNullOrEmpty() || rankings[i].ranking.isNullOrEmpty()) continue
                        if (i == 0) {
                            findViewById<TextView>(R.id.tvFranchiseHomeRankTotal)?.text = HtmlCompat.fromHtml(
                                getString(
                                    R.string.franchise_home_rank,
                                    rankings[i].categoryName,
                                    rankings[i].ranking
                                ), HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                            findViewById<TextView>(R.id.tvFranchiseHomeRankTotal)?.visibility = View.VISIBLE
                        } else if (i == 1) {
                            findViewById<TextView>(R.id.tvFranchiseHomeRankCategory)?.text = HtmlCompat.fromHtml(
                                getString(
                                    R.string.franchise_home_rank,
                                    rankings[i].categoryName,
                                    rankings[i].ranking
                                ), HtmlCompat.FROM_HTML_MODE_COMPACT
                            )
                            findViewById<TextView>(R.id.tvFranchiseHomeRankCategory)?.visibility = View.VISIBLE
                            break
                        }
                    }
                }
            }
            // The container follows whether the list is empty, not whether any row passed the
            // check, so it can show with both rank views left as the layout set them.
            findViewById<ConstraintLayout>(R.id.clFranchiseHomeRankContainer)?.visibility = if (brand.rankings.isNullOrEmpty()) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tvFranchiseHomeReview)?.text = HtmlCompat.fromHtml(
                getString(
                    R.string.franchise_home_review,
                    brand.reviewScore,
                    CuppingUtil.setCountToStringWithLimit(brand.reviewCount)
                ), HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            // Review text is filled even for a count of 0 but shown only when the count is
            // positive.
            findViewById<TextView>(R.id.tvFranchiseHomeReview)?.visibility = if (brand.reviewCount > 0) View.VISIBLE else View.GONE
            likeCount = brand.likeCount
            findViewById<TextView>(R.id.tvFranchiseHomeCustomer)?.text = HtmlCompat.fromHtml(
                getString(
                    R.string.franchise_home_customer,
                    CuppingUtil.setCountToStringWithLimit(brand.likeCount)
                ), HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            // The separator dot appears only when both neighbours are visible: a review count
            // above 0 and a like count of at least 10.
            findViewById<ImageView>(R.id.ivFranchiseHomeCustomerDot)?.visibility = if (brand.reviewCount > 0 && brand.likeCount > 9) View.VISIBLE else View.GONE
            findViewById<TextView>(R.id.tvFranchiseHomeCustomer)?.visibility = if (brand.likeCount > 9) View.VISIBLE else View.GONE
            findViewById<ConstraintLayout>(R.id.clFranchiseHomeReviewAndCustomer)?.visibility = if (brand.reviewCount > 0 || brand.likeCount > 9) View.VISIBLE else View.GONE
            // This selected flag is the screen's like state; isFranchiseLike, the dialogs and
            // onBackPressed all read it back from here.
            findViewById<ImageView>(R.id.ivFranchiseHomeFavoriteBtn)?.isSelected = brand.isLike == 1
            findViewById<TextView>(R.id.tvFranchiseHomeFavoriteBtn)?.text = getString(
                if (brand.isLike == 1) R.string.franchise_home_favorite_btn_on_title
                else R.string.franchise_home_favorite_btn_title
            )
            findViewById<MaterialCardView>(R.id.cvFranchiseHomeFavoriteBtn)?.visibility = View.VISIBLE
            findViewById<MaterialCardView>(R.id.cvFranchiseHomeShareBtn)?.visibility = View.VISIBLE
            // Text is set now, but whether it shows is decided once the header has been laid out.
            findViewById<TextView>(R.id.tvFranchiseHomeLikeDescription)?.text = HtmlCompat.fromHtml(
                brand.likeDescription ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            findViewById<ConstraintLayout>(R.id.clFranchiseHomeHeader)?.visibility = View.VISIBLE
            // Description
            findViewById<ConstraintLayout>(R.id.clFranchiseHomeHeader)
                ?.viewTreeObserver
                ?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    // Runs once after the header is laid out: the description shows only when it
                    // is non-empty and the brand is not liked. The listener then removes itself so
                    // later layouts keep whatever state scrolling or liking has set.
                    override fun onGlobalLayout() {
                        findViewById<TextView>(R.id.tvFranchiseHomeLikeDescription)?.run {
                            if (!brand.likeDescription.isNullOrEmpty() &&
                                this@FranchiseHomeActivity.findViewById<ImageView>(R.id.ivFranchiseHomeFavoriteBtn)?.isSelected != true) {
                                visibility = View.VISIBLE
                            } else {
                                visibility = View.GONE
                            }
                        }
                        findViewById<ConstraintLayout>(R.id.clFranchiseHomeHeader)
                            ?.viewTreeObserver
                            ?.removeOnGlobalLayoutListener(this)
                    }
                })
            // The brand colour tint is applied once, on the first layout pass, and the listener is
            // removed right after.
            findViewById<TextView>(R.id.tvFranchiseHomeLikeDescription)
                ?.viewTreeObserver
                ?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        findViewById<TextView>(R.id.tvFranchiseHomeLikeDescription)?.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#$brandColorCode"))
                        findViewById<TextView>(R.id.tvFranchiseHomeLikeDescription)
                            ?.viewTreeObserver
                            ?.removeOnGlobalLayoutListener(this)
                    }
                })
        }
        //notice
        data.homeNotices?.let { list ->
            if (list.isNotEmpty()) {
                // One row is inflated per notice, with the header drawn in the brand colour;
                // clicking a row runs OpenLandingUrlAction for that notice.
                for (i in list) {
                    val layout = View.inflate(this, R.layout.item_franchise_notice, null)
                    val header = layout.findViewById<TextView>(R.id.tvFranchiseHomeNoticeHeader)
                    val subject = layout.findViewById<TextView>(R.id.tvFranchiseHomeNoticeSubject)
                    header?.text = i.header
                    header?.setTextColor(Color.parseColor("#$brandColorCode"))
                    subject?.text = i.subject
                    layout.onClick {
                        OpenLandingUrlAction(i, kotlin.jvm.internal.Ref.ObjectRef(), this).invoke()
                    }
                    findViewById<LinearLayout>(R.id.llFranchiseHomeNotice)?.addView(layout)
                }
            }
        }
        // Hidden when the list is null or empty, so no empty container shows.
        findViewById<LinearLayout>(R.id.llFranchiseHomeNotice)?.visibility = if (data.homeNotices.isNullOrEmpty()) View.GONE else View.VISIBLE
        //coupon
        data.coupon?.let { coupon ->
            findViewById<TextView>(R.id.tvFranchiseHomeCouponTitle)?.text = HtmlCompat.fromHtml(
                if (coupon.displayText.isNullOrEmpty()) {
                    // Used when the server sends no display text; either text goes through
                    // HtmlCompat.
                    getString(R.string.franchise_home_coupon_default_title)
                } else {
                    coupon.displayText.toString()
                },
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
            // Full brand colour for the card stroke.
            val couponStrokeColor = Color.parseColor("#$brandColorCode")
            // The "11" is put in front of the six-digit code as an alpha byte, giving a faint fill
            // of the same colour, for example "#11ff3333".
            val couponBackgroundColor = Color.parseColor("#11$brandColorCode")
            findViewById<MaterialCardView>(R.id.cvFranchiseHomeCoupon)?.strokeColor = couponStrokeColor
            findViewById<MaterialCardView>(R.id.cvFranchiseHomeCoupon)?.setCardBackgroundColor(couponBackgroundColor)
        }
        // The card and the more-info area show only when a coupon block exists with isDisplay ==
        // 1; colours are set even for a hidden card.
        findViewById<MaterialCardView>(R.id.cvFranchiseHomeCoupon)?.visibility =
            if (data.coupon != null && data.coupon.isDisplay == 1) View.VISIBLE else View.GONE
        findViewById<ConstraintLayout>(R.id.clFranchiseHomeMoreInfo)?.visibility =
            if (data.coupon != null && data.coupon.isDisplay == 1) View.VISIBLE else View.GONE
        //banner
        data.banners?.takeIf { it.isNotEmpty() }?.let { banners ->
            for (banner in banners) {
                // Banner groups are handled in list order; a type other than 1, 2 or 3 is skipped.
                when (banner.type) {
                    BANNER_MAIN -> {
                        // A main banner entry with no images falls back to the single default
                        // image.
                        if (!banner.image.isNullOrEmpty()) setupMainBannerPager(banner.image)
                        else addDefaultBanner()
                    }
                    BANNER_NORMAL -> {
                        if (!banner.image.isNullOrEmpty()) {
                            setupBannerPager(banner.image)
                            findViewById<ConstraintLayout>(R.id.clFranchiseHomeMoreInfo)?.visibility = View.VISIBLE
                        }
                    }
                    BANNER_RECOMMEND -> {
                        if (!banner.image.isNullOrEmpty()) {
                            // A lone recommend image with neither title nor subtitle is redrawn at
                            // a 1:0.985 ratio with its text area hidden, so the picture fills the
                            // card.
                            if (banner.image.size == 1 &&
                                (banner.image[0].title.isNullOrEmpty() && banner.image[0].subTitle.isNullOrEmpty())
                            ) {
                                findViewById<ImageView>(R.id.ivFranchiseHomeHeaderRecommended)?.let {
                                    val params = it.layoutParams as ConstraintLayout.LayoutParams
                                    params.dimensionRatio = "1:0.985"
                                    it.layoutParams = params
                                }
                                findViewById<ConstraintLayout>(R.id.clFranchiseHomeHeaderRecommendedContentContainer)?.visibility = View.GONE
                            }
                            // One image fills the single card; two or more go into a horizontal
                            // list, and each form hides the other.
                            if (banner.image.size == 1) {
                                findViewById<ImageView>(R.id.ivFranchiseHomeHeaderRecommended)?.let {
                                    requestManager
                                        .load(banner.image[0].url)
                                        .placeholder(R.drawable.img_store_noimage)
                                        .error(R.drawable.img_store_noimage)
                                        .into(it)
                                }
                                findViewById<TextView>(R.id.tvFranchiseHomeHeaderRecommended)?.text = banner.image[0].title
                                findViewById<TextView>(R.id.tvFranchiseHomeHeaderRecommendedSub)?.text = banner.image[0].subTitle
                                findViewById<TextView>(R.id.tvFranchiseHomeHeaderRecommended)?.visibility =
                                    if (!banner.image[0].title.isNullOrEmpty()) View.VISIBLE else View.GONE
                                findViewById<TextView>(R.id.tvFranchiseHomeHeaderRecommendedSub)?.visibility =
                                    if (!banner.image[0].subTitle.isNullOrEmpty()) View.VISIBLE else View.GONE
                                findViewById<ConstraintLayout>(R.id.cvFranchiseHomeHeaderRecommended)?.visibility = View.VISIBLE
                                findViewById<RecyclerView>(R.id.rvFranchiseHomeHeaderRecommended)?.visibility = View.GONE
                            } else {
                                findViewById<RecyclerView>(R.id.rvFranchiseHomeHeaderRecommended)?.apply {
                                    layoutManager = LinearLayoutManager(this@FranchiseHomeActivity, RecyclerView.HORIZONTAL, false)
                                    setHasFixedSize(true)
                                    adapter = FranchiseRecommendAdapter(
                                        this@FranchiseHomeActivity,
                                        banner.image,
                                        requestManager
                                    )
                                    visibility = View.VISIBLE
                                }
                                findViewById<ConstraintLayout>(R.id.cvFranchiseHomeHeaderRecommended)?.visibility = View.GONE
                            }
                            // The span covers characters 0 up to the brand name's length, so it
                            // colours the brand name only when the format string starts with it.
                            if (!brandName.isNullOrEmpty()) {
                                val content = getString(R.string.franchise_home_recommend_menu_title, brandName)
                                val contentWithSpan = SpannableString(content)
                                contentWithSpan.setSpan(
                                    ForegroundColorSpan(Color.parseColor("#$brandColorCode")),
                                    0,
                                    brandName?.length ?: 0,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                findViewById<TextView>(R.id.tvFranchiseHomeHeaderRecommendedTitle)?.text = contentWithSpan
                            } else {
                                findViewById<TextView>(R.id.tvFranchiseHomeHeaderRecommendedTitle)?.text =
                                    getString(R.string.franchise_home_recommend_menu_title_default)
                            }
                            findViewById<TextView>(R.id.tvFranchiseHomeHeaderRecommendedTitle)?.visibility = View.VISIBLE
                            findViewById<ConstraintLayout>(R.id.clFranchiseHomeMoreInfo)?.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // If no main banner group filled the pager, the default single image is used so the
            // header is never blank.
            val count = findViewById<ViewPager2>(R.id.vpFranchiseHomeMainBanner)?.adapter?.itemCount ?: 0
            if (count == 0) addDefaultBanner()
        } ?: run {
            addDefaultBanner()
            findViewById<ScrollingPagerIndicator>(R.id.spiFranchiseHomeMainBanner)?.visibility = View.GONE
            findViewById<MaterialCardView>(R.id.cvFranchiseHomeBanners)?.visibility = View.GONE
            findViewById<TextView>(R.id.tvFranchiseHomeHeaderRecommendedTitle)?.visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvFranchiseHomeHeaderRecommended)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cvFranchiseHomeHeaderRecommended)?.visibility = View.GONE
        }
        // tab layout
        findViewById<ConstraintLayout>(R.id.clFranchiseHomeTabContainer)?.visibility = View.VISIBLE
        val franchise = getString(R.string.franchise_home_tab_menu)
        val menu = getString(R.string.franchise_home_tab_store)
        // The screen opens on the fragment tagged with the menu tab string, with tab 0 in bold.
        showTabFragment(franchise, menu)
        updateTabTypeface(0)
    }

    /**
     * Shows the error layer and lets ResponseHandler react to the API result code.
     */
    override fun loadFranchiseHomeWithResult(resultON: ApiResult?) {
        findViewById<View>(R.id.incFranchiseHomeNetworkError)?.visibility = View.VISIBLE
        ResponseHandler.setResult(this, resultON)
    }

    override fun loadFranchiseHomeWitError() {
        findViewById<View>(R.id.incFranchiseHomeNetworkError)?.visibility = View.VISIBLE
    }

    /**
     * Updates the like button and the local count first, then builds the toast text from the
     * server's like info when it has any.
     */
    override fun loadFranchiseLike(isLiked: Boolean, likeInfo: StoreLikeInfo?) {
        updateLikeState(isLiked)
        // Text rules: a default by state; a non-empty likeTitle replaces it; a non-empty
        // likeContent is appended on a new line after the title, as "title\ncontent", or replaces
        // the text when there is no title.
        var resultText = if (isLiked) {
            getString(R.string.franchise_home_like_toast_title)
        } else {
            getString(R.string.frequenter_stores_franchise_unfrequenter_result)
        }
        likeInfo?.let {
            if (!it.likeTitle.isNullOrEmpty()) {
                resultText = it.likeTitle.toString()
            }
            if (!it.likeContent.isNullOrEmpty()) {
                resultText = if (it.likeTitle.isNullOrEmpty()) {
                    it.likeContent.toString()
                } else {
                    "$resultText\n${it.likeContent}"
                }
            }
        }
        Toast.makeText(this, resultText, Toast.LENGTH_SHORT).show()
    }

    override fun loadNearStoreOpen() {
        showNearStoreDialog()
    }

    /**
     * Records push as on in preferences and in the Appboy user attribute, then shows the server
     * message.
     */
    override fun loadPushUpdate(data: BaseResponse<Any>) {
        PreferenceStore.setPreferencesInt(this, "ENABLE_PUSH", 1)
        Appboy.getInstance(this).currentUser?.setCustomUserAttribute("Push_Status", "ON")
        Toast.makeText(this, data.result?.message, Toast.LENGTH_LONG).show()
    }

    /**
     * A null payload or an empty coupon list shows the empty view; otherwise a new adapter is
     * attached, and the presenter is passed to it.
     */
    override fun loadCouponList(data: ReleasableCoupons?) {
        data?.let {
            if (it.coupons.isNullOrEmpty()) {
                findViewById<ConstraintLayout>(R.id.clCouponPanelEmpty)?.visibility = View.VISIBLE
            } else {
                findViewById<RecyclerView>(R.id.rvCouponPanel)?.apply {
                    couponListAdapter = CouponPanelAdapter(
                        this@FranchiseHomeActivity,
                        it.coupons!!,
                        presenter
                    )
                    adapter = couponListAdapter
                }
                // 자주 가는 매장일 경우 보여주는 문구
                val frequenterDescription = it.toolTipText
                // The tooltip appears only when the server sends text for it.
                findViewById<TextView>(R.id.tvCouponPanelFrequenterDescription)?.text = HtmlCompat.fromHtml(
                    if (frequenterDescription.isNullOrEmpty()) "" else it.toolTipText.toString(),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
                findViewById<TextView>(R.id.tvCouponPanelFrequenterDescription)?.visibility =
                    if (frequenterDescription.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (!frequenterDescription.isNullOrEmpty()) {
                    // After 3 seconds the tooltip hides itself on the main thread; closing the
                    // panel first clears the timer through hideCouponPanel.
                    couponToolTipDisposable.add(
                        Observable.timer(3, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                hideCouponPanel()
                            }
                    )
                }
                // isAllDown == 1 disables the download-all button and shows its completed title.
                updateDownloadAllButton(it.isAllDown == 1)
                findViewById<ConstraintLayout>(R.id.clCouponPanelAllContainer)?.visibility = View.VISIBLE
            }
        } ?: run {
            findViewById<ConstraintLayout>(R.id.clCouponPanelEmpty)?.visibility = View.VISIBLE
        }
    }

    /**
     * A non-null payload means the server wants consent first; a null one just removes the loading
     * overlay.
     */
    override fun loadCouponAllDownloadWithPopup(data: ResDeliveryStoreCouponDownload?) {
        if (data != null) {
            showCouponAskDialog(true, null, 0, null, data.popupType)
        } else {
            showCouponLoading(false)
        }
    }

    /**
     * Same branching as the download-all case, but on failure it stops that row's animation and
     * lifts the touch block.
     */
    override fun loadCouponDownloadWithPopup(
        data: ResDeliveryStoreCouponDownload?, coupon: ReleasableCoupon?,
        position: Int, lottieAnimationView: LottieAnimationView?
    ) {
        if (data != null) {
            showCouponAskDialog(false, coupon, position, lottieAnimationView, data.popupType)
        } else {
            showCouponDownloading(lottieAnimationView, 0)
        }
    }

    /**
     * Marks every row downloaded and disables the download-all button, then clears the touch block
     * set by showCouponDownloading.
     */
    override fun loadCouponAllDownloaded(data: ResDeliveryStoreCouponDownload?) {
        if (!this::couponListAdapter.isInitialized) return
        couponListAdapter.setAllCouponDownloaded()
        updateDownloadAllButton(true)
        allCouponDownloaded = true
        couponDownloading = false
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        data?.let {
            // A download can also like the brand on the server. The button follows when isLike ==
            // 1 and it is not on yet, so the local count is raised only once.
            if (it.isLike == 1 && !isFranchiseLike()) updateLikeState(true)
            showCouponReleasedDialog(it.popupType)
        }
    }

    /**
     * Marks only the row at position as issued, and disables the download-all button if that was
     * the last coupon left.
     */
    override fun loadCouponDownloaded(data: ResDeliveryStoreCouponDownload?, position: Int) {
        if (!this::couponListAdapter.isInitialized) return
        couponListAdapter.setCouponIssued(position, 1)
        couponListAdapter.notifyItemChanged(position)
        updateDownloadAllButton(couponListAdapter.isAllCouponDownloaded())
        allCouponDownloaded = true
        couponDownloading = false
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        data?.let {
            // As in the download-all case, the like button follows a server-side like only when it
            // is not already on, so likeCount goes up once.
            if (it.isLike == 1 && !isFranchiseLike()) updateLikeState(true)
            showCouponReleasedDialog(it.popupType)
        }
    }

    /**
     * Hands any API result to ResponseHandler with no other change on screen.
     */
    override fun loadResultCode(result: ApiResult?) {
        ResponseHandler.setResult(this, result)
    }

    override fun loadErrorMessage(e: Throwable) {
        // The dialog's callback does nothing, so the user stays on this screen after the error.
        ErrorDialog.showErrorMessage(this, null) {}
    }

    /**
     * Clearing the three disposables stops the banner intervals and the tooltip timer before the
     * views go away.
     */
    override fun onDestroy() {
        if (::mainBannerDisposable.isInitialized) mainBannerDisposable.clear()
        if (::bannerDisposable.isInitialized) bannerDisposable.clear()
        if (::couponToolTipDisposable.isInitialized) couponToolTipDisposable.clear()
        super.onDestroy()
    }

    /**
     * UI
     */
    private fun setupBannerPager(imageList: ArrayList<ResBannersImage>) {
        // Auto-swipe runs only for two or more images; a single image gets a static pager.
        val isAutoSwipe: Boolean
        val bannerToShow = arrayListOf<ResBannersImage>()
        // With images [A, B, C], bannerToShow becomes [C, A, B, C, A]: the copies at each end let
        // a swipe past either edge land on a matching picture before the jump back.
        if (imageList.size > 1) {
            isAutoSwipe = true
            bannerToShow.add(imageList.last())
            bannerToShow.addAll(imageList)
            bannerToShow.add(imageList.first())
            findViewById<ScrollingPagerIndicator>(R.id.spiFranchiseHomeBanner)?.visibility = View.VISIBLE
        } else {
            isAutoSwipe = false
            bannerToShow.addAll(imageList)
            findViewById<ScrollingPagerIndicator>(R.id.spiFranchiseHomeBanner)?.visibility = View.GONE
        }
        // The dot count uses the real image count, not the padded list, so the example above shows
        // 3 dots.
        findViewById<ScrollingPagerIndicator>(R.id.spiFranchiseHomeBanner)?.setDotCount(imageList.size)
        findViewById<ViewPager2>(R.id.vpFranchiseHomeBanner)?.apply {
            adapter = FranchiseHomeBannerAdapter(
                this@FranchiseHomeActivity,
                bannerToShow,
                requestManager
            )
            // With one page, the overscroll glow of the ViewPager2's inner RecyclerView is turned
            // off.
            if (imageList.size <= 1) {
                (getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (isAutoSwipe) {
                        // Maps a padded position to its real dot: with 3 images, position 1 gives
                        // 0, position 4 (the copy of A) gives (4 - 1 + 3) % 3 = 0, and position 0
                        // (the copy of C) gives 2.
                        this@FranchiseHomeActivity.findViewById<ScrollingPagerIndicator>(R.id.spiFranchiseHomeBanner)
                            ?.setCurrentPosition((position - 1 + imageList.size) % imageList.size)
                        // Each selection restarts the 3-second interval, so the next automatic
                        // move comes a full period after any page change.
                        startBannerAutoScroll(bannerToShow)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (!isAutoSwipe) return
                    when (state) {
                        // Jump from the padding copies back to the real first/last item
                        ViewPager2.SCROLL_STATE_IDLE -> when (currentItem) {
                            // For [C, A, B, C, A], landing on index 0 jumps to index 3, the real
                            // C.
                            0 -> setCurrentItem(bannerToShow.size - 2, false)
                            bannerToShow.size - 1 -> setCurrentItem(1, false)
                        }
                        // A drag stops the interval; the next page selection starts it again.
                        ViewPager2.SCROLL_STATE_DRAGGING -> stopBannerAutoScroll()
                    }
                }
            })
            if (isAutoSwipe) {
                // Starts on the first real item, past the leading copy.
                setCurrentItem(1, false)
            }
        }
        findViewById<MaterialCardView>(R.id.cvFranchiseHomeBanners)?.visibility = View.VISIBLE
    }

    /**
     * Same padding, dot mapping and auto-scroll rules as setupBannerPager, but for the main pager,
     * and it does not change any card visibility.
     */
    private fun setupMainBannerPager(imageList: ArrayList<ResBannersImage>) {
        val isAutoSwipe: Boolean
        val bannerToShow = arrayListOf<ResBannersImage>()
        if (imageList.size > 1) {
            isAutoSwipe = true
            bannerToShow.add(imageList.last())
            bannerToShow.addAll(imageList)
            bannerToShow.add(imageList.first())
            findViewById<ScrollingPagerIndicator>(R.id.spiFranchiseHomeMainBanner)?.visibility = View.VISIBLE
        } else {
            isAutoSwipe = false
            bannerToShow.addAll(imageList)
            findViewById<ScrollingPagerIndicator>(R.id.spiFranchiseHomeMainBanner)?.visibility = View.GONE
        }
        findViewById<ScrollingPagerIndicator>(R.id.spiFranchiseHomeMainBanner)?.setDotCount(imageList.size)
        findViewById<ViewPager2>(R.id.vpFranchiseHomeMainBanner)?.apply {
            adapter = FranchiseHomeMainBannerAdapter(
                this@FranchiseHomeActivity,
                bannerToShow,
                requestManager
            )
            if (imageList.size <= 1) {
                (getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
            }
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (isAutoSwipe) {
                        this@FranchiseHomeActivity.findViewById<ScrollingPagerIndicator>(R.id.spiFranchiseHomeMainBanner)
                            ?.setCurrentPosition((position - 1 + imageList.size) % imageList.size)
                        startMainBannerAutoScroll(bannerToShow)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (!isAutoSwipe) return
                    when (state) {
                        // Jump from the padding copies back to the real first/last item
                        ViewPager2.SCROLL_STATE_IDLE -> when (currentItem) {
                            0 -> setCurrentItem(bannerToShow.size - 2, false)
                            bannerToShow.size - 1 -> setCurrentItem(1, false)
                        }
                        ViewPager2.SCROLL_STATE_DRAGGING -> stopMainBannerAutoScroll()
                    }
                }
            })
            if (isAutoSwipe) {
                setCurrentItem(1, false)
            }
        }
    }

    /**
     * Builds the one-image list from mainImageUrl, which may still be null, and shows it without
     * auto-swipe or dots.
     */
    private fun addDefaultBanner() {
        val imageList = arrayListOf<ResBannersImage>()
        imageList.add(
            ResBannersImage().apply { url = mainImageUrl }
        )
        setupMainBannerPager(imageList)
    }

    /**
     * Clears any running interval first, then moves the main pager one page every 3 seconds,
     * starting 3 seconds from now; ticks are observed on the main thread because they change
     * views.
     */
    fun startMainBannerAutoScroll(imageList: ArrayList<ResBannersImage>) {
        stopMainBannerAutoScroll()
        mainBannerDisposable.add(
            Observable.interval(3, 3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    scrollMainBanner(imageList)
                }
        )
    }

    /**
     * Same as the main banner version, for the lower banner pager.
     */
    fun startBannerAutoScroll(imageList: ArrayList<ResBannersImage>) {
        stopBannerAutoScroll()
        bannerDisposable.add(
            Observable.interval(3, 3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    scrollBanner(imageList)
                }
        )
    }

    /**
     * The next index is (current + 1) % size of the padded list, so with 5 entries index 3 moves
     * to 4, and the idle jump then resets it to 1. If the pager is missing, nothing is set.
     */
    private fun scrollMainBanner(imageList: ArrayList<ResBannersImage>) {
        findViewById<ViewPager2>(R.id.vpFranchiseHomeMainBanner)?.currentItem =
            ((findViewById(R.id.vpFranchiseHomeMainBanner) as ViewPager2?)?.currentItem?.plus(1) ?: 0) % imageList.size
    }

    private fun scrollBanner(imageList: ArrayList<ResBannersImage>) {
        findViewById<ViewPager2>(R.id.vpFranchiseHomeBanner)?.currentItem =
            ((findViewById(R.id.vpFranchiseHomeBanner) as ViewPager2?)?.currentItem?.plus(1) ?: 0) % imageList.size
    }

    /**
     * Safe to call before initView because of the initialization check.
     */
    fun stopMainBannerAutoScroll() {
        if (::mainBannerDisposable.isInitialized) {
            mainBannerDisposable.clear()
        }
    }

    fun stopBannerAutoScroll() {
        if (::bannerDisposable.isInitialized) {
            bannerDisposable.clear()
        }
    }

    /**
     * Public so that callers outside this class can open or close the app bar.
     */
    fun setAppbarStatus(expand: Boolean) {
        findViewById<AppBarLayout>(R.id.ablFranchiseHome)?.setExpanded(expand)
    }

    /**
     * Changes the like state on screen only; the server call has already happened in the caller.
     */
    private fun updateLikeState(isLike: Boolean) {
        findViewById<ImageView>(R.id.ivFranchiseHomeFavoriteBtn)?.isSelected = isLike
        // Moves by one per call, so a call with the state already set would count twice; download
        // callbacks avoid that by checking isFranchiseLike first.
        likeCount = if (isLike) likeCount + 1 else likeCount - 1
        findViewById<TextView>(R.id.tvFranchiseHomeCustomer)?.apply {
            if (visibility == View.VISIBLE) {
                // Only rewritten while visible, so a customer line hidden for 9 or fewer likes
                // stays hidden even once the count passes 9. Above 9999 the text shows "9999+".
                text = HtmlCompat.fromHtml(
                    getString(
                        R.string.franchise_home_customer,
                        if (likeCount > 9999) "9999+" else CuppingUtil.convertNumberToDecimalFormat(likeCount.toString())
                    ),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }
        }
        findViewById<TextView>(R.id.tvFranchiseHomeFavoriteBtn)?.text = getString(
            if (isLike) R.string.franchise_home_favorite_btn_on_title
            else R.string.franchise_home_favorite_btn_title
        )
        // A new like hides the like description; removing a like does not bring it back.
        if (isLike) {
            findViewById<TextView>(R.id.tvFranchiseHomeLikeDescription)?.visibility = View.GONE
        }
    }

    /**
     * Reads the like state from the button's selected flag; false when the view is missing.
     */
    fun isFranchiseLike(): Boolean {
        return findViewById<ImageView>(R.id.ivFranchiseHomeFavoriteBtn)?.isSelected ?: false
    }

    /**
     * 1 starts a download, which blocks every touch on the window and plays the row's Lottie
     * animation; any other value cancels that.
     */
    override fun showCouponDownloading(lottieAnimationView: LottieAnimationView?, downloading: Int) {
        couponDownloading = downloading == 1
        if (downloading == 1) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            lottieAnimationView?.run {
                // Both listeners remove themselves when the animation ends, so they do not pile up
                // over repeated downloads on the same view.
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        removeAllAnimatorListeners()
                    }
                })
                addAnimatorUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
                    if (animation.animatedFraction >= 1f) {
                        removeAllUpdateListeners()
                    }
                })
                playAnimation()
            }
        } else {
            // Resets the animation to frame 0, so the row looks as before the tap.
            lottieAnimationView?.cancelAnimation()
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            lottieAnimationView?.frame = 0
        }
    }

    /**
     * Walks the TabLayout's first child, which holds one view per tab, and makes the text of the
     * tab at position bold and every other tab's text normal; unlike the rest of the class, a
     * missing TabLayout here throws.
     */
    private fun updateTabTypeface(position: Int) {
        val viewGroup = findViewById<TabLayout>(R.id.tlFranchiseHome).getChildAt(0) as ViewGroup
        (0 until viewGroup.childCount).forEach { index ->
            (viewGroup.getChildAt(index) as ViewGroup).run {
                (0 until childCount).forEach { i ->
                    val view = getChildAt(i)
                    if (view is TextView) {
                        val tabTextView = view
                        // Selected text keeps its current typeface in bold; the others get the
                        // default family in normal style.
                        tabTextView.setTypeface(
                            if (index == position) tabTextView.typeface else null,
                            if (index == position) Typeface.BOLD else Typeface.NORMAL
                        )
                    }
                }
            }
        }
    }

    /**
     * Showing the overlay loads the loading GIF each time; hiding it only changes visibility.
     */
    override fun showCouponLoading(show: Boolean) {
        if (show) {
            findViewById<ImageView>(R.id.ivCouponLoading)?.let {
                Glide
                    .with(this)
                    .asGif()
                    .load(R.drawable.loading)
                    .into(it)
            }
            findViewById<ConstraintLayout>(R.id.clLoadingContainer)?.visibility = View.VISIBLE
        } else {
            findViewById<ConstraintLayout>(R.id.clLoadingContainer)?.visibility = View.GONE
        }
    }

    /**
     * Disables the whole download-all area when downloaded is true and switches its title to the
     * completed form.
     */
    private fun updateDownloadAllButton(downloaded: Boolean) {
        findViewById<ConstraintLayout>(R.id.clCouponPanelAllBtn)?.isEnabled = !downloaded
        findViewById<TextView>(R.id.tvCouponPanelAllTitle)?.text = getString(
            if (downloaded) R.string.store_detailed_coupon_download_all_completed
            else R.string.store_detailed_coupon_download_all
        )
    }

    /**
     * Activity Result
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful login started from the coupon card reaches this; it opens the panel
        // and sets the flag that makes the panel listener load the list.
        if (requestCode == REQUEST_COUPON_LOGIN && resultCode == Activity.RESULT_OK) {
            openCouponPanelOnResume = true
            findViewById<SlidingUpPanelLayout>(R.id.splFranchiseHomeRoot)?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
        }
    }

    override fun onBackPressed() {
        // Back does nothing while a coupon download is in progress, matching the touch block on
        // the window.
        if (couponDownloading) return
        // An open coupon panel is closed first; the screen itself closes only on the next back
        // press.
        if (findViewById<SlidingUpPanelLayout>(R.id.splFranchiseHomeRoot)?.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            findViewById<SlidingUpPanelLayout>(R.id.splFranchiseHomeRoot)?.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
            hideCouponPanel()
        } else {
            // From the frequenter list, RESULT_OK means the brand ended up unliked; from anywhere
            // else, it means at least one coupon was downloaded.
            if (fromFrequenterBrandList) {
                if (findViewById<ImageView>(R.id.ivFranchiseHomeFavoriteBtn)?.isSelected == false) {
                    setResult(Activity.RESULT_OK)
                }
            } else if (allCouponDownloaded) {
                setResult(Activity.RESULT_OK)
            }
            super.onBackPressed()
        }
    }

    /**
     * Tooltip first, then a first-attempt single download (type 0) for the tapped row.
     */
    override fun onCouponItemClicked(data: ReleasableCoupon, position: Int, lottieAnimationView: LottieAnimationView?) {
        hideCouponPanel()
        requestCouponDownload(0, data, position, lottieAnimationView)
    }

    companion object {
        /**
         * Extra key for the brand id, which initData reads as a String.
         */
        const val ID_BRAND = "ID_BRAND"
        /**
         * Used both as the login request code and as the REQUEST_CODE extra sent to the login
         * screen.
         */
        const val REQUEST_COUPON_LOGIN = 80
        /**
         * Extra key for the flag that changes the back-press result rule.
         */
        const val KEY_FROM_FREQUENTER_BRAND_LIST = "KEY_FROM_FREQUENTER_BRAND_LIST"
        /**
         * Banner type values matched against banner.type in loadFranchiseHome: 1 main pager, 2
         * lower pager, 3 recommend area.
         */
        const val BANNER_MAIN = 1
        const val BANNER_NORMAL = 2
        const val BANNER_RECOMMEND = 3
    }
}

/*
 * Runs the home screen: it loads the home list through the presenter, shows the saved address in
 * the toolbar, keeps the cart badge up to date and drives a chain of startup popups. The chain
 * starts when gotoDeepLink is invoked. A pending deep link is opened first; then checkMemberStatus
 * runs, then showPopup walks APP_UPDATE, FREQUENTER, EVENT and REVIEW in that order. Each step
 * either opens a dialog or activity whose result resumes the chain, or falls through to the next
 * step. The fields latitude, longitude and loginState are snapshots that onResume and
 * onHiddenChanged compare against stored values to decide whether to reload. eventPopup and
 * reviewInfo carry data from the point where a popup activity is started to its onActivityResult
 * branch.
 */
package com.renrito.cupping.screen.home.main

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.BaseWebViewActivity
import com.renrito.cupping.core.delivery.cart.CartStorage
import com.renrito.cupping.core.delivery.ui.cart.DeliveryCartActivity
import com.renrito.cupping.core.member.DormancyActivity
import com.renrito.cupping.core.member.DormancyPwActivity
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.extension.safeStartAct
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.home.adapter.HomeListAdapter
import com.renrito.cupping.gatealarm.mvp.HomePresenter
import com.renrito.cupping.gatealarm.mvp.HomePresenterImpl
import com.renrito.cupping.gatealarm.mvp.HomeView
import com.renrito.cupping.template.data.ListItem
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.AppUpdate
import com.renrito.cupping.network.response.MemberInfo
import com.renrito.cupping.network.response.ResPopup
import com.renrito.cupping.network.response.ResAlarm
import com.renrito.cupping.network.response.ReviewOrderInfo
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.screen.delivery.address.search.activity.AddressSearchActivity
import com.renrito.cupping.screen.home.eventpopup.activity.EventPopupActivity
import com.renrito.cupping.screen.home.review.activity.ReviewPopupRatingActivity
import com.renrito.cupping.screen.home.review.activity.ReviewPopupReviewActivity
import com.renrito.cupping.screen.storesearch.activity.StoreSearchActivity
import com.renrito.cupping.util.DeepLinks
import com.renrito.cupping.util.CuppingUtil
import com.renrito.cupping.util.PreferenceStore

import kotlinx.android.synthetic.main.fragment_home.*

import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 홈 화면 Fragment
 */
class HomeFragment : BaseFragment<HomePresenter>(), HomeView {

    // ++ Main
    private var deepLink: String? = null
    // ++ Common
    private var glideManager: RequestManager? = null

    // ++ Home
    private var adapter: HomeListAdapter? = null
    /**
     * Set by showEventPopup and read in the REQUEST_EVENT_POPUP branch for its landingUrl. It is
     * cleared there whatever the result, so a later result cannot reuse it.
     */
    private var eventPopup: ResPopup? = null
    /**
     * Holds the order under review across the two review steps: rating first, then the written
     * review. It is cleared when the rating is skipped, when the rating returns no point, and
     * after the review step returns.
     */
    private var reviewInfo: ReviewOrderInfo? = null
    /**
     * Last IS_LOGIN value this fragment acted on. It is seeded in initData, so the first onResume
     * sees no login change; checkLoginChanged overwrites it whenever it reports a change.
     */
    private var loginState: Int = 0

    /**
     * Reads the deep link stored by newInstance under "deeplink". It then snapshots the login flag
     * so later visits can detect a login or logout that happened elsewhere.
     */
    override fun initData() {
        arguments?.run {
            deepLink = getString("deeplink")
        }

        context?.let {
            loginState = PreferenceStore.getPreferencesInt(it, "IS_LOGIN")
        }
    }
    override fun getLayoutRes(): Int = R.layout.fragment_home

    /**
     * The presenter must be attached before requestHomeIfOnline, which calls
     * presenter.requestHome. updateAddress must run before the request so that latitude and
     * longitude hold the saved address rather than the defaults.
     */
    override fun initView() {
        val presenter = HomePresenterImpl()
        presenter.setView(this)      // View 연결
        setPresenter(presenter)      // Presenter 연결

        // ++ Common
        glideManager = Glide.with(this)

        /**
         * Main
         */
        updateAddress()
        setupListeners()

        /**
         * Home
         */
        setupRecyclerView()
        // The first load uses (true, true). Favorite and frequenter changes use the same pair,
        // address changes and reload use (true, false), and pull-to-refresh uses (false, false).
        requestHomeIfOnline(true, true)
    }

    // ++ Main
    override fun gotoAlarmDetail(data: ResAlarm) {
        // Opens the alarm's url in BaseWebViewActivity under the "url" extra; nothing opens while
        // the fragment has no context.
        context?.let { it ->
            val act = Intent(context, BaseWebViewActivity::class.java)
            act.putExtra("url", data.url)
            startActivity(act)
        }
    }

    /**
     * Entry point of the startup popup chain. A deep link is consumed once by setting it to null,
     * and its return arrives as REQUEST_DEEP_LINK_FROM_HOME_INIT, which then runs
     * checkMemberStatus. Without a deep link the member check runs at once. With no context,
     * deepLink is kept and nothing happens.
     */
    override fun gotoDeepLink() {
        if (!deepLink.isNullOrEmpty()) {
            context?.let {
                // url 기반 이동일 경우 - deeplink 분석하여 딥링크 보내준다.
                DeepLinks.setDeepLink(it, deepLink, REQUEST_DEEP_LINK_FROM_HOME_INIT, this)
                deepLink = null
            }
        } else {
            checkMemberStatus()
        }
    }

    override fun gotoWebBrowser(url: String?) {
        context?.let {
            // The url is URL-decoded as UTF-8 before parsing, so callers pass it percent-encoded;
            // the launch goes through safeStartAct.
            it.safeStartAct(it, Intent(Intent.ACTION_VIEW, Uri.parse(URLDecoder.decode(url, "UTF-8"))))
        }
    }

    /**
     * Same launch as gotoAlarmDetail, but for a plain url string.
     */
    override fun gotoWebView(url: String?) {
        context?.let { it ->
            val act = Intent(context, BaseWebViewActivity::class.java)
            act.putExtra("url", url)
            startActivity(act)
        }
    }

    // ++ Home
    override fun loadConvertToFrequenterStores() {
        // Called after the frequenter conversion request, so the list reloads with the same flags
        // as the first load.
        requestHomeIfOnline(true, true)
    }

    /**
     * Stops the refresh spinner and shows the generic error dialog with an empty dismiss action;
     * the throwable itself is not shown.
     */
    override fun loadErrorMessage(e: Throwable) {
        srlHomeRefreshContainer?.isRefreshing = false

        context?.let {
            ErrorDialog.showErrorMessage(it, null, {})
        }
    }

    override fun loadFavoriteStoreRemoval() {
        requestHomeIfOnline(true, true)
    }

    /**
     * Every load builds a fresh HomeListAdapter instead of updating the old one, and it hides the
     * to-top button because the new list starts at position 0. If glideManager is null the adapter
     * becomes null and the list is emptied.
     */
    override fun loadHome(data: ArrayList<ListItem>) {
        srlHomeRefreshContainer?.isRefreshing = false
        ivHomeBottomToTop?.visibility = View.GONE

        context?.let {
            adapter = glideManager?.let { Glide ->
                HomeListAdapter(it, data, presenter, Glide)
            }
            rvHomeContents?.adapter = adapter
        }
    }

    /**
     * Stops the spinner and hands the API result to ResponseHandler for its own handling.
     */
    override fun loadResultCode(result: ApiResult?) {
        srlHomeRefreshContainer?.isRefreshing = false

        context?.let {
            ResponseHandler.setResult(it, result)
        }
    }

    /**
     * Dispatches on the request code. Several branches exist only to resume the popup chain at the
     * right step once a launched screen returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 주소 변경
            REQUEST_SEARCH_ADDRESS -> {
                // Reloads only when the stored address coordinates differ from the ones in use;
                // checkAddressChanged also refreshes the toolbar title.
                if (checkAddressChanged()) {
                    requestHomeIfOnline(true, false)
                }
            }
            REQUEST_EVENT_POPUP -> {
                // With OK and a non-empty landing URL the deep link opens, and its return
                // (REQUEST_DEEP_LINK_EVENT_POPUP) moves on to the review popup. In every other
                // case the chain goes straight to the review popup.
                if (resultCode == Activity.RESULT_OK && !eventPopup?.landingUrl.isNullOrEmpty()) {
                    context?.let { context ->
                        eventPopup?.landingUrl?.let {
                            if (it.isNotEmpty()) {
                                DeepLinks.setDeepLink(context, it, REQUEST_DEEP_LINK_EVENT_POPUP, this)
                            }
                        }
                    }
                } else {
                    showPopup(POPUP_REVIEW)
                }
                eventPopup = null
            }
            // 리뷰 평점
            REQUEST_REVIEW_POPUP_RATING -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra or a rating of 0 counts as "no rating". The overlay is
                    // hidden and the review flow ends without the second step.
                    val point = data?.getIntExtra("reviewRatingPoint", 0)
                    if (point != null && point != 0) {
                        // Opens the written-review step for the same order, passing on the chosen
                        // point, for example 4.
                        showReviewPopup(false, reviewInfo, point)
                    } else {
                        viewHomeReviewBG?.visibility = View.GONE
                        reviewInfo = null
                    }
                } else {
                    viewHomeReviewBG?.visibility = View.GONE
                    reviewInfo = null
                }
            }
            // 리뷰 상세
            REQUEST_REVIEW_POPUP_REVIEW -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Both outcomes fade the overlay out; only an OK result also slides in the
                    // completion toast once the fade ends.
                    hideReviewBackground(true)
                } else {
                    hideReviewBackground(false)
                }
                reviewInfo = null
            }
            // 장기 미접속자 - 휴면
            REQUEST_MEMBER_SLEEP -> {
                // Runs the member check again. If the stored MEMBER still reports dormancy, the
                // same activity opens again; otherwise the chain moves on.
                checkMemberStatus()
            }
            // 장기 미접속자 - 90일 비밀번호변경
            REQUEST_MEMBER_90_PW -> {
                // Same re-check as after dormancy; the password screen repeats until isValidAuth
                // is no longer 0.
                checkMemberStatus()
            }
            // 앱 업데이트 확인 다이얼로그 이후
            REQUEST_APP_UPDATE -> {
                // The update payload was already deleted when its dialog opened, so the chain
                // resumes at the frequenter step.
                showPopup(POPUP_FREQUENTER)
            }
            REQUEST_DEEP_LINK_FROM_HOME_INIT -> {
                // Once the start-up deep link returns, the chain goes on with the member check.
                checkMemberStatus()
            }
            REQUEST_DEEP_LINK_EVENT_POPUP -> {
                // After the event popup's landing page returns, the chain ends at the review step.
                showPopup(POPUP_REVIEW)
            }
        }
    }

    /**
     * Covers the fragment being shown again through show/hide, which does not call onResume; the
     * check repeats the one in onResume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 상태값 변경이 있는 경우에만 갱신한다.
        if (!hidden && checkStateChanged()) {
            context?.let {
                // A pending LIKE_POPUP flag shows the conversion dialog instead of reloading.
                // Either dialog button sends a request whose presenter callback
                // (loadConvertToFrequenterStores or loadFavoriteStoreRemoval) reloads the list.
                if (PreferenceStore.getPreferencesBoolean(it, "LIKE_POPUP")) {
                    showFrequenterDialog()
                } else {
                    requestHomeIfOnline(true, true)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // 카트 갯수 갱신
        context?.let {
            // The badge shows only when the user is logged in (IS_LOGIN == 1) and the cart is not
            // empty. For example, 3 items use the first badge background and 12 items use the
            // second, wider one.
            val cartCount = CartStorage.getCartCount(it)
            incHomeCart?.setVisibility(if (PreferenceStore.getPreferencesInt(it, "IS_LOGIN") == 1 && cartCount > 0) (View.VISIBLE) else (View.GONE))
            tvCartCount?.text = cartCount.toString()
            tvCartCount?.setBackgroundResource(if (cartCount >= 10) (R.drawable.svg_ic_img_main_badgecircle_2) else (R.drawable.svg_ic_img_main_badgecircle_1))
        }
        // 상태값 변경이 있는 경우에만 갱신한다.
        if (!isHidden && checkStateChanged()) {
            context?.let {
                if (PreferenceStore.getPreferencesBoolean(it, "LIKE_POPUP")) {
                    showFrequenterDialog()
                } else {
                    requestHomeIfOnline(true, true)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //==============================================================================================
    // Private Functions - Main
    //==============================================================================================
    /**
     * 멤버 상태값을 확인한다.
     * MEMBER의 상태값에 따라 request 하거나, show 한다.
      */
    private fun checkMemberStatus() {
        // A missing or unparsable MEMBER entry is treated as a normal member, and the chain goes
        // straight to the update popup. Dormancy (isActive == 0) is checked before the
        // password-age rule (isValidAuth == 0).
        context?.let {
            val member = Gson().fromJson(PreferenceStore.getPreferencesString(it, "MEMBER"), MemberInfo::class.java)
            if (member != null) {
                // 1.1 휴면이라면
                if (member.isActive == 0) {
                    // The member's email and division go to the dormancy screen; its return
                    // re-enters this method.
                    startActivityForResult(Intent(context, DormancyActivity::class.java).apply {
                        putExtra("id", member.email)
                        putExtra("division", member.division)
                    }, REQUEST_MEMBER_SLEEP)
                }
                // 1.2 90일 비밀번호 변경 요청
                else if (member.isValidAuth == 0) {
                    startActivityForResult(Intent(context, DormancyPwActivity::class.java), REQUEST_MEMBER_90_PW)
                }
                // 2 앱 업데이트 팝업
                else {
                    showPopup(POPUP_APP_UPDATE)
                }
            }
            // 2 앱 업데이트 팝업
            else {
                showPopup(POPUP_APP_UPDATE)
            }
        }
    }

    /**
     * Each step reads a JSON payload stored in preferences. When the payload exists the popup is
     * shown and the payload is deleted, so each stored value appears only once. When it is absent
     * the chain recurses to the next type. REVIEW is the last step and never calls further.
     */
    fun showPopup(popupType: Int) {
        context?.let<android.content.Context, Unit> { it ->
            when (popupType) {

                // APP_UPDATE 최신버전 팝업 노출
                // 구글스토어로 이동
                // 나중에 하기 시 나중에 날짜 저장하고 다음 단계로 이동
                POPUP_APP_UPDATE -> {
                    val appUpdate = Gson().fromJson(PreferenceStore.getPreferencesString(it, "APP_UPDATE"), AppUpdate::class.java)
                    if (appUpdate != null) {
                        showAppUpdateDialog(appUpdate)
                        // The payload is deleted right after the dialog is built; the dialog's
                        // buttons, not this branch, continue the chain.
                        PreferenceStore.deletePreferences(it, "APP_UPDATE")
                    } else {
                        showPopup(POPUP_FREQUENTER)
                    }
                }

                // 랜딩 페이지 이동 경우 스킵
                POPUP_EVENT -> {
                    val popups = Gson().fromJson(PreferenceStore.getPreferencesString(it, "POPUPS"), ResPopup::class.java)
                    if (popups != null) {
                        // showEventPopupIfNeeded itself either opens the popup or continues to
                        // REVIEW; the stored popup is dropped either way.
                        showEventPopupIfNeeded(popups)
                        PreferenceStore.deletePreferences(it, "POPUPS")
                    } else {
                        showPopup(POPUP_REVIEW)
                    }
                }

                // 리뷰: 리뷰대기중인 주문이 존재하면 팝업 띄워줌 (info -> null일 경우 패스)
                POPUP_REVIEW -> {
                    // A logged-out user gets no review popup, and the chain ends here after the
                    // stale payload is cleared.
                    if (PreferenceStore.getPreferencesInt(it, "IS_LOGIN") != 1) {
                        // 로그인 상태가 아닐 경우 사용하지 않는 PreferenceKey는 제거
                        PreferenceStore.deletePreferences(it, "REVIEW_INDUCE")
                    } else {
                        val info = Gson().fromJson(PreferenceStore.getPreferencesString(it, "REVIEW_INDUCE"), ReviewOrderInfo::class.java)
                        if (info != null) {
                            // Starts with the rating step, passing point 0; the written-review
                            // step follows only from the rating result.
                            showReviewPopup(true, info, 0)
                            PreferenceStore.deletePreferences(it, "REVIEW_INDUCE")
                        }
                    }
                }

                // 단골가게 전환 팝업
                POPUP_FREQUENTER -> {
                    // Logged-out users skip the frequenter dialog and go to the event popup.
                    if (PreferenceStore.getPreferencesInt(it, "IS_LOGIN") != 1) {
                        showPopup(POPUP_EVENT)
                    } else {
                        val likePopup = PreferenceStore.getPreferencesBoolean(it, "LIKE_POPUP")
                        // 단골스토어 있으면 노출
                        if (likePopup) {
                            // The chain stops here: the dialog's buttons send requests rather than
                            // calling showPopup(POPUP_EVENT).
                            showFrequenterDialog()
                        }
                        // 없으면 이벤트 팝업 호출
                        else {
                            showPopup(POPUP_EVENT)
                        }
                    }
                }
            }
        }
    }

    /**
     * Wires pull-to-refresh, the scroll listener and the toolbar, to-top and cart buttons.
     * refreshListener and scrollListener are declared further down but are initialised when the
     * fragment is constructed, before initView runs.
     */
    private fun setupListeners() {
        srlHomeRefreshContainer?.setOnRefreshListener(refreshListener)
        rvHomeContents?.addOnScrollListener(scrollListener)
        tvHomeToolbarTitle?.onClick { openAddressSearch(false) }
        ivHomeToolbarSearch?.onClick { openStoreSearch() }
        ivHomeBottomToTop?.onClick {
            scrollToTop()
        }
        // Opens the delivery cart with "from" set to "H".
        incHomeCart?.onClick {
            context?.let {
                val act = Intent(context, DeliveryCartActivity::class.java).apply {
                    putExtra("from", "H")
                }
                startActivity(act)
            }
        }
    }

    /**
     * 홈 목록 RecyclerView를 설정한다.
     */
    private fun setupRecyclerView() {
        context?.let {
            // A vertical, non-reversed list. setHasFixedSize tells RecyclerView that content
            // changes will not resize the view itself.
            rvHomeContents?.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
            rvHomeContents?.setHasFixedSize(true)
        }
    }

    /**
     * 최상단으로 스크롤 한다.
     */
    private fun scrollToTop() {
        CuppingUtil.setScrollTop(rvHomeContents)
    }

    /**
     * 지역 설정 화면으로 이동한다.
     */
    private fun openAddressSearch(initializeAddress: Boolean) {
        // With true, which is used when no address is saved, the search screen clears the task
        // above it and the host activity finishes, so home is left entirely. With false, the
        // result comes back as REQUEST_SEARCH_ADDRESS.
        activity?.let {
            val intent = Intent(it, AddressSearchActivity::class.java)
            intent.putExtra("initializeAddress", initializeAddress)

            if (initializeAddress) {
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                it.startActivity(intent)
                it.finish()
            } else {
                startActivityForResult(intent, REQUEST_SEARCH_ADDRESS)
            }
        }
    }

    /**
     * 매장 검색 화면으로 이동한다.
     */
    private fun openStoreSearch() {
        context?.let {
            val act = Intent(it, StoreSearchActivity::class.java)
            startActivity(act)
        }
    }

    // 현재 위치 좌표
    private var latitude = 37.511211
    /**
     * These default coordinates are used until an address is saved. They are also the baseline
     * CuppingUtil.isAddressChanged compares against.
     */
    private var longitude = 127.0587036

    /**
     * Toolbar text used only while no address is saved, just before the forced address search.
     */
    private val defaultAddress = " 강남구 삼성동"

    // 리뷰 완료 토스트 노출 시간
    private val HIDE_DELAY = 2000L

    /**
     * 지역 정보 최신화 및 화면 반영 한다.
     */
    private fun updateAddress() {
        // Copies the saved address into the title and the coordinates that requestHomeIfOnline
        // sends.
        context?.let {
            val address = AddressManager.getCurrentAddress(it)

            if (address != null) {
                // 주소 반영
                tvHomeToolbarTitle?.text = AddressManager.getDisplayAddress(address)
                // 좌표 저장
                latitude = address.latitude
                longitude = address.longitude
            } else {
                // 디폴트 주소 반영
                tvHomeToolbarTitle?.text = defaultAddress
                // With no saved address the host activity is finished and address search starts in
                // its place.
                openAddressSearch(true)
            }

            // 검색 아이콘 표시
            ivHomeToolbarSearch?.visibility = View.VISIBLE
        }
    }

    /**
     * 주소 변경 여부를 확인하고, true 인 경우 화면을 최신화한다.
     * @return 주소 변경 여부
     */
    private fun checkAddressChanged(): Boolean {
        // Compares the in-use coordinates with the stored address via CuppingUtil. On a change,
        // updateAddress refreshes both, so a second call without new input returns false.
        context?.let {
            if (CuppingUtil.isAddressChanged(latitude, longitude, it)) {
                updateAddress()
                return true
            }
        }

        // Also the result when there is no context.
        return false
    }

    /**
     * 로그인 변경 여부를 확인한다.
     */
    private fun checkLoginChanged(): Boolean {
        // Reports a change only once: it stores the new IS_LOGIN value before returning true.
        context?.let {
            // 로그인 상태가 변경된 경우 & IS_LOGIN
            if (loginState != PreferenceStore.getPreferencesInt(it, "IS_LOGIN")) {
                loginState = PreferenceStore.getPreferencesInt(it, "IS_LOGIN")
                return true
            }
        }
        return false
    }

    /**
     * 상태 변경 여부를 확인한다. (주소, 로그인 상태 변경)
     * @return 상태 변경 여부
     */
    private fun checkStateChanged(): Boolean {
        // Both checks are evaluated into variables before being combined, so each always runs and
        // updates its snapshot. Writing them directly with || would skip the login check whenever
        // the address had changed.
        val hasAddressChanged = checkAddressChanged()
        val hasLoginChanged = checkLoginChanged()
        return hasLoginChanged || hasAddressChanged
    }

    /**
     * 앱 업데이트가 있는경우 업데이트 확인창을 띄워준다.
     * @param data
     */
    private fun showAppUpdateDialog(data: AppUpdate) {
        context?.let {
            // The skip date stored by the "later" button uses the same yyyyMMdd pattern as today's
            // date here.
            val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val curDate = dateFormat.format(Date())
            val skipDate = PreferenceStore.getPreferencesString(it, "SKIPPED_UPDATE_TIME")
            // yyyyMMdd strings sort in date order, so this is true only when the saved skip day is
            // before today. "Later" therefore silences the dialog for the rest of the day, and the
            // chain goes on to the frequenter step without it.
            if (skipDate.compareTo(curDate) < 0) {
                androidx.appcompat.app.AlertDialog.Builder(it).apply {
                    setTitle(data.title)
                    setMessage(data.message)
                    setCancelable(false)
                    setPositiveButton(R.string.settings_app_update_button_update) { dialog, _ ->
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse("https://play.google.com/store/apps/details?id=${it.packageName}")
                        // Targets the Play Store app directly. Its return resumes the chain via
                        // REQUEST_APP_UPDATE; without the store app the chain goes on at once.
                        intent.setPackage("com.android.vending")
                        // If no activity can take the intent, the chain continues right away
                        // instead of waiting for REQUEST_APP_UPDATE.
                        try {
                            startActivityForResult(intent, REQUEST_APP_UPDATE)
                        } catch (e: ActivityNotFoundException) {
                            showPopup(POPUP_FREQUENTER)
                        }
                        dialog.cancel()
                    }
                    setNegativeButton(R.string.settings_app_update_button_later) { dialog, _ ->
                        PreferenceStore.setPreferencesString(it, "SKIPPED_UPDATE_TIME", curDate)
                        dialog.cancel()
                        showPopup(POPUP_FREQUENTER)
                    }
                }.show().setCanceledOnTouchOutside(false)
            } else {
                // The update was skipped earlier today, so only the chain continues.
                showPopup(POPUP_FREQUENTER)
            }
        }
    }

    /**
     * 이벤트팝업을 노출 시킬지 체크한다.
     * @param data 이벤트팝업의 정보
     */
    @SuppressLint("SimpleDateFormat")
    private fun showEventPopupIfNeeded(data: ResPopup) {
        context?.let {
            // The last skip date and the repeat interval in days are both read from preferences.
            val popupDate = PreferenceStore.getPreferencesString(it, "SKIPPED_EVENT_POPUP_TIME")
            val popupExpireTerm = PreferenceStore.getPreferencesInt(it, "EVENT_POPUP_EXPIRE_TERM")
            // 한번도 실행하지 않은 경우
            if (popupDate.isEmpty()) {
                showEventPopup(data)

                // 이전에 실행한 경우
            } else {
                // 노출 terms 가 있을 경우 날짜를 비교해서 띄워주고 아니면 패쓰
                if (popupExpireTerm == 0) {
                    // With a skip date stored and a term of 0, the popup does not come back.
                    showPopup(POPUP_REVIEW)
                } else {
                    val dateFormat = SimpleDateFormat("yyyyMMdd")
                    val date1 = Date()
                    val date2 = dateFormat.parse(popupDate)
                    // Counts whole days since midnight of the saved day, rounding down. With a
                    // term of 3, a date saved three days ago gives at least 72 hours, so 3 and the
                    // popup shows; a date saved two days ago gives 2 and the chain moves to
                    // REVIEW.
                    val diff = (date1.time - date2.time)
                    val diffDays = diff / 1000 / 60 / 60 / 24
                    if (diffDays >= popupExpireTerm) {
                        showEventPopup(data)
                    } else {
                        showPopup(POPUP_REVIEW)
                    }
                }
            }
        }
    }

    /**
     * 이벤트 팝업을 보여준다.
     * @param data
     */
    private fun showEventPopup(data: ResPopup?) {
        context?.let {
            if (data != null) {
                // Kept so the REQUEST_EVENT_POPUP branch can read landingUrl after the popup
                // activity returns.
                eventPopup = data
                val act = Intent(it, EventPopupActivity::class.java)
                act.putExtra("eventPopupUrl", data.imageUrl)
                act.putExtra("eventPopupExpireTerm", data.expireTerm)
                startActivityForResult(act, REQUEST_EVENT_POPUP)
            }
        }
    }

    /**
     * 주문 리뷰 정보를 세팅하고 구매평 컨텐츠 리뷰레이팅을 SHOW 한다.
     * @param isRating
     * @param info
     * @param point
     */
    private fun showReviewPopup(isRating: Boolean, info: ReviewOrderInfo?, point: Int) {
        context?.let { it ->
            if (info != null) {
                // Stored so the rating result can reopen the second step for the same order.
                reviewInfo = info

                if (isRating) {
                    val act = Intent(it, ReviewPopupRatingActivity::class.java)
                    act.putExtra("reviewStoreID", info.orderNo)
                    act.putExtra("reviewStoreName", info.storeName)
                    startActivityForResult(act, REQUEST_REVIEW_POPUP_RATING)
                    // The dimming overlay stays visible behind both review steps until a result
                    // branch hides it.
                    viewHomeReviewBG?.visibility = View.VISIBLE
                } else {
                    val act = Intent(it, ReviewPopupReviewActivity::class.java)
                    act.putExtra("reviewStoreID", info.orderNo)
                    act.putExtra("reviewMenu", info.productName)
                    act.putExtra("reviewPlaceholder", info.placeholder)
                    act.putExtra("reviewRatingPoint", point)
                    startActivityForResult(act, REQUEST_REVIEW_POPUP_REVIEW)
                    viewHomeReviewBG?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 리뷰 팝업의 백그라운드를 투명하게 감춰버린다.
     * @param isSuccess
     */
    private fun hideReviewBackground(isSuccess: Boolean) {
        // Fades the overlay out over 300 ms with an accelerating curve. The view is set to GONE
        // only in onAnimationEnd, and the toast follows only on success.
        val anim = AlphaAnimation(1.0f, 0.0f)
        anim.interpolator = AccelerateInterpolator()
        anim.duration = 300L
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                viewHomeReviewBG?.visibility = View.GONE

                if (isSuccess) {
                    showReviewToast()
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        viewHomeReviewBG?.startAnimation(anim)
    }

    /**
     * 단골가게 전환 확인 dialog를 보여준다.
     */
    private fun showFrequenterDialog() {
        context?.let {
            // The flag is removed before the dialog opens, so onResume or onHiddenChanged will not
            // show it a second time.
            PreferenceStore.deletePreferences(it, "LIKE_POPUP")
            val view = View.inflate(context, R.layout.dialog_favorite_to_frequenter, null)
            val tvTitle = view.findViewById<TextView>(R.id.tvDlgTitle)
            val tvCancelBtn = view.findViewById<TextView>(R.id.tvDlgCancelBtn)
            val tvOkBtn = view.findViewById<TextView>(R.id.tvDlgOkBtn)

            tvTitle?.text = HtmlCompat.fromHtml(it.getString(R.string.home_favorite_to_frequenter_title), HtmlCompat.FROM_HTML_MODE_COMPACT)
            // The dialog cannot be closed by touching outside, so only one of the two buttons
            // dismisses it.
            val dialog = AlertDialog.Builder(it, R.style.PermissionGuideTheme).setView(view).create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()

            // Declining removes the favorite stores; accepting converts them to frequenter stores.
            // Each path reloads through its presenter callback.
            tvCancelBtn?.onClick {
                dialog.cancel()
                requestRemoveFavoriteIfOnline()
            }

            tvOkBtn?.onClick {
                dialog.dismiss()
                requestFrequenterConversion()
            }
        }
    }

    /**
     * 단골가게 전환 - API 호출
     */
    fun requestFrequenterConversion() {
        context?.let {
            // Passes itself as the NetworkChecker callback and calls the presenter only when the
            // check returns true.
            if (NetworkChecker.isConnectNetwork(it) { this@HomeFragment.requestFrequenterConversion() }) {
                presenter.requestConvertFavoriteStoresToFrequenter()
            }
        }
    }

    /**
     * 드림 리뷰 완료 토스트 노출
     */
    private fun showReviewToast() {
        // Returns early while the toast is already showing, so two successes in a row start no
        // second timer.
        if (incHomeReviewToast?.visibility == View.VISIBLE) {
            return
        }

        activity?.let {
            val layout = it.findViewById<ViewGroup>(R.id.clHomeRoot)
            // The same Slide transition, limited to the toast view, animates both its entrance and
            // its exit after HIDE_DELAY.
            val slide = Slide(Gravity.BOTTOM)
            slide.duration = 500
            slide.addTarget(R.id.incHomeReviewToast)
            TransitionManager.beginDelayedTransition(layout, slide)
            incHomeReviewToast?.visibility = View.VISIBLE

            Handler().postDelayed({
                TransitionManager.beginDelayedTransition(layout, slide)
                incHomeReviewToast?.visibility = View.GONE
            }, HIDE_DELAY)
        }
    }

    // SwipeRefreshLayout의 listener
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        // Pull-to-refresh is the only caller that passes false for needChk.
        requestHomeIfOnline(false, false)
    }

    // RecyclerView의 스크롤 리스너
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // The to-top button hides while the user drags and is re-evaluated only when scrolling
        // stops.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    ivHomeBottomToTop?.visibility = View.GONE
                }
                RecyclerView.SCROLL_STATE_IDLE -> {
                    updateTopButton()
                }
            }
        }
    }

    /**
     * 상단으로 이동하는 아이콘 상태를 최신화 한다.
     */
    private fun updateTopButton() {
        // 상단으로 이동하는 아이콘 최신화
        if ((rvHomeContents?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0) {
            // Shown only when the first visible item is past position 0, meaning the list is
            // scrolled away from its top.
            ivHomeBottomToTop?.visibility = View.VISIBLE
        } else {
            ivHomeBottomToTop?.visibility = View.GONE
        }
    }

    /**
     * 홈 리퀘스트를 요청한다.
     */
    private fun requestHomeIfOnline(needChk: Boolean, isContent: Boolean) {
        // Sends the coordinates currently held by the fragment, and re-invokes itself through the
        // NetworkChecker callback with the same flags.
        context?.let {
            if (NetworkChecker.isConnectNetwork(it) { this@HomeFragment.requestHomeIfOnline(needChk, isContent) }) {
                presenter.requestHome(latitude, longitude, needChk, isContent)
            }
        }
    }

    /**
     * Public reload with the same flags as an address change.
     */
    fun reload() {
        requestHomeIfOnline(true,false)
    }

    /**
     * 즐겨찾기 매장을 삭제 요청한다.
     */
    fun requestRemoveFavoriteIfOnline() {
        // Called from the frequenter dialog's cancel button; its presenter callback reloads the
        // list.
        context?.let {
            if (NetworkChecker.isConnectNetwork(it) { this@HomeFragment.requestRemoveFavoriteIfOnline() }) {
                presenter.requestRemoveFavorite()
            }
        }
    }

    /**
     * Request codes must stay distinct because onActivityResult dispatches on them alone. Popup
     * types select the branch in showPopup.
     */
    companion object {
        const val REQUEST_SEARCH_ADDRESS = 2
        const val REQUEST_EVENT_POPUP = 3
        const val REQUEST_REVIEW_POPUP_RATING = 11
        const val REQUEST_REVIEW_POPUP_REVIEW = 12
        const val REQUEST_MEMBER_SLEEP = 21
        const val REQUEST_MEMBER_90_PW = 22
        const val REQUEST_APP_UPDATE = 31
        const val REQUEST_DEEP_LINK_FROM_HOME_INIT = 41
        const val REQUEST_DEEP_LINK_EVENT_POPUP = 42

        const val POPUP_APP_UPDATE = 1
        const val POPUP_EVENT = 2
        const val POPUP_REVIEW = 3
        const val POPUP_FREQUENTER = 4


        /**
         * The deep link is stored under "deeplink", the key initData reads back.
         */
        @JvmStatic
        fun newInstance(deeplink: String?) = HomeFragment().apply {
            arguments = Bundle().apply {
                putString("deeplink", deeplink)
            }
        }
    }
}

/*
 * Hosts the app's gate screen: it shows gate items in a RecyclerView, opens other screens through
 * the HomeView navigation methods, and runs the first-launch permission and push consent flow. The
 * activity is the view of a HomePresenterImpl: it asks for data with requestGate, and the
 * presenter answers through loadGate, loadPush, loadErrorMessage or loadResultCode. Until the
 * IS_INITIALIZE preference is true, setup shows the permission guide instead of loading, and the
 * first gate request comes only after the user answers the push dialog. After the first load, the
 * gate reloads on swipe, on resume, on tapping the animation view and on a REFRESH_ALARM
 * broadcast, each through requestGateIfOnline. Links from each response are saved as JSON in
 * preferences and read back to open the review, QnA, FAQ and certification pages.
 */
package com.renrito.cupping.screen.gate.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.appboy.Appboy
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.BaseWebViewActivity
import com.renrito.cupping.core.member.DormancyActivity
import com.renrito.cupping.core.member.DormancyPwActivity
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.extension.safeStartAct
import com.renrito.cupping.gate.adapter.GateAdapter
import com.renrito.cupping.home.HomePresenter
import com.renrito.cupping.home.HomePresenterImpl
import com.renrito.cupping.home.HomeView
import com.renrito.cupping.gate.item.GateItem
import com.renrito.cupping.gate.item.PermissionType
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.AppUpdate
import com.renrito.cupping.network.response.ResGate
import com.renrito.cupping.network.response.MemberInfo
import com.renrito.cupping.network.response.ResAlarm
import com.renrito.cupping.network.response.ResFavoriteStore
import com.renrito.cupping.network.response.ResLink
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.screen.coupon.activity.CouponActivity
import com.renrito.cupping.screen.delivery.store.storedetail.activity.StoreDetailedActivity
import com.renrito.cupping.screen.member.activity.ActLogin
import com.renrito.cupping.screen.member.activity.ActMember
import com.renrito.cupping.screen.mypage.point.activity.PointActivity
import com.renrito.cupping.screen.mypage.settings.activity.SettingsActivity
import com.renrito.cupping.screen.ticket.favorite.activity.FavoriteDealsActivity
import com.renrito.cupping.screen.ticket.myticket.activity.MyTicketActivity
import com.renrito.cupping.util.DeepLinks
import com.renrito.cupping.util.DisplayUtils
import com.renrito.cupping.util.PreferenceStore
import kotlinx.android.synthetic.main.act_gate.*
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The activity is its own pull-to-refresh listener, and every presenter callback that ends a
 * request clears the refreshing spinner.
 */
class ActGate : BaseContractActivity<HomePresenter>(),
    HomeView,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Rebuilt on every loadGate; null until the first load.
     */
    private var adapter: GateAdapter? = null
    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 means the first
     * press never finishes the screen.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Deep link from the launch intent, applied once after a gate load and then cleared.
     */
    private var deepLink: String? = null
    /**
     * Set in loadGate; onResume only reloads once this is true, so the first resume adds no second
     * request to the one made during setup.
     */
    private var gateLoaded: Boolean = false
    /**
     * Created in initView and handed to each GateAdapter; loadGate builds no adapter while it is
     * null.
     */
    private var glideRequestManager: RequestManager? = null

    companion object {
        /**
         * Broadcast action that reloads the gate while the screen is resumed.
         */
        const val REFRESH_ALARM = "REFRESH_ALARM"
    }

    override fun getLayoutRes(): Int = R.layout.act_gate

    override fun initData() {

        // A missing extras bundle or deeplink key leaves deepLink null.
        intent?.extras?.let {
            deepLink = it.getString("deeplink")
        }

        intent.getIntExtra("useableTicket", 0)

        // With useTick set, the ticket page opens on top of this screen during setup.
        val isUseTick = intent.getBooleanExtra("useTick", false)
        if (isUseTick) {
            goMyTicketPage()
        }
    }

    override fun initView() {

        // The presenter must exist before any request, dialog button or adapter below uses
        // mPresenter.
        mPresenter = HomePresenterImpl().apply {
            setView(this@ActGate)
        }

        glideRequestManager = Glide.with(this@ActGate)

        bindClickListeners()

        rvGate?.let {
            it.layoutManager = LinearLayoutManager(this@ActGate, LinearLayoutManager.VERTICAL, false)
        }

        rvGate?.setHasFixedSize(true)

        swipeRefresh?.let {
            it.setOnRefreshListener(this@ActGate)
        }

        // loadPush sets IS_INITIALIZE to true, so it stays false until the push dialog is
        // answered; until then setup shows the permission guide and makes no gate request.
        val isPermission = PreferenceStore.getPreferencesBoolean(this@ActGate, "IS_INITIALIZE")

        if( !isPermission ){
            showPermissionGuideDialog()
        }else{
            // This uses the same connectivity check as requestGateIfOnline, which is also passed in as
            // the retry lambda.
            if(NetworkChecker.isConnectNetwork(this@ActGate) {
                    requestGateIfOnline()
                }){
                mPresenter.requestGate()
            }
        }

        // Member and links come from JSON saved in preferences; a null member skips every check
        // below.
        val member = Gson().fromJson(PreferenceStore.getPreferencesString(this@ActGate, "MEMBER"), MemberInfo::class.java)

        val links  = Gson().fromJson(PreferenceStore.getPreferencesString(this@ActGate, "LINKS"), ResLink::class.java)

        member?.let {
            // Only the first matching state is handled: an inactive account goes to the dormancy
            // screen with its email and division, else an invalid auth goes to the password
            // screen, else an uncertified member is sent once to the certification page.
            when {
                it.isActive == 0 -> {
                    val intent = Intent(this@ActGate, DormancyActivity::class.java)
                    intent.putExtra("id",member?.email)
                    intent.putExtra("division",member?.division)
                    startActivity(intent)
                }
                it.isValidAuth == 0 -> {
                    startActivity(Intent(this@ActGate, DormancyPwActivity::class.java))
                }
                it.certificated == 0 -> {
                    val isAuth = PreferenceStore.getPreferencesBoolean(this@ActGate, "IS_CERTIFICATED")
                    if (!isAuth) {
                        // The flag is stored before the links check, so the page is offered at
                        // most once, even when no links were saved yet and nothing opens.
                        PreferenceStore.setPreferencesBoolean(this@ActGate,"IS_CERTIFICATED",true)
                        val intent = Intent(this@ActGate, BaseWebViewActivity::class.java)
                        links?.let {
                            if(member?.certificated == 0){
                                intent.putExtra("url", links?.mobileAuth)
                            }
                            startActivity(intent)
                        }
                    }

                }
            }
        }
    }

    /**
     * The animation view retries the gate request; the two bottom containers lead to the delivery
     * and ticket mains.
     */
    private fun bindClickListeners(){

        lavGate.onClick {
            requestGateIfOnline()
        }

        clBottomDeliveryContainer.onClick {
            goDeliveryMain()
        }

        clBottomTicketContainer.onClick {
            goTicketMain()
        }
    }

    override fun onStart() {
        super.onStart()
        PreferenceStore.setPreferencesBoolean(this@ActGate, "IS_CHANGE_LOCATION", false)
        // The animation runs only while visible; onStop cancels it.
        lavGate?.playAnimation()
    }

    override fun onStop() {
        lavGate?.cancelAnimation()
        super.onStop()
    }

    override fun onRefresh() {
        requestGateIfOnline()
    }

    /**
     * Both this and showDeniedForLocation continue to the push dialog, so first-launch setup goes
     * on whether location was granted or denied.
     */
    fun showLocation() {
        showPushGuideDialog()
    }

    fun showDeniedForLocation() {
        showPushGuideDialog()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the request code and grant results to the two-argument overload.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Builds one row of the permission guide from the icon and string resources carried by the
     * PermissionType; views missing from the row layout are skipped by the safe calls.
     */
    private fun createPermissionItemView(type: PermissionType): View {

        val permissionItem = View.inflate(this@ActGate, R.layout.item_gate_permission_guide, null)

        val icPermission = permissionItem.findViewById<ImageView>(R.id.ivPermissionIcon)
        val title = permissionItem.findViewById<TextView>(R.id.tvPermissionTitle)
        val description = permissionItem.findViewById<TextView>(R.id.tvPermissionDesc)
        val option = permissionItem.findViewById<TextView>(R.id.tvPermissionOption)

        icPermission?.setBackgroundResource(type.icon)
        title?.text = getString(type.title)
        description?.text = getString(type.description)
        option?.text = getString(type.option)

        // The DEVICE row's option text gets its own color; every other type shares one.
        when (PermissionType.DEVICE == type) {
            true -> option?.setTextColor(ContextCompat.getColor(this@ActGate, R.color.color_ff3333))
            else -> option?.setTextColor(ContextCompat.getColor(this@ActGate, R.color.color_333333))
        }

        return permissionItem
    }

    /**
     * Rows appear as DEVICE, LOCATION, PHONE, CAMERA; the dialog ignores back and outside taps, so
     * confirm is the only way on, and it starts the location permission check.
     */
    private fun showPermissionGuideDialog() {

        val guideLayout = View.inflate(this@ActGate, R.layout.dialog_permission_guide, null)
        val title = guideLayout.findViewById<TextView>(R.id.tvTitle)
        val guideContainer = guideLayout.findViewById<LinearLayout>(R.id.guideContainer)
        val settingDescription = guideLayout.findViewById<TextView>(R.id.tvSettingDesc)
        val confirm = guideLayout.findViewById<TextView>(R.id.tvConfirm)

        title?.let {
            it.text = HtmlCompat.fromHtml(getString(R.string.permission_guide_title), FROM_HTML_MODE_COMPACT)
        }

        settingDescription?.let {
            it.text = HtmlCompat.fromHtml(getString(R.string.permission_setting_description), FROM_HTML_MODE_COMPACT)
        }

        guideContainer?.addView(createPermissionItemView(PermissionType.DEVICE))
        guideContainer?.addView(createPermissionItemView(PermissionType.LOCATION))
        guideContainer?.addView(createPermissionItemView(PermissionType.PHONE))
        guideContainer?.addView(createPermissionItemView(PermissionType.CAMERA))

        val set = ConstraintSet()
        set.connect(R.id.svGuide, ConstraintSet.TOP, R.id.tvTitle, ConstraintSet.BOTTOM, 0)
        set.connect(R.id.svGuide, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
        set.connect(R.id.svGuide, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
        // Caps the scrolling list at 40% of the display height, e.g. 800 px on a 2000 px tall
        // display, pinned under the title.
        set.constrainHeight(R.id.svGuide, (DisplayUtils.displayHeight * 0.4f).toInt())
        set.applyTo(guideLayout.findViewById(R.id.permissionContainer))

        val dialog = AlertDialog.Builder(this@ActGate, R.style.CustomAlertTheme)
            .setView(guideLayout)
            .setCancelable(false)
            .create()

        dialog.setCanceledOnTouchOutside(false)

        dialog.show()

        confirm.onClick {

            // The guide is cancelled before the permission check starts.
            dialog.cancel()

            showLocationWithPermissionCheck()
        }
    }

    /**
     * Both buttons send the stored FCM token and device id, differing only in the agree flag; the
     * answer comes back in loadPush.
     */
    private fun showPushGuideDialog() {

        // Read once when the dialog is built, so the values sent are those stored at that moment.
        val fcmToken = PreferenceStore.getPreferencesString(this@ActGate, "FCM_TOKEN")
        val deviceId = PreferenceStore.getPreferencesString(this@ActGate, "DEVICE_ID")

        val guideLayout = View.inflate(this@ActGate, R.layout.dialog_push_guide, null)
        val title = guideLayout.findViewById<TextView>(R.id.tvTitle)
        val settingDescription = guideLayout.findViewById<TextView>(R.id.tvSettingDesc)
        val btnDisagree = guideLayout.findViewById<TextView>(R.id.tvDisagree)
        val btnAgree = guideLayout.findViewById<TextView>(R.id.tvAgree)

        title?.let {
            it.text = HtmlCompat.fromHtml(getString(R.string.push_guide_title), FROM_HTML_MODE_COMPACT)
        }

        settingDescription?.let {
            it.text = HtmlCompat.fromHtml(getString(R.string.push_setting_description), FROM_HTML_MODE_COMPACT)
        }

        val set = ConstraintSet()
        set.connect(R.id.svGuide, ConstraintSet.TOP, R.id.tvTitle, ConstraintSet.BOTTOM, 0)
        set.connect(R.id.svGuide, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
        set.connect(R.id.svGuide, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
        set.constrainHeight(R.id.svGuide, (DisplayUtils.displayHeight * 0.4f).toInt())
        set.applyTo(guideLayout.findViewById(R.id.pushContainer))

        val dialog = AlertDialog.Builder(this@ActGate, R.style.CustomAlertTheme)
            .setView(guideLayout)
            .setCancelable(false)
            .create()

        dialog.setCanceledOnTouchOutside(false)

        dialog.show()

        btnDisagree.onClick {
            dialog.cancel()
            mPresenter.requestPush(fcmToken, deviceId, false)
        }

        btnAgree.onClick {
            dialog.cancel()
            mPresenter.requestPush(fcmToken, deviceId, true)
        }
    }

    override fun onBackPressed() {

        // A second back press within two seconds closes the screen
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            finish()
        } else {
            Toast.makeText(this@ActGate, getString(R.string.back_key_message), Toast.LENGTH_LONG).show()
            // Starts a new window: a press at time t stores t, so a press at t+1500 ms finishes
            // (t+2000 is later), while one at t+2500 ms shows the toast again.
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    override fun loadGate(data: ArrayList<GateItem>, resGate: ResGate) {

        gateLoaded = true

        swipeRefresh?.isRefreshing = false

        val isLogin = resGate.isLogin
        // IS_LOGIN and LINKS are refreshed on every load; LINKS is the JSON read later by initView
        // and the review, QnA and FAQ pages.
        PreferenceStore.setPreferencesInt(this@ActGate, "IS_LOGIN", isLogin)

        resGate.links?.let {
            val data = Gson().toJson(it)
            PreferenceStore.setPreferencesString(this@ActGate,"LINKS", data)
        }

        // The update dialog itself skips days the user chose to update later.
        resGate.appUpdate?.let {
            showAppUpdateDialog(it)
        }
        resGate.usableTicketCount

        adapter = glideRequestManager?.let { GateAdapter(this@ActGate, data, mPresenter, it) }
        rvGate?.adapter = adapter

        // The deep link runs after the first load that finds it non-empty and is then set to null,
        // so reloads from resume, swipe or broadcast don't repeat it.
        deepLink?.let {
            if (it.isNotEmpty()){
                DeepLinks.setDeepLink(this, it)
                deepLink = null
            }
        }
    }

    /**
     * Mirrors the push choice into ENABLE_PUSH as 1 or 0 and into an Appboy user attribute, which
     * is skipped when there is no current user.
     */
    override fun loadPush(enabled: Boolean, message: String?) {

        val appBoy = Appboy.getInstance(this)
        val currentUser = appBoy.currentUser

        if (enabled) {
            PreferenceStore.setPreferencesInt(this@ActGate, "ENABLE_PUSH", 1)
            currentUser?.setCustomUserAttribute("Push_Status", "ON")
        } else {
            PreferenceStore.setPreferencesInt(this@ActGate, "ENABLE_PUSH", 0)
            currentUser?.setCustomUserAttribute("Push_Status", "OFF")
        }

        // On a fresh install this is the first gate request; setting IS_INITIALIZE lets later
        // launches skip the guide and load at once.
        requestGateIfOnline()
        PreferenceStore.setPreferencesBoolean(this@ActGate, "IS_INITIALIZE", true)
        Toast.makeText(this@ActGate, message, Toast.LENGTH_LONG).show()
    }

    override fun loadErrorMessage(e: Throwable) {

        // Stops the spinner before the shared error dialog takes over.
        swipeRefresh?.isRefreshing = false

        ErrorDialog.showErrorMessage(this, null) {

        }
    }

    override fun loadResultCode(result: ApiResult?) {
        swipeRefresh?.isRefreshing = false

        // The spinner is cleared first; ResponseHandler then decides what the result code means.
        ResponseHandler.setResult(this, result)
    }

    override fun onResume() {
        super.onResume()

        // Registered here and unregistered in onPause so the calls stay paired; the broadcast
        // permission limits delivery to senders that hold it.
        registerReceiver(refreshReceiver, IntentFilter(REFRESH_ALARM), "com.renrito.cupping.REFRESH_PERMISSION", null)

        if (gateLoaded) {
            requestGateIfOnline()
        }
    }

    override fun onPause() {
        unregisterReceiver(refreshReceiver)
        super.onPause()
    }

    // Not shown again on the day the user chose to update later
    private fun showAppUpdateDialog(appUpdate: AppUpdate) {

        // yyyyMMdd strings are fixed-width digits with the year first, so string order matches
        // calendar order: a value saved on an earlier day is smaller and the dialog shows, one
        // saved today is equal and it is skipped.
        val formatDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val curDate    = formatDate.format(Date())
        val skippedUpdateTime = PreferenceStore.getPreferencesString(this@ActGate, "SKIPPED_UPDATE_TIME")

        if (skippedUpdateTime < curDate) {

            AlertDialog.Builder(this@ActGate)
                .setTitle(appUpdate.title)
                .setMessage(appUpdate.message)
                .setCancelable(false)
                .setPositiveButton(R.string.settings_app_update_button_update) { dialog, _ ->
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                        // Setting the package sends the view intent to the store app rather than a
                        // browser chooser.
                        `package` = "com.android.vending"
                    }
                    startActivity(intent)
                    dialog.cancel()
                }
                .setNegativeButton(R.string.settings_app_update_button_later) { dialog, _ ->
                    PreferenceStore.setPreferencesString(this@ActGate, "SKIPPED_UPDATE_TIME", curDate)
                    dialog.cancel()
                }
                .show().apply {
                    setCanceledOnTouchOutside(false)
                }
        }
    }

    /**
     * The request runs only when NetworkChecker reports a connection; this method passes itself as
     * the lambda, so any retry NetworkChecker makes goes through the same check.
     */
    private fun requestGateIfOnline() {
        if (NetworkChecker.isConnectNetwork(this@ActGate) {
                requestGateIfOnline()
            }) {
            mPresenter.requestGate()
        }
    }

    override fun goAlarmDetail(data: ResAlarm) {

        // The alarm's url opens inside the app's web view.
        val intent = Intent(this@ActGate, BaseWebViewActivity::class.java)
        intent.putExtra("url", data.url)
        startActivity(intent)
    }

    override fun goLoginPage() {

        val intent = Intent(this@ActGate, ActLogin::class.java)
        startActivity(intent)
    }

    override fun goMyInfoPage() {

        val intent = Intent(this@ActGate, ActMember::class.java)
        startActivity(intent)
    }

    override fun goMyTicketPage() {

        val intent = Intent(this@ActGate, MyTicketActivity::class.java)
        startActivity(intent)
    }

    override fun goTicketMain() {
    }

    override fun goDeliveryMain() {
    }

    override fun goPurchasePage() {
    }

    override fun goPointPage() {

        val intent = Intent(this@ActGate, PointActivity::class.java)
        startActivity(intent)
    }

    override fun goCouponListPage() {

        val intent = Intent(this@ActGate, CouponActivity::class.java)
        startActivity(intent)
    }

    override fun goFavoritePage(position: Int) {

        val intent = Intent(this@ActGate, FavoriteDealsActivity::class.java)
        startActivity(intent)
    }

    override fun goReviewPage() {

        // Uses the links saved by loadGate; with none saved the url extra is null.
        val links  = Gson().fromJson(PreferenceStore.getPreferencesString(this@ActGate, "LINKS"), ResLink::class.java)
        val intent = Intent(this@ActGate, BaseWebViewActivity::class.java).apply {
            putExtra("url", links?.myreview)
        }
        startActivity(intent)
    }

    override fun goRepeatOrderPage() {
    }

    override fun goQnaPage() {

        val links  = Gson().fromJson(PreferenceStore.getPreferencesString(this@ActGate, "LINKS"), ResLink::class.java)
        val intent = Intent(this@ActGate, BaseWebViewActivity::class.java).apply {
            putExtra("url", links?.qna)
        }
        startActivity(intent)
    }

    override fun goStoreDetail(data: ResFavoriteStore) {

        val intent = Intent(this@ActGate, StoreDetailedActivity::class.java)
        // The store id is passed as a String extra.
        intent.putExtra("id", data.id.toString())
        startActivity(intent)
    }

    override fun goSettingPage() {

        val intent = Intent(this@ActGate, SettingsActivity::class.java)
        startActivity(intent)
    }

    override fun goFaqPage() {
        val links  = Gson().fromJson(PreferenceStore.getPreferencesString(this@ActGate, "LINKS"), ResLink::class.java)
        val intent = Intent(this@ActGate, BaseWebViewActivity::class.java).apply {
            putExtra("url", links?.faq)
        }
        startActivity(intent)
    }

    override fun goWebBrowser(url: String?) {

        // The url arrives percent-encoded and is decoded as UTF-8 before parsing, e.g. %3A becomes
        // a colon.
        val webpage = URLDecoder.decode(url, "UTF-8")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webpage))
        safeStartAct(this, intent)
    }

    override fun goWebView(url: String?) {
        val intent = Intent(this@ActGate, BaseWebViewActivity::class.java).apply {
            putExtra("url", url)
        }
        startActivity(intent)
    }

    private val refreshReceiver = object : BroadcastReceiver() {

        // Every REFRESH_ALARM broadcast reloads the gate, subject to the same connectivity check.
        override fun onReceive(context: Context?, intent: Intent?) {
            requestGateIfOnline()
        }
    }
}

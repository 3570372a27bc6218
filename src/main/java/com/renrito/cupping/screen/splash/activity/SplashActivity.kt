/*
 * Runs app start-up: it clears the cart tables, captures an incoming deeplink, stores a user agent
 * and a persistent device id, and asks the presenter for init data when the network is available.
 * loadInit saves the init response into preferences and sets the ticket, delivery and storage
 * hosts. It then starts a two-second timer that routes to the main, init, address search or
 * tutorial screen, passing the deeplink along. The timer lives in disposables, which initView
 * creates before the request and onDestroy clears.
 */
package com.renrito.cupping.screen.splash.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.google.gson.Gson
import com.renrito.cupping.R
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.config.ServerConfig
import com.renrito.cupping.core.delivery.cart.CartStorage
import com.renrito.cupping.init.InitPresenter
import com.renrito.cupping.init.InitPresenterImpl
import com.renrito.cupping.init.InitView
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResInit
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.screen.delivery.address.search.activity.AddressSearchActivity
import com.renrito.cupping.screen.init.InitActivity
import com.renrito.cupping.screen.main.MainActivity
import com.renrito.cupping.screen.tutorial.activity.ActTutorial
import com.renrito.cupping.util.PreferenceStore
import com.renrito.cupping.utils.DeviceIdProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_splash.*
import java.util.concurrent.TimeUnit

class SplashActivity : BaseContractActivity<InitPresenter>(), InitView {

    private var deeplinkUri: String? = null
    private var disposables: CompositeDisposable? = null
    private var isLoggedIn = false

    override fun getLayoutRes(): Int = R.layout.activity_splash

    override fun initData() {
        // Written as true on every launch, before the route check in loadInit reads it.
        PreferenceStore.setPreferencesBoolean(this, "CHECK_TUTORIAL", true)
        CartStorage.deleteAllCartTable(this)
        CartStorage.deleteAllOptionTable(this)

        intent?.data?.let {
            deeplinkUri = if (it.toString().contains("kakaolink")) it.toString().substringAfter("kakaolink?")
            else it.toString()
        }
    }

    override fun initView() {
        val initPresenter = InitPresenterImpl()
        initPresenter.setView(this)
        setPresenter(initPresenter)
        // Must exist before loadInit adds the timer, so it is created before initApp sends the
        // request.
        disposables = CompositeDisposable()
        initApp()
    }

    /**
     * 앱 정보 및 초기화 호출
     */
    private fun initApp() {
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // Produces text such as "Cupping/1.2 (pkg; build:12; Android 10) Retrofit2/2.4.0" from the
        // package info and OS release.
        val userAgent = "Cupping/${packageInfo.versionName} (${packageInfo.packageName}; build:${packageInfo.versionCode}; Android ${Build.VERSION.RELEASE}) Retrofit2/2.4.0"
        PreferenceStore.setPreferencesString(this, "USER_AGENT", userAgent)

        // The id is generated only when none is stored and is then reused on later launches.
        var deviceId: String? = PreferenceStore.getPreferencesString(this, "DEVICE_ID")
        if (deviceId.isNullOrEmpty()) {
            deviceId = DeviceIdProvider(this).deviceUuid.toString()
            PreferenceStore.setPreferencesString(this, "DEVICE_ID", deviceId)
        }

        // The init request is sent only when the checker returns true. The checker is given
        // lambdas that rerun initApp or finish the activity.
        if (NetworkChecker.isConnectNetwork(this, { initApp() }, { finish() })) {
            presenter.requestInit(deviceId, PreferenceStore.getPreferencesString(this, "FCM_TOKEN"), PreferenceStore.getPreferencesInt(this, "ENABLE_PUSH"))
        }
    }

    /**
     * Any failure ends the splash once the dialog's callback runs.
     */
    override fun loadErrorMessage(e: Throwable) {
        ErrorDialog.showErrorMessage(this, null, { finish() })
    }

    /**
     * If y is null, nothing is stored and no navigation timer starts.
     */
    override fun loadInit(y: ResInit?) {
        y?.run {
            // A missing token is stored as an empty string.
            PreferenceStore.setPreferencesString(this@SplashActivity, "TOKEN", token ?: "")
            tutorial?.let { PreferenceStore.setPreferencesString(this@SplashActivity, "TUTORIAL", Gson().toJson(tutorial)) }
            PreferenceStore.setPreferencesInt(this@SplashActivity, "IS_LOGIN", isLogin)
            // Any non-zero isLogin counts as logged in.
            this@SplashActivity.isLoggedIn = isLogin != 0

            // The stored member is removed only when logged out with no member; when a member is
            // present, it is overwritten below instead.
            if (isLogin == 0 && member == null)
                PreferenceStore.deletePreferences(this@SplashActivity, "MEMBER")

            member?.run {
                PreferenceStore.setPreferencesString(this@SplashActivity, "MEMBER", Gson().toJson(this))

                val lastMsgId = PreferenceStore.getPreferencesString(this@SplashActivity, "NOTIFICATION_CENTER_LAST_MSG_ID_BY_USER")
                val nonEmptyLastNotificationId = lastNotificationId.isNullOrEmpty().not()
                // The badge turns on only when the server's last notification id is non-empty and
                // differs from the stored one; for example, "42" against "41" gives true, while ""
                // gives false.
                val isBadgeEnabled = nonEmptyLastNotificationId && (lastNotificationId != lastMsgId)
                PreferenceStore.setPreferencesBoolean(this@SplashActivity, "IS_NOTIFICATION_CENTER_BADGE_ENABLED", isBadgeEnabled)
            }

            services?.run {
                // Each host is updated only if that service and its hosts are present; otherwise
                // the previously configured host stays.
                wmpo?.hosts?.run { ServerConfig.setTicketHost(api) }
                cupping?.hosts?.run { ServerConfig.setDeliveryHost(api) }
                storage?.hosts?.run { ServerConfig.setStorageHost(api) }
            }

            links?.let { PreferenceStore.setPreferencesString(this@SplashActivity, "LINKS", Gson().toJson(links)) }

            // Absent values delete the stored key so an earlier response's data does not linger.
            // Present values are saved as JSON.
            if (appUpdate == null) PreferenceStore.deletePreferences(this@SplashActivity, "APP_UPDATE")
            appUpdate?.let { PreferenceStore.setPreferencesString(this@SplashActivity, "APP_UPDATE", Gson().toJson(appUpdate)) }

            if (popup == null) PreferenceStore.deletePreferences(this@SplashActivity, "POPUPS")
            popup?.let {
                PreferenceStore.setPreferencesString(this@SplashActivity, "POPUPS", Gson().toJson(popup))
            }

            if (reviewInduce == null) PreferenceStore.deletePreferences(this@SplashActivity, "REVIEW_INDUCE")
            reviewInduce?.let { PreferenceStore.setPreferencesString(this@SplashActivity, "REVIEW_INDUCE", Gson().toJson(reviewInduce)) }

            PreferenceStore.setPreferencesBoolean(this@SplashActivity, "LIKE_POPUP", likePopup)

            // Waits two seconds on the io scheduler and delivers to the main thread, where the
            // activities are started. Clearing disposables in onDestroy cancels a pending route.
            disposables?.add(
                    Observable.timer(2, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // Routes in this order: logged in goes to Main; not yet
                                // initialized goes to InitActivity; no current address goes to
                                // AddressSearchActivity with initializeAddress; otherwise Main.
                                // The tutorial branch does not forward the deeplink.
                                if (PreferenceStore.getPreferencesBoolean(this@SplashActivity, "CHECK_TUTORIAL")) {
                                    if (isLoggedIn) {
                                        val intent = Intent(this@SplashActivity, MainActivity::class.java)
                                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        putDeeplink(intent)
                                        startActivity(intent)
                                    } else if (PreferenceStore.getPreferencesBoolean(this@SplashActivity, "IS_INITIALIZE").not()) {
                                        val intent = Intent(this@SplashActivity, InitActivity::class.java)
                                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        putDeeplink(intent)
                                        startActivity(intent)
                                    } else if (AddressManager.getCurrentAddress(this@SplashActivity) == null) {
                                        val intent = Intent(this@SplashActivity, AddressSearchActivity::class.java)
                                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        putDeeplink(intent)
                                        intent.putExtra("initializeAddress", true)
                                        startActivity(intent)
                                    } else {
                                        val intent = Intent(this@SplashActivity, MainActivity::class.java)
                                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        putDeeplink(intent)
                                        startActivity(intent)
                                    }
                                } else {
                                    val intent = Intent(this@SplashActivity, ActTutorial::class.java)
                                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    startActivity(intent)
                                }
                                // The splash finishes after every branch.
                                finish()
                            })
        }
    }

    override fun loadResultCode(apiResult: ApiResult?) {
        ResponseHandler.setResult(this, apiResult)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing (0, 0) removes the transition animation.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        // Disposes the pending timer so no navigation happens after destroy. Setting the field to
        // null makes later safe-call adds do nothing.
        disposables?.clear()
        disposables = null
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The logo animation plays only between onStart and onStop.
        lavLogo?.playAnimation()
    }

    override fun onStop() {
        lavLogo?.cancelAnimation()
        super.onStop()
    }

    private fun putDeeplink(intent: Intent) {
        // The deeplink is attached only when it is non-empty, under the "deeplink" extra.
        if(deeplinkUri.isNullOrEmpty().not())
            intent.putExtra("deeplink", deeplinkUri)
    }

}

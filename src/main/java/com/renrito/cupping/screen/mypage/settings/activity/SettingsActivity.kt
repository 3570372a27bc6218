package com.renrito.cupping.screen.mypage.settings.activity

import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.appboy.Appboy
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.alarm.AlarmPresenter
import com.renrito.cupping.alarm.AlarmPresenterImpl
import com.renrito.cupping.alarm.AlarmView
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.util.AlertDialogHelper
import com.renrito.cupping.util.CuppingUtil
import com.renrito.cupping.util.PreferenceStore

class SettingsActivity : BaseContractActivity<AlarmPresenter>(), AlarmView {
    /**
     * Whether the last update check failed.
     *
     * When true, tapping the version section refreshes the version info
     * instead of showing the update dialog.
     *
     * Set to true when the AppUpdateInfo fetch fails, and to false when it succeeds.
     */
    private var updateCheckFailed = false

    override fun getLayoutRes(): Int = R.layout.activity_settings

    private lateinit var appUpdateManager: AppUpdateManager

    override fun initData() {}

    override fun initView() {
        // Setup presenter
        val presenter = AlarmPresenterImpl().apply {
            // The view is attached before the presenter is stored, so presenter callbacks reach
            // this activity.
            this.setView(this@SettingsActivity)
        }
        this.presenter = presenter
        // Must be created before refreshVersionInfo runs below, or the isInitialized guard skips
        // the update check entirely.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        setupToolbar()
        bindClickListeners()
        
        // Restore initial push status
        findViewById<ImageButton>(CuppingViewIds.btnSettingsPush)?.isSelected =
            PreferenceStore.getPreferencesInt(this, "ENABLE_PUSH") == 1
        refreshVersionInfo()
    }

    /**
     * Sets up the toolbar with back button navigation.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.tbSettings)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.gnb_back_black)
    }

    /**
     * Binds click listeners to all interactive UI components.
     *
     * Sets up listeners for:
     * - Push notification toggle button
     * - Open source license link
     * - Version container (check for updates or show update dialog)
     *
     * Version container click behavior:
     * - If version check failed: Refresh version info
     * - If check succeeded: Show update confirmation dialog
     */
    private fun bindClickListeners() {
        findViewById<ImageButton>(CuppingViewIds.btnSettingsPush)?.onClick {
            // The button is looked up again at click time. The toggle requests the opposite of its
            // current selected state. That state only changes in loadAlarm, after the server
            // responds.
            val button = findViewById<ImageButton>(CuppingViewIds.btnSettingsPush)
            if (button != null) {
                setPushEnabled(!button.isSelected)
            }
        }

        findViewById<TextView>(CuppingViewIds.tvSettingsOpenSrc)?.onClick {
            openOpenSourceLicenses()
        }
        findViewById<LinearLayout>(CuppingViewIds.llSettingsVersionContainer)?.onClick {
            if (updateCheckFailed) {
                refreshVersionInfo()
            } else {
                showUpdateConfirmDialog()
            }
        }
        // The container stays unclickable until a check result arrives. Otherwise a tap before
        // then would open the update dialog, since updateCheckFailed starts as false.
        findViewById<LinearLayout>(CuppingViewIds.llSettingsVersionContainer)?.isClickable = false
    }

    /**
     * Refreshes and displays the current app version information.
     *
     * Process:
     * 1. Hide version UI elements initially
     * 2. Check for app updates asynchronously via Google Play AppUpdateManager
     * 3. If update info retrieved successfully:
     *    - Display current version number
     *    - Show version description based on update availability
     *    - Enable/disable version container clicks based on whether update available
     * 4. If update info retrieval fails:
     *    - Display an underlined failure message in place of the version number
     *    - Hide the version description
     *    - Enable version container for retry
     */
    private fun refreshVersionInfo() {
        // Both views are hidden during a check, so text from a previous result is not shown while
        // a retry is pending.
        findViewById<TextView>(CuppingViewIds.tvSettingsVersion)?.visibility = View.GONE
        findViewById<TextView>(CuppingViewIds.tvSettingsVersionDescription)?.visibility = View.GONE
        // Guards the click-triggered retry as well; if the manager were not yet created, the check
        // is skipped and both version views stay hidden.
        if (this::appUpdateManager.isInitialized) {
            val currentVersion = CuppingUtil.getApplicationVersionName(this)
            appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                updateCheckFailed = false
                findViewById<TextView>(CuppingViewIds.tvSettingsVersion)?.visibility =
                    if (currentVersion.isEmpty()) View.GONE else View.VISIBLE
                // The result reads like "V1.2.3" for a version name of "1.2.3".
                findViewById<TextView>(CuppingViewIds.tvSettingsVersion)?.text = "V"
                findViewById<TextView>(CuppingViewIds.tvSettingsVersion)?.append(currentVersion)

                // Show update description based on availability
                if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    findViewById<TextView>(CuppingViewIds.tvSettingsVersionDescription)?.text =
                        getString(R.string.settings_app_ver_old_used)
                    findViewById<LinearLayout>(CuppingViewIds.llSettingsVersionContainer)?.isClickable = true
                } else {
                    findViewById<TextView>(CuppingViewIds.tvSettingsVersionDescription)?.text =
                        getString(R.string.settings_app_ver_latest)
                    // When already on the latest version, taps do nothing, so no update dialog is
                    // offered.
                    findViewById<LinearLayout>(CuppingViewIds.llSettingsVersionContainer)?.isClickable = false
                }
                findViewById<TextView>(CuppingViewIds.tvSettingsVersionDescription)?.visibility = View.VISIBLE
            }
            appUpdateManager.appUpdateInfo.addOnFailureListener {
                updateCheckFailed = true

                // On failure, the underlined message takes the version TextView's place and the
                // container stays clickable, so a tap retries.
                findViewById<TextView>(CuppingViewIds.tvSettingsVersionDescription)?.visibility = View.GONE
                val spannableString = SpannableString(getString(R.string.settings_app_ver_latest_fail))
                spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
                findViewById<TextView>(CuppingViewIds.tvSettingsVersion)?.text = spannableString
                findViewById<TextView>(CuppingViewIds.tvSettingsVersion)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(CuppingViewIds.llSettingsVersionContainer)?.isClickable = true
            }
        }
    }

    private fun openPlayStoreForUpdate() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
            // With the package fixed, the intent resolves only to the Play Store app.
            setPackage("com.android.vending")
        }
        startActivity(intent)
    }

    /**
     * Opens the Google open source licenses activity.
     *
     * Launches OssLicensesMenuActivity to display licenses of all open source libraries
     * used in the application.
     */
    private fun openOpenSourceLicenses() {
        val mzOSSLicensesActivity = Intent(this, OssLicensesMenuActivity::class.java).apply {
            // The localized title is passed under the "title" extra for the licenses screen.
            putExtra("title", getString(R.string.settings_title_open_src_license))
        }
        startActivity(mzOSSLicensesActivity)
    }

    /**
     * Shows a confirmation dialog before launching the Play Store for app update.
     */
    private fun showUpdateConfirmDialog() {
        AlertDialogHelper.showAlertDialog(
            this,
            null,
            getString(R.string.settings_app_ver_update_custom_noti_msg),
            getString(R.string.settings_app_update_button_update),
            getString(R.string.settings_app_update_button_later),
            { openPlayStoreForUpdate() },
            { },
        )
    }

    override fun loadErrorMessage(e: Throwable) {
        ErrorDialog.showErrorMessage(activity = this, message = null) { }
    }

    override fun loadResultCode(resultCode: ApiResult?) {
        ResponseHandler.setResult(this, resultCode)
    }

    override fun loadAlarm(status: Int, data: BaseResponse<Any>) {
        // Stored as 1 for on and 0 for off. initView reads the same key to restore the button
        // state.
        PreferenceStore.setPreferencesInt(this, "ENABLE_PUSH", status)
        findViewById<ImageButton>(CuppingViewIds.btnSettingsPush)?.isSelected = status == 1
        if (status == 1) {
            // Skipped when there is no current user, so the "Push_Status" attribute is not
            // updated.
            Appboy.getInstance(this).currentUser?.setCustomUserAttribute("Push_Status", "ON")
        } else {
            Appboy.getInstance(this).currentUser?.setCustomUserAttribute("Push_Status", "OFF")
        }

        Toast.makeText(this, data.result?.message, Toast.LENGTH_LONG).show()
    }

    private fun setPushEnabled(enable: Boolean) {
        // Retries itself once the network becomes available
        if (NetworkChecker.isConnectNetwork(this) {
                setPushEnabled(enable)
            }) {
            // Both values are read from preferences at request time, not cached in the activity.
            val fcmToken = PreferenceStore.getPreferencesString(this, "FCM_TOKEN")
            val deviceId = PreferenceStore.getPreferencesString(this, "DEVICE_ID")

            // The server receives 1 to enable push and 0 to disable it, matching the status stored
            // in loadAlarm.
            presenter.requestAlarm(fcmToken, deviceId, if (enable) 1 else 0)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // 현재 Activity 종료
        when (item?.itemId) {
            android.R.id.home -> {
                // The toolbar's up arrow behaves like the back button. The super call still runs
                // for every item.
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}

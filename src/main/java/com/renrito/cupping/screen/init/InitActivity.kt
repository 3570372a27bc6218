/*
 * Runs first-launch setup: a non-cancelable permission guide lists five permission types, and
 * confirming it starts the location permission check in LocationPermission.kt. Whether location is
 * already granted, newly granted or denied, the activity then shows a push consent dialog, whose
 * agree or disagree button sends the stored FCM token and device ID to PushPresenter. The
 * presenter answers through loadPush, which saves the push flag, marks setup as done and replaces
 * this screen with address search, or through loadErrorMessage, which reopens the push dialog so
 * the request can be retried.
 */
package com.renrito.cupping.screen.init

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.airbnb.lottie.LottieAnimationView
import com.appboy.Appboy
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.screen.delivery.address.search.activity.AddressSearchActivity
import com.renrito.cupping.gate.item.PermissionType
import com.renrito.cupping.screen.init.push.PushPresenter
import com.renrito.cupping.screen.init.push.PushPresenterImpl
import com.renrito.cupping.screen.init.push.PushView
import com.renrito.cupping.util.DisplayUtils
import com.renrito.cupping.util.PreferenceStore

/**
 * 초기 설정 화면
 */
class InitActivity: BaseContractActivity<PushPresenter>(), PushView {

    /**
     * Deep link from the "deeplink" intent extra; it stays null otherwise and is used only when
     * this screen hands off to address search.
     */
    private var deepLink: String? = null

    override fun getLayoutRes(): Int {
        return R.layout.activity_init
    }

    override fun initView() {
        // The presenter gets this activity as its view, so requestPush results come back through
        // loadPush, loadResultCode and loadErrorMessage.
        mPresenter = PushPresenterImpl().apply {
            setView(this@InitActivity)
        }

        // init 처리 중 menu 항목 비활성화 처리
        findViewById<BottomNavigationView>(R.id.navView)?.menu?.let { menu ->
            for (index in 0 until menu.size()) {
                // Every item from 0 to size-1 is disabled; if the layout has no navView, the null
                // checks skip the loop.
                menu.getItem(index).isEnabled = false
            }
        }

        // Everything after this point in setup is driven by the dialog's buttons.
        showPermissionGuideDialog()
    }

    override fun initData() {
        if (intent.hasExtra("deeplink")) {
            deepLink = intent.getStringExtra("deeplink")
        }
    }

    private fun showPermissionGuideDialog() {
        val view = View.inflate(this, R.layout.dialog_permission_guide, null)

        val title = view.findViewById<TextView>(R.id.tvTitle)
        val guideContainer = view.findViewById<LinearLayout>(R.id.guideContainer)
        val desc = view.findViewById<TextView>(R.id.tvSettingDesc)
        val confirm = view.findViewById<TextView>(R.id.tvConfirm)

        // Title and description resources are parsed as HTML so their markup is rendered.
        title?.text = HtmlCompat.fromHtml(getString(R.string.permission_guide_title), HtmlCompat.FROM_HTML_MODE_COMPACT)
        desc?.text = HtmlCompat.fromHtml(getString(R.string.permission_setting_description), HtmlCompat.FROM_HTML_MODE_COMPACT)

        // One row per permission type, added in this fixed order: device, location, phone,
        // storage, camera.
        guideContainer?.addView(createPermissionItem(PermissionType.DEVICE))
        guideContainer?.addView(createPermissionItem(PermissionType.LOCATION))
        guideContainer?.addView(createPermissionItem(PermissionType.PHONE))
        guideContainer?.addView(createPermissionItem(PermissionType.STORAGE))
        guideContainer?.addView(createPermissionItem(PermissionType.CAMERA))

        ConstraintSet().apply {
            connect(R.id.svGuide, ConstraintSet.TOP, R.id.tvTitle, ConstraintSet.BOTTOM, 0)
            connect(R.id.svGuide, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
            connect(R.id.svGuide, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)
            // The scroll area sits below the title, spans the container's width and has a fixed
            // height of 40% of the display height, e.g. 800 px for a 2000 px display, so a long
            // list scrolls instead of growing the dialog.
            constrainHeight(R.id.svGuide, (DisplayUtils.displayHeight * 0.40f).toInt())
            applyTo(view.findViewById(R.id.permissionContainer))
        }

        // setCancelable(false) together with setCanceledOnTouchOutside(false) leaves the confirm
        // button as the only way to close the dialog.
        val dialog = AlertDialog.Builder(this, R.style.PermissionGuideTheme)
            .setView(view)
            .setCancelable(false)
            .create().apply {
                setCanceledOnTouchOutside(false)
                show()
            }

        confirm.onClick {
            // The animation view is looked up in the activity's layout, not the dialog's; if it is
            // absent, nothing is cancelled.
            findViewById<LottieAnimationView>(R.id.lv_permission_guide_header)?.cancelAnimation()
            dialog.cancel()
            // Hands off to the location check, which always ends in showLocation or
            // showLocationPermissionDenied.
            showLocationWithPermissionCheck(this@InitActivity)
        }
    }

    /**
     * Builds one guide row from the type's icon, title, description and option resources.
     */
    private fun createPermissionItem(type: PermissionType): View {
        val itemView = View.inflate(this, R.layout.item_gate_permission_guide, null)

        val ivPermissionIcon = itemView.findViewById<ImageView>(R.id.ivPermissionIcon)
        val tvPermissionTitle = itemView.findViewById<TextView>(R.id.tvPermissionTitle)
        val tvPermissionDesc = itemView.findViewById<TextView>(R.id.tvPermissionDesc)
        val tvPermissionOption = itemView.findViewById<TextView>(R.id.tvPermissionOption)

        ivPermissionIcon?.setBackgroundResource(type.icon)
        tvPermissionTitle?.text = getString(type.title)
        tvPermissionDesc?.text = getString(type.description)
        tvPermissionOption?.text = getString(type.option)

        // Only the DEVICE row's option text gets color_ff3333; the other four types use
        // color_333333.
        if (PermissionType.DEVICE == type) {
            tvPermissionOption?.setTextColor(ContextCompat.getColor(this, R.color.color_ff3333))
        } else {
            tvPermissionOption?.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        }

        return itemView
    }

    private fun showPushGuideDialog() {
        // Both values are read when the dialog is built and captured by the button handlers, so a
        // retry after an error reads them again.
        val fcmToken = PreferenceStore.getPreferencesString(this, "FCM_TOKEN")
        val deviceId = PreferenceStore.getPreferencesString(this, "DEVICE_ID")

        val view = View.inflate(this, R.layout.dialog_push_guide, null)

        val title = view.findViewById<TextView>(R.id.tvTitle)
        val desc = view.findViewById<TextView>(R.id.tvSettingDesc)
        val disagree = view.findViewById<TextView>(R.id.tvDisagree)
        val agree = view.findViewById<TextView>(R.id.tvAgree)

        title?.text = HtmlCompat.fromHtml(getString(R.string.push_guide_title), HtmlCompat.FROM_HTML_MODE_COMPACT)
        desc?.text = HtmlCompat.fromHtml(getString(R.string.push_setting_description), HtmlCompat.FROM_HTML_MODE_COMPACT)

        val dialog = AlertDialog.Builder(this, R.style.PermissionGuideTheme)
            .setView(view)
            .setCancelable(false)
            .create().apply {
                setCanceledOnTouchOutside(false)
                show()
            }

        disagree.onClick {
            findViewById<LottieAnimationView>(R.id.lv_push_guide_header)?.cancelAnimation()
            dialog.cancel()
            // Declining still calls requestPush, with false, so setup moves on only after the
            // presenter answers in either case.
            mPresenter.requestPush(fcmToken, deviceId, false)
        }

        agree.onClick {
            findViewById<LottieAnimationView>(R.id.lv_push_guide_header)?.cancelAnimation()
            dialog.dismiss()
            mPresenter.requestPush(fcmToken, deviceId, true)
        }
    }

    private fun navigateToAddressSearch() {
        val intent = Intent(this, AddressSearchActivity::class.java).apply {
            // CLEAR_TOP removes activities above an existing address search instance, and finish()
            // takes this screen off the back stack so back does not return to setup.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // A null or empty deep link is not forwarded.
            if (deepLink.isNullOrEmpty().not()) {
                putExtra("deeplink", deepLink)
            }
            // Tells address search that it was opened from initial setup.
            putExtra("initializeAddress", true)
        }
        startActivity(intent)
        finish()
    }

    override fun loadResultCode(apiResult: ApiResult?) {
        ResponseHandler.setResult(this, apiResult)
    }

    /**
     * Called by the presenter after requestPush; isSuccess decides both the stored push flag and
     * the Appboy attribute.
     */
    override fun loadPush(isSuccess: Boolean, message: String?) {
        val appboy = Appboy.getInstance(this)
        val user = appboy.currentUser

        if (isSuccess) {
            // ENABLE_PUSH is 1 on success and 0 otherwise; Push_Status is set only when Appboy has
            // a current user.
            PreferenceStore.setPreferencesInt(this, "ENABLE_PUSH", 1)
            user?.setCustomUserAttribute("Push_Status", "ON")
        } else {
            PreferenceStore.setPreferencesInt(this, "ENABLE_PUSH", 0)
            user?.setCustomUserAttribute("Push_Status", "OFF")
        }

        // Setup is marked done whatever the push outcome.
        PreferenceStore.setPreferencesBoolean(this, "IS_INITIALIZE", true)

        // The presenter's message is shown before this screen is replaced.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        navigateToAddressSearch()
    }

    override fun loadErrorMessage(e: Throwable) {
        // On error, no navigation happens; closing the error shows the push guide again, so the
        // push request can be retried.
        ErrorDialog.showErrorMessage(this, null) { showPushGuideDialog() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // 애니메이션 제거
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 애니메이션 제거
        overridePendingTransition(0, 0)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards to the top-level function of the same name in LocationPermission.kt, which
        // takes the activity as its first argument; that function, not this method, decides what
        // happens next.
        onRequestPermissionsResult(this, requestCode, grantResults)
    }

    /**
     * Called when location access is granted; it and showLocationPermissionDenied both open the
     * push guide, so denying location does not stop setup.
     */
    fun showLocation() {
        showPushGuideDialog()
    }

    fun showLocationPermissionDenied() {
        showPushGuideDialog()
    }
}

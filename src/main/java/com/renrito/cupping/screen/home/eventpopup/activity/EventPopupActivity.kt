/*
 * Shows an event banner as a slide-up popup and reports to the caller with RESULT_OK when the
 * banner is tapped and RESULT_CANCELED when it is closed, backed out of or snoozed. initView
 * relies on initData having already read the banner URL and re-show term from the intent; with no
 * URL the popup closes straight away. Snoozing writes today's date and the term to preferences
 * before closing.
 */
package com.renrito.cupping.screen.home.eventpopup.activity

import android.os.Bundle
import com.bumptech.glide.Glide
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.screen.home.disposable.contract.DisposablePresenter
import com.renrito.cupping.screen.home.disposable.contract.DisposablePresenterImpl
import com.renrito.cupping.screen.home.disposable.contract.DisposableView
import com.renrito.cupping.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_event_popup.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 이벤트 팝업 화면
 */
class EventPopupActivity : BaseContractActivity<DisposablePresenter>(), DisposableView {
    private var eventPopupUrl : String? = null
    /**
     * Re-show term in days; stays 0 when the extra is missing, which selects the default snooze
     * label.
     */
    private var expireTerm : Int = 0


    override fun getLayoutRes(): Int {
        return R.layout.activity_event_popup
    }

    override fun initData() {
        if (intent.hasExtra("eventPopupUrl")) {
            eventPopupUrl = intent.getStringExtra("eventPopupUrl")
        }
        if (intent.hasExtra("eventPopupExpireTerm")) {
            expireTerm = intent.getIntExtra("eventPopupExpireTerm", 0)
        }
    }

    override fun initView() {
        val presenter = DisposablePresenterImpl()
        presenter.setView(this)
        setPresenter(presenter)

        // 배너 이미지가 없는 경우
        if (eventPopupUrl.isNullOrEmpty()) {
            // Closing through onBackPressed sets RESULT_CANCELED and plays the slide-down exit,
            // and the return skips the image, label and click setup.
            onBackPressed()
            return
        }

        ivEventPopupItem?.let { thumbnail ->
            Glide.with(this).load(eventPopupUrl)
                    .error(R.drawable.img_store_noimage)
                    .into(thumbnail)
        }

        // 재노출주기
        when(expireTerm) {
            // 0 uses the default label and 1 the one-day label; any other value, for example 7, is
            // formatted into the n-days string.
            0 ->  tvEventPopupStop?.text = getString(R.string.event_popup_stop_default)
            1 ->  tvEventPopupStop?.text = getString(R.string.event_popup_stop_1_day)
            else -> tvEventPopupStop?.text = getString(R.string.event_popup_stop_n_days, expireTerm)
        }

        setupClickListeners()
    }

    private fun setupClickListeners() {
        // 이미지 클릭
        cvEventPopupItem?.onClick {
            finishWithResult(true)
        }

        // n일간 오늘 그만 보기
        tvEventPopupStop?.onClick {
            saveAndDismiss()
        }

        // 배경클릭 또는 X버튼
        clEventPopupRoot?.onClick {
            finishWithResult(false)
        }
        tvEventPopupClose?.onClick {
            finishWithResult(false)
        }
    }

    /**
     * true means the banner was tapped and false means a dismissal; both branches finish with the
     * same slide-down exit animation.
     */
    private fun finishWithResult(b:Boolean) {
        if (b) {
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog)
        } else {
            setResult(RESULT_CANCELED)
            finish()
            overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog)
        }
    }

    private fun saveAndDismiss() {
        // Stored as an eight-digit year-month-day string in the device's default locale.
        val currentDate = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        PreferenceStore.setPreferencesString(this@EventPopupActivity, "SKIPPED_EVENT_POPUP_TIME", currentDate)
        PreferenceStore.setPreferencesInt(this@EventPopupActivity, "EVENT_POPUP_EXPIRE_TERM", expireTerm)
        // Snoozing counts as a dismissal, so the caller sees RESULT_CANCELED.
        finishWithResult(false)
    }


    override fun loadResultCode(result: ApiResult?) {
        ResponseHandler.setResult(this, result)
    }

    override fun loadErrorMessage(e: Throwable) {
        ErrorDialog.showErrorMessage(this,null) {}
    }

    override fun onBackPressed() {
        setResult(RESULT_CANCELED)
        // The result must be set before super.onBackPressed finishes the activity.
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog)
    }

    /* Activity Animation */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slide-up enter animation, paired with the slide-down exit used on every close path.
        overridePendingTransition(R.anim.slide_up_dialog, R.anim.hold)
    }
}

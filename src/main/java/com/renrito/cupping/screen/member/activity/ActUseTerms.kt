/*
 * Runs a terms-agreement screen with five checkboxes whose state lives in view tags rather than
 * fields: tvCheckAll's tag counts the checked items and tvConfirm's tag acts as its enabled flag.
 * initData must run before initView, since initView reads division and the parsed links. Each item
 * tap or check-all tap updates the count, then refreshConfirmButton recolours the buttons; confirm
 * only acts at a count of five. Confirm either opens JoinActivity for division 1 or sends the
 * stored extras to the presenter, whose loadUseTerms saves the login and then finishes or first
 * opens mobile authentication.
 */
package com.renrito.cupping.screen.member.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.widget.ImageView

import com.google.gson.Gson
import com.renrito.cupping.R
import com.renrito.cupping.account.TermsPresenter
import com.renrito.cupping.account.TermsPresenterImpl
import com.renrito.cupping.account.TermsView
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.BaseWebViewActivity
import com.renrito.cupping.core.member.JoinActivity
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResLink
import com.renrito.cupping.network.response.ResLogin
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.util.PreferenceStore

import kotlinx.android.synthetic.main.act_use_terms.*

class ActUseTerms : BaseContractActivity<TermsPresenter>(), TermsView {

    companion object {
        const val REQUEST_USETERMS = 70
        const val REQUEST_USETERMS_GATE = 71
    }

    // Taken from the "division" extra, defaulting to 1; 1 routes confirm to JoinActivity, and any
    // other value routes it to the presenter.
    private var division: Int = 1
    // These four extras are read only on the non-1 division path, and each is added to the request
    // only when not null.
    private var loginId: String? = null
    private var name: String? = null
    private var snsAccessToken: String? = null
    private var snsUserKey: String? = null
    // Every use goes through links?., and openUrl skips a null url, so a missing or unparsed link
    // set only disables the terms pages.
    private var links: ResLink? = null

    override fun getLayoutRes(): Int {
        return R.layout.act_use_terms
    }

    // Sets all five items to one state and sets the count directly to 5 or 0, so a partial count
    // such as 3 jumps to 5 rather than flipping each item.
    private fun setAllChecked(flag: Boolean) {
        if (flag) {
            tvCheckAll?.setTag(R.id.tag_id_arg1, 5)
            ivCheckAge.setImageResource(R.drawable.btn_join_check_all_on)
            ivCheckAge?.setTag(R.id.tag_id_arg1, true)
            ivCheckService.setImageResource(R.drawable.btn_join_check_all_on)
            ivCheckService?.setTag(R.id.tag_id_arg1, true)
            ivCheckPrivate.setImageResource(R.drawable.btn_join_check_all_on)
            ivCheckPrivate?.setTag(R.id.tag_id_arg1, true)
            ivCheckTransaction.setImageResource(R.drawable.btn_join_check_all_on)
            ivCheckTransaction?.setTag(R.id.tag_id_arg1, true)
            ivCheckGPS.setImageResource(R.drawable.btn_join_check_all_on)
            ivCheckGPS?.setTag(R.id.tag_id_arg1, true)
        } else {
            tvCheckAll?.setTag(R.id.tag_id_arg1, 0)
            ivCheckAge.setImageResource(R.drawable.btn_join_check_default)
            ivCheckAge?.setTag(R.id.tag_id_arg1, false)
            ivCheckService.setImageResource(R.drawable.btn_join_check_default)
            ivCheckService?.setTag(R.id.tag_id_arg1, false)
            ivCheckPrivate.setImageResource(R.drawable.btn_join_check_default)
            ivCheckPrivate?.setTag(R.id.tag_id_arg1, false)
            ivCheckTransaction.setImageResource(R.drawable.btn_join_check_default)
            ivCheckTransaction?.setTag(R.id.tag_id_arg1, false)
            ivCheckGPS.setImageResource(R.drawable.btn_join_check_default)
            ivCheckGPS?.setTag(R.id.tag_id_arg1, false)
        }
        refreshConfirmButton()
    }

    // tvCheckAll's tag holds how many of the five items are checked
    private fun toggleCheck(image: ImageView?) {
        // Reads the running count; initView seeds it to 0 before any listener can fire.
        var checked = tvCheckAll?.getTag(R.id.tag_id_arg1) as Int
        // The click handler has already flipped this tag, so true means the item was just checked:
        // a count of 2 becomes 3, while unchecking turns 2 into 1.
        if (image?.getTag(R.id.tag_id_arg1) as Boolean) {
            image.setTag(R.id.tag_id_arg1, true)
            image.setImageResource(R.drawable.btn_join_check_all_on)
            checked++
        } else {
            image?.setTag(R.id.tag_id_arg1, false)
            image?.setImageResource(R.drawable.btn_join_check_default)
            checked--
        }
        tvCheckAll?.setTag(R.id.tag_id_arg1, checked)
        refreshConfirmButton()
    }

    // Derives button state only from the count: 0 gives tvCheckAll a red background with white
    // text, and 5 shows it as all on and enables confirm. Any value between, such as 4 after
    // unchecking one item from all-on, keeps confirm disabled. The confirm click checks
    // tvConfirm's Boolean tag.
    private fun refreshConfirmButton() {
        if (tvCheckAll?.getTag(R.id.tag_id_arg1) == 0) {
            tvCheckAll?.setBackgroundResource(R.drawable.round_5_ff3333)
            tvCheckAll?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.btn_join_check_all_default, 0)
            tvCheckAll?.setTextColor(Color.WHITE)
            tvConfirm?.setBackgroundResource(R.drawable.round_5_e4e4e4)
            tvConfirm?.setTag(R.id.tag_id_arg1, false)
        } else if (tvCheckAll?.getTag(R.id.tag_id_arg1) == 5) {
            tvCheckAll?.setBackgroundResource(R.drawable.round_5_f9f9f9)
            tvCheckAll?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.btn_join_check_all_on, 0)
            tvCheckAll?.setTextColor(Color.parseColor("#333333"))
            tvConfirm?.setBackgroundResource(R.drawable.round_5_ff3333)
            tvConfirm?.setTag(R.id.tag_id_arg1, true)
        } else {
            tvCheckAll?.setBackgroundResource(R.drawable.round_5_f9f9f9)
            tvCheckAll?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.btn_join_check_default, 0)
            tvCheckAll?.setTextColor(Color.parseColor("#333333"))
            tvConfirm?.setBackgroundResource(R.drawable.round_5_e4e4e4)
            tvConfirm?.setTag(R.id.tag_id_arg1, false)
        }
    }

    // Shows a terms document in BaseWebViewActivity through the "url" extra; a null url does
    // nothing.
    private fun openUrl(url: String?) {
        if (url != null) {
            val intent = Intent(this@ActUseTerms, BaseWebViewActivity::class.java)
            intent.putExtra("url", url)
            startActivity(intent)
        }
    }

    override fun initData() {
        division = intent.getIntExtra("division", 1)
        loginId = intent.getStringExtra("loginId")
        name = intent.getStringExtra("name")
        snsAccessToken = intent.getStringExtra("snsAccessToken")
        snsUserKey = intent.getStringExtra("snsUserKey")

        // Rebuilds the link set from the JSON saved under "LINKS" in the "WMPO" preference store;
        // the term URLs and the mobile-auth URL all come from here.
        links = Gson().fromJson(PreferenceStore.getPreferencesString(this@ActUseTerms, "LINKS", "WMPO"), ResLink::class.java)
    }

    override fun initView() {
        ivBack?.onClick { onBackPressed() }

        // Seeds the count before any item listener can read it in toggleCheck.
        tvCheckAll?.setTag(R.id.tag_id_arg1, 0)
        tvCheckAll?.setOnClickListener {
            // Tapping check-all when all five are on clears everything; any other count, including
            // a partial one, checks everything.
            if (tvCheckAll?.getTag(R.id.tag_id_arg1) == 5) {
                setAllChecked(false)
            } else {
                setAllChecked(true)
            }
        }

        // Each item's tag starts false; its listener flips the tag first, and toggleCheck then
        // applies the new state and adjusts the count.
        ivCheckAge?.setTag(R.id.tag_id_arg1, false)
        ivCheckAge?.setOnClickListener {
            var tag = it.getTag(R.id.tag_id_arg1) as Boolean
            tag = !tag
            it.setTag(R.id.tag_id_arg1, tag)
            toggleCheck(ivCheckAge)
        }

        // Tapping an item's label opens its terms page, while tapping its image toggles the check.
        tvCheckService?.setOnClickListener {
            openUrl(links?.serviceTerm)
        }
        ivCheckService?.setTag(R.id.tag_id_arg1, false)
        ivCheckService?.setOnClickListener {
            var tag = it.getTag(R.id.tag_id_arg1) as Boolean
            tag = !tag
            it.setTag(R.id.tag_id_arg1, tag)
            toggleCheck(ivCheckService)
        }

        tvCheckPrivate?.setOnClickListener {
            openUrl(links?.privacySummaryTerm)
        }
        ivCheckPrivate?.setTag(R.id.tag_id_arg1, false)
        ivCheckPrivate?.setOnClickListener {
            var tag = it.getTag(R.id.tag_id_arg1) as Boolean
            tag = !tag
            it.setTag(R.id.tag_id_arg1, tag)
            toggleCheck(ivCheckPrivate)
        }

        tvCheckTransaction?.setOnClickListener {
            openUrl(links?.financeWmpTerm)
        }
        ivCheckTransaction?.setTag(R.id.tag_id_arg1, false)
        ivCheckTransaction?.setOnClickListener {
            var tag = it.getTag(R.id.tag_id_arg1) as Boolean
            tag = !tag
            it.setTag(R.id.tag_id_arg1, tag)
            toggleCheck(ivCheckTransaction)
        }

        tvCheckGPS?.setOnClickListener {
            openUrl(links?.locationTerm)
        }
        ivCheckGPS?.setTag(R.id.tag_id_arg1, false)
        ivCheckGPS?.setOnClickListener {
            var tag = it.getTag(R.id.tag_id_arg1) as Boolean
            tag = !tag
            it.setTag(R.id.tag_id_arg1, tag)
            toggleCheck(ivCheckGPS)
        }

        if (division == 1) {
            tvConfirm.text = getString(R.string.text_com_1)
        }
        else {
            tvConfirm.text = getString(R.string.text_tutorial_5)
        }
        // Confirm starts disabled; only refreshConfirmButton at a count of 5 sets this tag true.
        tvConfirm?.setTag(R.id.tag_id_arg1, false)
        tvConfirm?.onClick {
            if (tvConfirm?.getTag(R.id.tag_id_arg1) as Boolean) {
                // Division 1 opens JoinActivity and leaves this screen in place; other divisions
                // close it through loadUseTerms.
                if (division == 1) {
                    val intent = Intent(this@ActUseTerms, JoinActivity::class.java)
                    intent.putExtra("division", division)
                    startActivity(intent)
                } else {
                    // Only division and the non-null extras go into the request, so absent fields
                    // are left out rather than sent as null.
                    val param: HashMap<String, Any?> = HashMap()
                    param["division"] = division
                    if (loginId != null) {
                        param["loginId"] = loginId
                    }
                    if (name != null) {
                        param["name"] = name
                    }
                    if (snsUserKey != null) {
                        param["snsUserKey"] = snsUserKey
                    }
                    if (snsAccessToken != null) {
                        param["snsAccessToken"] = snsAccessToken
                    }
                    mPresenter.requestUseTerms(param as HashMap<String, Any>)
                }
            }
        }

        // Assigned after the listeners are registered; that works because the confirm handler
        // reads mPresenter only when it is clicked.
        mPresenter = TermsPresenterImpl().apply { setView(this@ActUseTerms) }
    }

    override fun loadResultCode(result: ApiResult?) {
        // Hands the API result to ResponseHandler with this activity.
        ResponseHandler.setResult(this, result)
    }

    override fun loadErrorMessage(e: Throwable) {
        // The throwable is not passed on; the dialog gets a null message and an empty callback.
        ErrorDialog.showErrorMessage(this, null) { }
    }

    override fun loadUseTerms(results: ResLogin?) {
        // A null result does nothing and leaves the screen open.
        results?.run {
            val login = 1
            // Stores 1 under IS_LOGIN, then saves the member as JSON and the token, each only when
            // present.
            PreferenceStore.setPreferencesInt(this@ActUseTerms, "IS_LOGIN", login)
            member?.run {
                PreferenceStore.setPreferencesString(this@ActUseTerms, "MEMBER", Gson().toJson(this))
            }
            token?.run {
                PreferenceStore.setPreferencesString(this@ActUseTerms, "TOKEN", this)
            }
            // A member with certificated 0 must pass mobile authentication before this screen
            // closes; a null member fails this test and finishes at once with RESULT_OK.
            if (member?.certificated == 0) {
                PreferenceStore.setPreferencesBoolean(this@ActUseTerms, "IS_CERTIFICATED", true, "WMPO")
                val intent = Intent(this@ActUseTerms, BaseWebViewActivity::class.java)
                intent.putExtra("url", links?.mobileAuth)
                // Request code 90 is the one onActivityResult waits for.
                startActivityForResult(intent, 90)
            } else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any result from the mobile-auth page, including a cancel, finishes this screen with
            // RESULT_OK.
            90 -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // Both the system back key and ivBack come through here and report RESULT_CANCELED to the
        // caller.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }
}

/*
 * Runs the member account screen. It loads the member profile through the presenter, fills in the
 * profile, certification, SMS-notification, login-type and cash-receipt views, and then requests
 * the wallet cards. Each of the four input fields stores a Boolean validity flag in its
 * R.id.tag_id_arg1 tag. Text watchers and presenter callbacks update these flags, then
 * updateConfirmButton folds them into two tags on the confirm button, and submitModification reads
 * those two tags to build the request map. Web flows for certification, SMS settings and adding a
 * card return through onActivityResult, which reloads the member and so re-renders the whole
 * screen.
 */
package com.renrito.cupping.screen.member.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.Gson
import com.renrito.cupping.CuppingViewIds.ablMyInfo
import com.renrito.cupping.CuppingViewIds.btn_card_remove
import com.renrito.cupping.CuppingViewIds.clMyInfoRoot
import com.renrito.cupping.CuppingViewIds.ctlMyInfo
import com.renrito.cupping.CuppingViewIds.etPhone
import com.renrito.cupping.CuppingViewIds.et_current
import com.renrito.cupping.CuppingViewIds.et_mobile
import com.renrito.cupping.CuppingViewIds.et_password
import com.renrito.cupping.CuppingViewIds.et_password2
import com.renrito.cupping.CuppingViewIds.incPassword
import com.renrito.cupping.CuppingViewIds.incSms
import com.renrito.cupping.CuppingViewIds.itemgroup_card
import com.renrito.cupping.CuppingViewIds.ivMyInfoBack
import com.renrito.cupping.CuppingViewIds.iv_card_logo
import com.renrito.cupping.CuppingViewIds.llCardLogoContainer
import com.renrito.cupping.CuppingViewIds.llCardNameContainer
import com.renrito.cupping.CuppingViewIds.ll_card_group
import com.renrito.cupping.CuppingViewIds.rgCashreceipt
import com.renrito.cupping.CuppingViewIds.tvCardName
import com.renrito.cupping.CuppingViewIds.tvConfirm
import com.renrito.cupping.CuppingViewIds.tvLoginId
import com.renrito.cupping.CuppingViewIds.tvLogout
import com.renrito.cupping.CuppingViewIds.tvMobileContent
import com.renrito.cupping.CuppingViewIds.tvMyInfoToolbarTitle
import com.renrito.cupping.CuppingViewIds.tvName
import com.renrito.cupping.CuppingViewIds.tvSecession
import com.renrito.cupping.CuppingViewIds.tvSmsButton
import com.renrito.cupping.CuppingViewIds.tv_card_last_num
import com.renrito.cupping.CuppingViewIds.tv_current
import com.renrito.cupping.CuppingViewIds.tv_mobile_certification
import com.renrito.cupping.CuppingViewIds.tv_password
import com.renrito.cupping.CuppingViewIds.tv_password2
import com.renrito.cupping.CuppingViewIds.viewMyInfoToolbarDivider
import com.renrito.cupping.CuppingViewIds.view_add_card
import com.renrito.cupping.R
import com.renrito.cupping.account.AccountPresenter
import com.renrito.cupping.account.AccountPresenterImpl
import com.renrito.cupping.account.AccountView
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.BaseWebViewActivity
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.MemberInfo
import com.renrito.cupping.network.response.ResLink
import com.renrito.cupping.network.response.ResWallets
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.screen.cardadditional.activity.CardAdditionalActivity
import com.renrito.cupping.screen.main.MainActivity
import com.renrito.cupping.util.CardCompanyUtils
import com.renrito.cupping.util.PreferenceStore
import com.renrito.cupping.util.SignOutHelper
import com.renrito.cupping.utils.AppVersionInfo

import java.util.regex.Pattern

/**
 * Presenter results arrive through the AccountView callbacks. mPresenter is assigned near the end
 * of initView, after the listeners are registered, so the listeners only reach it once the user
 * acts or a callback runs.
 */
class ActMember : BaseContractActivity<AccountPresenter>(), AccountView {

    companion object {
        /**
         * Request code for CardAdditionalActivity; onActivityResult reloads only when that screen
         * returns RESULT_OK.
         */
        const val CARD_ADD = 10
        /**
         * One request code shared by the certification and SMS-settings web views;
         * onActivityResult reloads the member whatever result code comes back.
         */
        const val MOBILE_AUTH = 11
    }
    /**
     * Cash receipt number as loaded from the server, or "" when the member has none. It is used to
     * restore the field when the user returns to the loaded receipt type, and to detect an
     * unchanged number.
     */
    var mReceiptNumber: String? = null
    /**
     * Current password, set only after the server accepts it and reset to null on rejection;
     * validatePassword rejects a new password equal to it.
     */
    var mCurrentPW: String? = null
    /**
     * Radio id checked right after loadMe runs; -1 is what RadioGroup reports when nothing is
     * checked.
     */
    var mReceiptCheckedId = -1

    override fun getLayoutRes(): Int = R.layout.activity_my_info

    /**
     * Nothing is loaded here; loading starts from refreshMember at the end of initView.
     */
    override fun initData() {
    }

    // Shows the toolbar title and divider once the header has collapsed past the scrim trigger.
    private val offsetListener = object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            // verticalOffset is 0 when fully expanded and grows negative while collapsing. With
            // height 600, offset -450 and trigger 200, 600 - 450 = 150 < 200, so the title and
            // divider show. If the layout is missing, both sides are 0 and they stay hidden.
            if ((findViewById<CollapsingToolbarLayout>(ctlMyInfo)?.height ?: 0) + verticalOffset < (findViewById<CollapsingToolbarLayout>(ctlMyInfo)?.scrimVisibleHeightTrigger ?: 0)) {
                findViewById<TextView>(tvMyInfoToolbarTitle)?.visibility = View.VISIBLE
                findViewById<View>(viewMyInfoToolbarDivider)?.visibility = View.VISIBLE
            } else {
                findViewById<TextView>(tvMyInfoToolbarTitle)?.visibility = View.GONE
                findViewById<View>(viewMyInfoToolbarDivider)?.visibility = View.GONE
            }
        }
    }

    /**
     * Scales by screen density and truncates toward zero, e.g. 10dp at density 2.625 gives 26.25,
     * so 26 px.
     */
    private fun dpTopx(dp: Float): Int {
        val r: Resources = resources
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            r.displayMetrics
        ).toInt()
    }

    override fun initView() {
        // Walks the whole view tree from the root so that a tap on any non-input view clears focus
        // from the fields.
        setupUI(findViewById(clMyInfoRoot))

        findViewById<ImageView>(ivMyInfoBack)?.onClick {
            onBackPressed()
        }
        findViewById<View>(view_add_card)?.onClick {
            val intent = Intent(this, CardAdditionalActivity::class.java)
            intent.putExtra("FB", "my")
            intent.putExtra("from", "My Page")
            // SINGLE_TOP reuses the card screen if it is already on top instead of stacking a
            // second copy.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivityForResult(intent, CARD_ADD)
        }

        // Every validity tag must hold a Boolean before the first watcher runs, because
        // updateConfirmButton casts all four tags with as Boolean.
        findViewById<EditText>(et_current)?.setTag(R.id.tag_id_arg1, false)
        findViewById<EditText>(et_password)?.setTag(R.id.tag_id_arg1, false)
        findViewById<EditText>(et_password2)?.setTag(R.id.tag_id_arg1, false)
        findViewById<EditText>(etPhone)?.setTag(R.id.tag_id_arg1, false)

        // The current password is checked on the server only when the field loses focus while
        // holding text. The answer comes back in loadCurrentPwValidation, the only place that sets
        // this tag to true.
        findViewById<EditText>(et_current)?.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    if (!findViewById<EditText>(et_current)?.text.isNullOrEmpty()) {
                        mPresenter.requestCurrentPwValidation(findViewById<EditText>(et_current)?.text.toString())
                    }
                }
            }
        findViewById<EditText>(et_current)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the field hides the server message and invalidates it. Any other edit
                // leaves the tag as it was until focus leaves the field again.
                if (s.isNullOrEmpty()) {
                    findViewById<TextView>(tv_current)?.visibility = View.GONE
                    findViewById<EditText>(et_current)?.setTag(R.id.tag_id_arg1, false)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // The hint joins two strings with a space so that only the second part can be restyled.
        val spannableString =
            SpannableString(getString(R.string.myinfo_new_pw_hint1) + " " + getString(R.string.myinfo_new_pw_hint2))
        // start is where the second string begins. For example, a first part of 6 characters gives
        // start 7, and end is the full length, so the 10dp span covers exactly the second string.
        val start = spannableString?.indexOf(getString(R.string.myinfo_new_pw_hint2))
        val end = spannableString?.length
        // AbsoluteSizeSpan with dip = true treats 10 as density-independent pixels rather than raw
        // pixels.
        spannableString?.setSpan(AbsoluteSizeSpan(10, true), start!!, end!!, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        findViewById<EditText>(et_password)?.hint = spannableString
        findViewById<EditText>(et_password)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // An empty field is simply invalid, with no message. Otherwise the strength rules
                // run first and then the match against the confirmation field is rechecked, since
                // editing this field can make or break that match.
                if (s.isNullOrEmpty()) {
                    findViewById<TextView>(tv_password)?.visibility = View.GONE
                    findViewById<EditText>(et_password)?.setTag(R.id.tag_id_arg1, false)
                } else {
                    var validationPass = validatePassword(
                        findViewById<EditText>(et_password)?.text.toString()
                    )
                    if (validationPass) {
                        findViewById<TextView>(tv_password)?.visibility = View.GONE
                    } else {
                        findViewById<TextView>(tv_password)?.visibility = View.VISIBLE
                    }
                    findViewById<EditText>(et_password)?.setTag(
                        R.id.tag_id_arg1,
                        validationPass
                    )

                    // s is non-empty here, so a match means both fields hold the same non-empty
                    // text.
                    if ((findViewById<EditText>(et_password)?.text.toString()
                            .equals(findViewById<EditText>(et_password2)?.text.toString()))
                    ) {
                        findViewById<TextView>(tv_password2)?.visibility = View.GONE
                        findViewById<EditText>(et_password2)?.setTag(R.id.tag_id_arg1, true)
                    } else {
                        findViewById<TextView>(tv_password2)?.text =
                            getString(R.string.text_join_21)
                        // The mismatch message stays hidden while the confirmation is still empty,
                        // so the user is not flagged before typing the second field.
                        if (findViewById<EditText>(et_password2)?.text.toString().isEmpty()) {
                            findViewById<TextView>(tv_password2)?.visibility = View.GONE
                        } else {
                            findViewById<TextView>(tv_password2)?.visibility = View.VISIBLE
                        }
                        findViewById<EditText>(et_password2)?.setTag(R.id.tag_id_arg1, false)
                    }
                }

                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        findViewById<EditText>(et_password2)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This field is only checked for equality with the new password; the strength
                // rules reach the confirm button through et_password's own tag.
                if (s.isNullOrEmpty()) {
                    findViewById<TextView>(tv_password2)?.visibility = View.GONE
                    findViewById<EditText>(et_password2)?.setTag(R.id.tag_id_arg1, false)
                } else {
                    if ((findViewById<EditText>(et_password)?.text.toString()
                            .equals(findViewById<EditText>(et_password2)?.text.toString()))
                    ) {
                        findViewById<TextView>(tv_password2)?.visibility = View.GONE
                        findViewById<EditText>(et_password2)?.setTag(R.id.tag_id_arg1, true)
                    } else {
                        findViewById<TextView>(tv_password2)?.visibility = View.VISIBLE
                        findViewById<TextView>(tv_password2)?.text =
                            getString(R.string.text_join_21)
                        findViewById<EditText>(et_password2)?.setTag(R.id.tag_id_arg1, false)
                    }
                }
                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        findViewById<RadioGroup>(rgCashreceipt)?.setOnCheckedChangeListener { group, checkedId ->
            updateReceiptHint(checkedId)
            // Returning to the type loaded from the server restores the saved number, and any
            // other choice clears the field. Either change runs the etPhone watcher once loadMe
            // has registered it.
            if (checkedId == mReceiptCheckedId) {
                findViewById<EditText>(etPhone).setText(mReceiptNumber)
            } else {
                findViewById<EditText>(etPhone).text = null
            }
        }

        // Both confirm tags are seeded so that the click handler's casts succeed before
        // updateConfirmButton has ever run.
        findViewById<TextView>(tvConfirm)?.setTag(R.id.tag_password, false)
        findViewById<TextView>(tvConfirm)?.setTag(R.id.tag_cashreceipt, false)
        findViewById<TextView>(tvConfirm)?.setOnClickListener({
            val isPassword = it.getTag(R.id.tag_password) as Boolean
            val isCashreceipt = it.getTag(R.id.tag_cashreceipt) as Boolean
            // The password change and the receipt change are independent, so either one alone
            // allows a submit and both can go in one request.
            if (isPassword || isCashreceipt) {
                submitModification()
            }
        })
        findViewById<TextView>(tvLogout)?.onClick {
            // The loading indicator is not hidden on success, because loadLogout leaves the
            // screen; loadErrorMessage hides it on failure.
            showLoading(true)
            mPresenter.requestLogout()
        }
        findViewById<TextView>(tvSecession)?.onClick {
            closeAccount()
        }

        findViewById<AppBarLayout>(ablMyInfo)?.addOnOffsetChangedListener(offsetListener)

        // The presenter must be attached to this view before refreshMember, which starts the chain
        // requestMe, then loadMe, then requestWallet.
        mPresenter = AccountPresenterImpl().apply { setView(this@ActMember) }
        refreshMember()
    }

    private fun updateConfirmButton() {
        val passwordValid = findViewById<EditText>(et_current)?.getTag(R.id.tag_id_arg1) as Boolean
        val newPasswordValid = findViewById<EditText>(et_password)?.getTag(R.id.tag_id_arg1) as Boolean
        val reNewPasswordValid = findViewById<EditText>(et_password2)?.getTag(R.id.tag_id_arg1) as Boolean
        val cashreceiptValid = findViewById<EditText>(etPhone)?.getTag(R.id.tag_id_arg1) as Boolean

        // A password change needs all three password flags. The receipt flag is copied across
        // unchanged.
        if (passwordValid && newPasswordValid && reNewPasswordValid) {
            findViewById<TextView>(tvConfirm)?.setTag(R.id.tag_password, true)
        } else {
            findViewById<TextView>(tvConfirm)?.setTag(R.id.tag_password, false)
        }
        findViewById<TextView>(tvConfirm)?.setTag(R.id.tag_cashreceipt, cashreceiptValid)

        var isPassword = findViewById<TextView>(tvConfirm)?.getTag(R.id.tag_password) as Boolean

        // Red when either part can be submitted, grey otherwise. This is only the look; the click
        // handler checks the tags again.
        if (isPassword) {
            findViewById<TextView>(tvConfirm)?.setBackgroundResource(R.drawable.round_5_ff3333)
        } else if (cashreceiptValid) {
            findViewById<TextView>(tvConfirm)?.setBackgroundResource(R.drawable.round_5_ff3333)
        } else {
            findViewById<TextView>(tvConfirm)?.setBackgroundResource(R.drawable.round_5_cccccc)
        }
    }

    override fun loadErrorMessage(e: Throwable) {
        showLoading(false)
        ErrorDialog.showErrorMessage(this, null) {
        }
    }

    override fun loadLogout() {
        // CLEAR_TOP drops the activities above an existing MainActivity, and finish removes this
        // screen as well.
        SignOutHelper.setPreferenceBySignOut(this@ActMember)
        var intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    override fun loadCurrentPwValidation(result: ApiResult?) {
        // Only code 1 counts as accepted; any other code, or a null result, goes to the failure
        // branch.
        if (result?.code == 1) {
            findViewById<TextView>(tv_current)?.visibility = View.GONE
            findViewById<EditText>(et_current)?.setTag(R.id.tag_id_arg1, true)
            // Stored before the new password is revalidated below, so the same-as-current rule can
            // apply to it.
            mCurrentPW = findViewById<EditText>(et_current)?.text.toString()

            //신규 비밀번호 확인
            if (!findViewById<EditText>(et_password)?.text.isNullOrEmpty()) {
                // A new password typed before the current one was accepted is checked again here,
                // now that mCurrentPW is set. The confirmation match is not rechecked in this
                // branch.
                val isPassword = validatePassword(
                    findViewById<EditText>(et_password)?.text.toString()
                )
                if (isPassword) {
                    findViewById<TextView>(tv_password)?.visibility = View.GONE
                } else {
                    findViewById<TextView>(tv_password)?.visibility = View.VISIBLE
                }
                findViewById<EditText>(et_password)?.setTag(R.id.tag_id_arg1, isPassword)
            }

        } else {
            findViewById<EditText>(et_current)?.setTag(R.id.tag_id_arg1, false)
            // The server's message is preferred; the built-in text is used only when the server
            // sends none.
            if (result?.message.isNullOrEmpty()) {
                findViewById<TextView>(tv_current)?.text =
                    getString(R.string.myinfo_current_pw_validation_msg)
            } else {
                findViewById<TextView>(tv_current)?.text = result?.message
            }
            findViewById<TextView>(tv_current)?.visibility = View.VISIBLE
            // With mCurrentPW null, validatePassword no longer applies its same-as-current rule.
            mCurrentPW = null
        }
        updateConfirmButton()
    }

    /**
     * The rules run in order and the first one that fails wins, so tv_password shows one message
     * at a time. Each failure also greys the confirm button, and callers repaint it through
     * updateConfirmButton afterwards.
     */
    private fun validatePassword(password: String?): Boolean {
        if (password.isNullOrEmpty()) {
            findViewById<TextView>(tvConfirm)?.setBackgroundResource(R.drawable.round_5_cccccc)
            return false
        } else if (Pattern.compile("(\\w)\\1\\1").matcher(password).find()) {
            findViewById<TextView>(tvConfirm)?.setBackgroundResource(R.drawable.round_5_cccccc)
            findViewById<TextView>(tv_password)?.text = getString(R.string.text_join_20)
            return false
        } else if (password.contains(" ")) {
            findViewById<TextView>(tvConfirm)?.setBackgroundResource(R.drawable.round_5_cccccc)
            findViewById<TextView>(tv_password)?.text = getString(R.string.text_join_18)
            return false
        } else if (!Pattern.matches(
                "^(?=.*[a-zA-Z])(?=.*[~!@#$%^&*()_+{}|:”<>?])(?=.*[0-9])[a-zA-Z[0-9]~!@#$%^&*()_+{}|:”<>?]{8,15}\$",
                password
            )
        ) {
            findViewById<TextView>(tvConfirm)?.setBackgroundResource(R.drawable.round_5_cccccc)
            findViewById<TextView>(tv_password)?.text = getString(R.string.text_join_17)
            return false
        } else if ((!mCurrentPW.isNullOrEmpty()) && password == mCurrentPW) {
            findViewById<TextView>(tvConfirm)?.setBackgroundResource(R.drawable.round_5_cccccc)
            findViewById<TextView>(tv_password)?.text =
                getString(R.string.myinfo_new_pw_current_pw_same_msg)
            return false
        }

        return true
    }

    override fun loadWallet(t: BaseResponse<ResWallets>) {
        // Clearing first keeps repeated loads, such as after a card is removed, from stacking
        // duplicate card views.
        findViewById<LinearLayout>(ll_card_group)?.removeAllViews()
        if (t.data != null)
            // A null or empty card list leaves the group empty and does not change the add-card
            // tile.
            if (t.data?.cards != null && !t.data!!.cards.isNullOrEmpty()) {
                val cards = t.data!!.cards!!
                for (card in cards) {
                    val inflateView =
                        View.inflate(applicationContext, R.layout.inc_item_card, null)
                    // A company code missing from the map falls back to the generic background,
                    // and to -1 for the logo, which means "show the card name instead".
                    val map = CardCompanyUtils.companyCard(card.companyCode.orEmpty())
                    var background = R.drawable.img_cardbg_etc
                    val backgroundTemp = map["background"]
                    if (backgroundTemp != null) {
                        background = backgroundTemp
                    }
                    var logo = -1
                    val logoTemp = map["logo"]
                    if (logoTemp != null) {
                        logo = logoTemp
                    }
                    if (logo == -1) {
                        inflateView.findViewById<TextView>(tvCardName).text = card.cardName
                    } else {
                        inflateView.findViewById<ImageView>(iv_card_logo).setImageResource(logo)
                    }
                    inflateView.findViewById<LinearLayout>(llCardLogoContainer).visibility =
                        if (logo == -1) View.GONE else View.VISIBLE
                    // The name container shows only when there is no logo and a name exists, so
                    // both containers can end up hidden.
                    inflateView.findViewById<LinearLayout>(llCardNameContainer).visibility =
                        if (logo == -1 && !card.cardName.isNullOrEmpty()) View.VISIBLE else View.GONE
                    inflateView.findViewById<RelativeLayout>(itemgroup_card)
                        .setBackgroundResource(background)
                    val myCardNumber = card.number.orEmpty()
                    // Keeps the last four characters, e.g. "1234-5678-9012-3456" gives "3456".
                    val cardNumber = myCardNumber.substring(myCardNumber.length - 4, myCardNumber.length)
                    inflateView.findViewById<TextView>(tv_card_last_num)?.text = cardNumber
                    // Removal goes through loadRemoveCard, which re-requests the wallet, and
                    // loadWallet then hides the indicator shown here.
                    inflateView.findViewById<ImageView>(btn_card_remove).onClick {
                        showLoading(true)
                        if (card.walletCardID != null)
                            mPresenter.requestRemoveCard(card.walletCardID!!)
                    }
                    findViewById<LinearLayout>(ll_card_group)?.addView(inflateView)
                }
                // The add-card tile shows below three cards: 2 cards make it visible, 3 hide it.
                if (cards.size < 3) {
                    findViewById<View>(view_add_card)?.visibility = View.VISIBLE
                } else {
                    findViewById<View>(view_add_card)?.visibility = View.GONE
                }
            }
        // Runs on every path, including a response with no data.
        showLoading(false)
    }

    override fun loadMe(t: BaseResponse<MemberInfo>) {

        // Without data, nothing is filled in and the wallet is not requested; only the etPhone
        // watcher below is still added.
        t.data?.let {
            findViewById<TextView>(tvName)?.text = it.name
            findViewById<TextView>(tvLoginId)?.text = it.loginId
            // certificated 1 shows the stored mobile number, styles the certification button as
            // muted and reveals the SMS section. Any other value styles the button prominently and
            // hides that section.
            if (it.certificated == 1) {
                findViewById<EditText>(et_mobile)?.setText(it.mobile)
                findViewById<TextView>(tv_mobile_certification)?.setBackgroundResource(R.drawable.round_5_transparent_eeeeee_1dp)
                findViewById<TextView>(tv_mobile_certification)?.setTextColor(Color.parseColor("#999999"))
                findViewById<TextView>(tv_mobile_certification)?.text =
                    getString(R.string.text_myinfo_2)
                findViewById<TextView>(tvMobileContent)?.visibility = View.VISIBLE
                findViewById<View>(incSms)?.visibility = View.VISIBLE
            } else {
                findViewById<TextView>(tv_mobile_certification)?.setBackgroundResource(R.drawable.round_5_ff3333)
                findViewById<TextView>(tv_mobile_certification)?.setTextColor(Color.parseColor("#FFFFFF"))
                findViewById<TextView>(tv_mobile_certification)?.text =
                    getString(R.string.text_myinfo_13)
                findViewById<TextView>(tvMobileContent)?.visibility = View.GONE
                findViewById<View>(incSms)?.visibility = View.GONE
            }
            // -1, 1 and 0 each get their own style, and -1 gets narrower side padding than the
            // other two. Any other value leaves the button as it was.
            when (it.notificationSms) {
                -1 -> {
                    findViewById<TextView>(tvSmsButton)?.setBackgroundResource(R.drawable.round_5_ff3333)
                    findViewById<TextView>(tvSmsButton)?.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_bell_white,
                        0, 0, 0
                    )
                    findViewById<TextView>(tvSmsButton)?.setTextColor(Color.WHITE)
                    findViewById<TextView>(tvSmsButton)?.text = getString(R.string.smsButton)
                    findViewById<TextView>(tvSmsButton)?.setPadding(
                        dpTopx(10f),
                        dpTopx(16f),
                        dpTopx(10f),
                        dpTopx(16f)
                    )
                }
                1 -> {
                    findViewById<TextView>(tvSmsButton)?.setBackgroundResource(R.drawable.round_5_transparent_eeeeee_1dp)
                    findViewById<TextView>(tvSmsButton)?.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_bell_gray,
                        0, 0, 0
                    )
                    findViewById<TextView>(tvSmsButton)?.setTextColor(Color.parseColor("#999999"))
                    findViewById<TextView>(tvSmsButton)?.text = getString(R.string.smsButtonOn)
                    findViewById<TextView>(tvSmsButton)?.setPadding(
                        dpTopx(16f),
                        dpTopx(16f),
                        dpTopx(16f),
                        dpTopx(16f)
                    )
                }
                0 -> {
                    findViewById<TextView>(tvSmsButton)?.setBackgroundResource(R.drawable.round_5_transparent_eeeeee_1dp)
                    findViewById<TextView>(tvSmsButton)?.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.icon_belloff_gray,
                        0, 0, 0
                    )
                    findViewById<TextView>(tvSmsButton)?.setTextColor(Color.parseColor("#999999"))
                    findViewById<TextView>(tvSmsButton)?.text = getString(R.string.smsButtonOff)
                    findViewById<TextView>(tvSmsButton)?.setPadding(
                        dpTopx(16f),
                        dpTopx(16f),
                        dpTopx(16f),
                        dpTopx(16f)
                    )
                }
            }
            var links = it.links
            // Both click handlers are bound only when links are present. Both use MOBILE_AUTH, so
            // returning from either web view reloads the member.
            links?.let { links ->
                findViewById<TextView>(tv_mobile_certification)?.onClick {
                    val intent = Intent(this, BaseWebViewActivity::class.java)
                    intent.putExtra("url", links.mobileAuth)
                    startActivityForResult(intent, MOBILE_AUTH)
                }
                findViewById<TextView>(tvSmsButton)?.onClick {
                    val intent = Intent(this, BaseWebViewActivity::class.java)
                    intent.putExtra("url", links.notificationSms)
                    startActivityForResult(intent, MOBILE_AUTH)
                }
            }
            // Divisions 2 to 5 hide the password section and put an icon before the login id.
            // Division 1 and any unknown value show the password section with no icon.
            when (it.division) {
                1 -> {
                    findViewById<View>(incPassword)?.visibility = View.VISIBLE
                    findViewById<TextView>(tvLoginId)?.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }
                2 -> {
                    findViewById<View>(incPassword)?.visibility = View.GONE
                    findViewById<TextView>(tvLoginId)?.setCompoundDrawablesWithIntrinsicBounds(
                        getDrawable(R.drawable.icon_my_fb),
                        null,
                        null,
                        null
                    )
                }
                3 -> {
                    findViewById<View>(incPassword)?.visibility = View.GONE
                    findViewById<TextView>(tvLoginId)?.setCompoundDrawablesWithIntrinsicBounds(
                        getDrawable(R.drawable.icon_my_kakao),
                        null,
                        null,
                        null
                    )
                }
                4 -> {
                    findViewById<View>(incPassword)?.visibility = View.GONE
                    findViewById<TextView>(tvLoginId)?.setCompoundDrawablesWithIntrinsicBounds(
                        getDrawable(R.drawable.icon_my_naver),
                        null,
                        null,
                        null
                    )
                }
                5 -> {
                    findViewById<View>(incPassword)?.visibility = View.GONE
                    findViewById<TextView>(tvLoginId)?.setCompoundDrawablesWithIntrinsicBounds(
                        getDrawable(R.drawable.icon_my_wmp),
                        null,
                        null,
                        null
                    )
                }
                else -> {
                    findViewById<View>(incPassword)?.visibility = View.VISIBLE
                    findViewById<TextView>(tvLoginId)?.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        null,
                        null
                    )
                }
            }
            // Must be set before the radio check below, because the checked-change listener reads
            // it.
            mReceiptNumber = it.cashReceipt?.number ?: ""
            // Type 1 selects rb_button1 and type 2 selects rb_button2; any other type leaves the
            // selection as it was. check fires the listener while mReceiptCheckedId still holds
            // the previous id, so that listener may clear etPhone, and setText below puts the
            // loaded number back.
            if (null != it.cashReceipt && 1 == it.cashReceipt!!.type) {
                findViewById<RadioGroup>(rgCashreceipt)?.check(R.id.rb_button1)
            } else if (null != it.cashReceipt && 2 == it.cashReceipt!!.type) {
                findViewById<RadioGroup>(rgCashreceipt)?.check(R.id.rb_button2)
            }
            // Remembered so that the listener and watcher can tell the original type from a
            // changed one; -1 if nothing is checked.
            mReceiptCheckedId = findViewById<RadioGroup>(rgCashreceipt).checkedRadioButtonId
            findViewById<EditText>(etPhone)?.setText(mReceiptNumber)
            // The wallet is requested only after the member data has been applied.
            mPresenter.requestWallet()


        }
        // Registered after the loaded number is set, so that setText does not run validation and
        // the tag keeps its initial false.
        findViewById<EditText>(etPhone)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    findViewById<EditText>(etPhone)?.setTag(R.id.tag_id_arg1, false)
                    updateReceiptHint(findViewById<RadioGroup>(rgCashreceipt).checkedRadioButtonId)
                } else {
                    val checkedId = findViewById<RadioGroup>(rgCashreceipt).checkedRadioButtonId
                    // The loaded number under the loaded type counts as nothing to submit. For
                    // example, retyping the same number with the original button checked sets the
                    // tag to false.
                    if ((s?.toString() == mReceiptNumber.toString()) && mReceiptCheckedId == checkedId) {
                        findViewById<EditText>(etPhone)?.setTag(R.id.tag_id_arg1, false)
                    } else {
                        checkValidationReceipNumber(s.toString())
                    }
                }
                updateConfirmButton()
            }
        })
    }

    override fun loadModify(result: ApiResult?) {
        // Not cancellable, on back or outside touch, so the confirm button is the only way out; it
        // leaves the screen through onBackPressed.
        var builder = AlertDialog.Builder(this@ActMember)
        builder.setMessage(result?.message ?: "").setCancelable(false)
            .setPositiveButton(R.string.confirm, DialogInterface.OnClickListener { dialog, which ->
                onBackPressed()
                dialog.cancel()
            }).show()
            .setCanceledOnTouchOutside(false)
    }

    override fun loadResultCode(result: ApiResult?) {
        showLoading(false)
        ResponseHandler.setResult(this, result)
        // Clearing the password fields runs their watchers, which reset their tags to false.
        findViewById<EditText>(et_current)?.setText(null)
        findViewById<EditText>(et_password)?.setText(null)
        findViewById<EditText>(et_password2)?.setText(null)
    }

    override fun loadRemoveCard() {
        // Reloading the wallet redraws the list; loadWallet hides the loading indicator shown by
        // the remove click.
        mPresenter.requestWallet()
    }

    private fun refreshMember() {
        // The request goes out only when the check returns true. This method passes itself as the
        // callback given to the check.
        if (NetworkChecker.isConnectNetwork(this) { refreshMember() }) {
            mPresenter.requestMe()
        }
    }

    private fun submitModification() {
        // Only the parts whose tags are true go into the map, so a request can carry passwords,
        // receipt data or both.
        val map = HashMap<String, Any>()
        val isPassword = findViewById<TextView>(tvConfirm)?.getTag(R.id.tag_password) as Boolean
        val isCashreceipt = findViewById<TextView>(tvConfirm)?.getTag(R.id.tag_cashreceipt) as Boolean
        if (isPassword) {
            map["password"] = findViewById<EditText>(et_current)?.text.toString()
            map["passwordNew"] = findViewById<EditText>(et_password)?.text.toString()
        }
        if (isCashreceipt) {
            // Any selection other than rb_button1 is sent as type "2".
            if (findViewById<RadioGroup>(rgCashreceipt).checkedRadioButtonId == R.id.rb_button1) {
                map["cashReceiptType"] = "1"
            } else {
                map["cashReceiptType"] = "2"
            }
            map["cashReceiptNumber"] = findViewById<EditText>(etPhone)?.text.toString()
        }
        mPresenter.requestModify(map)
    }

    fun updateReceiptHint(checkedId: Int) {
        // Ids other than the two buttons, such as -1, leave the hint unchanged.
        if (checkedId == R.id.rb_button1) {
            findViewById<EditText>(etPhone)?.setHint(getString(R.string.privateNumHint))
        } else if (checkedId == R.id.rb_button2) {
            findViewById<EditText>(etPhone)?.setHint(getString(R.string.businessNumHint))
        }
    }

    private fun closeAccount() {
        // The closing URL comes from the link JSON stored under "LINKS". The login flag and the
        // stored member are cleared right after the web view starts, without waiting for its
        // result.
        if (NetworkChecker.isConnectNetwork(this) { closeAccount() }) {
            var links = Gson().fromJson(
                PreferenceStore.getPreferencesString(this, "LINKS"),
                ResLink::class.java
            )
            var intent = Intent(this, BaseWebViewActivity::class.java)
            intent.putExtra("url", links?.accountClosing)
            intent.putExtra("from", "accountClosing")
            startActivity(intent)

            PreferenceStore.setPreferencesInt(this, "IS_LOGIN", 0)
            PreferenceStore.deletePreferences(this, "MEMBER")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A card addition refreshes only on RESULT_OK; the web views refresh on any return.
        when (requestCode) {
            CARD_ADD -> {
                if (resultCode == Activity.RESULT_OK) {
                    refreshMember()
                }
            }
            MOBILE_AUTH -> {
                refreshMember()
            }
        }
    }

    // Touching anything but an input field drops focus from the inputs and hides the keyboard.
    private fun setupUI(view: View?) {
        // The listener skips EditTexts themselves, so tapping a field still focuses it, and
        // recursion covers nested ViewGroups.
        if (view !is EditText) {
            view?.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    // Turning focusable off drops the current focus, and turning
                    // focusable-in-touch-mode back on lets the next tap focus the field again.
                    findViewById<EditText>(et_current)?.setFocusable(false)
                    findViewById<EditText>(et_current)?.setFocusableInTouchMode(true)
                    findViewById<EditText>(et_password)?.setFocusable(false)
                    findViewById<EditText>(et_password)?.setFocusableInTouchMode(true)
                    findViewById<EditText>(et_password2)?.setFocusable(false)
                    findViewById<EditText>(et_password2)?.setFocusableInTouchMode(true)
                    findViewById<EditText>(etPhone)?.setFocusable(false)
                    findViewById<EditText>(etPhone)?.setFocusableInTouchMode(true)
                    hideSoftKeyboard(findViewById(et_current))
                    // Returning false leaves the touch unconsumed, so the touched view still gets
                    // its normal handling.
                    return false
                }
            })
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val innerView = view.getChildAt(i)
                setupUI(innerView)
            }
        }
    }

    fun hideSoftKeyboard(textView: EditText) {
        try {
            // The keyboard is hidden using the window token of the given field; any exception is
            // printed and then ignored.
            val inputMethodManager =
                this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(textView.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun checkValidationReceipNumber(number: String) {
        // With rb_button1 the number must pass AppVersionInfo's dashed-mobile check. With
        // rb_button2 it needs at least 10 characters, e.g. "123-45-678" (10) passes and "12345"
        // fails. With no selection it counts as valid.
        when (findViewById<RadioGroup>(rgCashreceipt).checkedRadioButtonId) {
            R.id.rb_button1 -> {
                if (AppVersionInfo.isValidMobilePhoneNumberWithDash(number.toString())) {
                    findViewById<EditText>(etPhone)?.setTag(R.id.tag_id_arg1, true)
                } else {
                    findViewById<EditText>(etPhone)?.setTag(R.id.tag_id_arg1, false)
                }
            }
            R.id.rb_button2 -> {
                if (number.toString().length < 10) {
                    findViewById<EditText>(etPhone)?.setTag(R.id.tag_id_arg1, false)
                } else {
                    findViewById<EditText>(etPhone)?.setTag(R.id.tag_id_arg1, true)
                }
            }
            else -> {
                findViewById<EditText>(etPhone)?.setTag(R.id.tag_id_arg1, true)
            }
        }
    }

}

/*
 * Lets a logged-in member send an inquiry made of a subject and contents. initView builds the
 * presenter, wires the toolbar and listeners, and then fills the email label from the member JSON
 * stored in preferences. Shared text watchers and a focus listener drive a single character
 * counter and the confirm button's background. On confirm, the input is validated and then sent
 * through the presenter, which reports back through loadInquiryResult, loadErrorMessage or
 * loadResultCode.
 */
package com.renrito.cupping.screen.mypage.inquiry.activity

import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.gson.Gson
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.inquiry.help.InquiryPresenter
import com.renrito.cupping.inquiry.help.InquiryPresenterImpl
import com.renrito.cupping.inquiry.help.InquiryView
import com.renrito.cupping.extension.hideKeyboard
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.MemberInfo
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.util.AlertDialogHelper
import com.renrito.cupping.util.PreferenceStore
import kotlinx.android.synthetic.main.activity_inquiry.*

class InquiryActivity : BaseContractActivity<InquiryPresenter>(), InquiryView {

    companion object {
        const val REQUEST_INQUIRY = 2010
    }

    override fun initView() {
        // The presenter must be set before any listener can reach submitInquiry, because
        // submitInquiry calls presenter.requestInquiry.
        presenter = InquiryPresenterImpl().apply { setView(this@InquiryActivity) }
        setupToolbar()
        setupListeners()
        // Both fields are empty at this point, so validateInput returns -1 and the button starts
        // with the grey background.
        updateConfirmButton()

        // A missing or non-1 login flag closes the screen right away, so the member lookup below
        // runs only for logged-in users.
        if (PreferenceStore.getPreferencesInt(this, "IS_LOGIN") != 1) {
            onBackPressed()
        } else {
            val memberJson = PreferenceStore.getPreferencesString(this, "MEMBER")
            // Gson returns null for a null or empty stored string, and the else branch handles
            // that case.
            val memberInfo = Gson().fromJson(memberJson, MemberInfo::class.java)
            if (memberInfo != null) {
                tvInquiryEmail?.text = memberInfo.loginId
                // The email label and its divider are shown or hidden together, and a hidden label
                // also keeps the confirm button grey in updateConfirmButton.
                val hasId = !memberInfo.loginId.isNullOrEmpty()
                tvInquiryEmail?.visibility = if (hasId) View.VISIBLE else View.GONE
                viewInquiryEmailDivider?.visibility = if (hasId) View.VISIBLE else View.GONE
            } else {
                tvInquiryEmail?.visibility = View.GONE
                viewInquiryEmailDivider?.visibility = View.GONE
            }
        }
    }

    override fun loadInquiryResult() {
        AlertDialogHelper.showAlertDialog(this, null, getString(R.string.text_setting_15), getString(R.string.confirm)) {
            // RESULT_OK is set before leaving so the starting activity receives the success
            // result.
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }
    }

    override fun loadErrorMessage(e: Throwable) {
        // The throwable is not used, so every failure shows the same generic error dialog.
        ErrorDialog.showErrorMessage(this, null) {}
    }

    override fun loadResultCode(result: ApiResult?) {
        ResponseHandler.setResult(this, result)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.tbInquiry))
    }

    // Both edit texts share this listener, so the single max-count and count pair always describes
    // whichever field gained focus. Only the subject field has a divider that changes colour with
    // focus.
    private val focusListener = View.OnFocusChangeListener { v, hasFocus ->
        when (v.id) {
            R.id.etInquirySubject -> {
                viewInquirySubjectDivider?.setBackgroundColor(Color.parseColor(if (hasFocus) "#333333" else "#CCCCCC"))
                if (hasFocus) {
                    tvInquiryTextMaxCount?.text = getString(R.string.inquiry_subject_max_length_check)
                    // The count is refreshed on focus so the label doesn't keep the other field's
                    // length, for example switching to a subject "abc" shows 3.
                    tvInquiryTextCount?.text = if (etInquirySubject?.text.isNullOrEmpty()) "0" else etInquirySubject?.text?.length.toString()
                }
            }
            R.id.etInquiryContents -> {
                if (hasFocus) {
                    tvInquiryTextMaxCount?.text = getString(R.string.inquiry_contents_max_length_check)
                    tvInquiryTextCount?.text = if (etInquiryContents?.text.isNullOrEmpty()) "0" else etInquiryContents?.text?.length.toString()
                }
            }
        }
    }

    private inner class SubjectWatcher : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // The count comes from the edited text, which is normally the focused field, so it
            // matches the max-length label set by focusListener.
            tvInquiryTextCount?.text = if (editable.isNullOrEmpty()) "0" else editable.toString().length.toString()
            updateConfirmButton()
        }
    }

    private val subjectWatcher = SubjectWatcher()

    private inner class ContentsWatcher : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            tvInquiryTextCount?.text = if (editable.isNullOrEmpty()) "0" else editable.toString().length.toString()
            updateConfirmButton()
        }
    }

    private val contentsWatcher = ContentsWatcher()

    private fun setupListeners() {
        ivInquiryBack?.onClick {
            hideKeyboard()
            onBackPressed()
        }
        etInquirySubject?.onFocusChangeListener = focusListener
        etInquiryContents?.onFocusChangeListener = focusListener
        etInquirySubject?.addTextChangedListener(subjectWatcher)
        etInquiryContents?.addTextChangedListener(contentsWatcher)
        tvInquiryConfirm?.onClick {
            hideKeyboard()
            // The subject is checked first, so when both fields are empty only the subject dialog
            // appears.
            when (validateInput()) {
                -1 -> {
                    val hint = getString(R.string.inquiry_subject_hint)
                    AlertDialogHelper.showAlertDialog(this, null, hint, getString(R.string.confirm)) {
                        // After the dialog is dismissed, focus moves to the empty field, which
                        // also switches the counter to that field.
                        etInquirySubject?.requestFocus()
                    }
                }
                -2 -> {
                    val msg = getString(R.string.inquiry_contents_empty_msg)
                    AlertDialogHelper.showAlertDialog(this, null, msg, getString(R.string.confirm)) {
                        etInquiryContents?.requestFocus()
                    }
                }
                0 -> submitInquiry()
            }
        }
    }

    // 0 when valid, -1 when the subject is empty, -2 when the contents are empty
    private fun validateInput(): Int {
        return when {
            etInquirySubject?.text.isNullOrEmpty() -> -1
            etInquiryContents?.text.isNullOrEmpty() -> -2
            else -> 0
        }
    }

    private fun updateConfirmButton() {
        if (validateInput() == 0) {
            // The background turns red only when both fields are non-empty and the email label has
            // text.
            if (!tvInquiryEmail?.text.isNullOrEmpty()) {
                tvInquiryConfirm?.setBackgroundResource(R.drawable.round_5_ff3333)
            } else {
                tvInquiryConfirm?.setBackgroundResource(R.drawable.round_5_e4e4e4)
            }
        } else {
            tvInquiryConfirm?.setBackgroundResource(R.drawable.round_5_e4e4e4)
        }
    }

    private fun submitInquiry() {
        // submitInquiry passes itself as the lambda, so that lambda re-runs the whole submission,
        // including the login check.
        if (NetworkChecker.isConnectNetwork(this) { submitInquiry() }) {
            if (PreferenceStore.getPreferencesInt(this, "IS_LOGIN") == 1) {
                presenter.requestInquiry(etInquirySubject?.text.toString(), etInquiryContents?.text.toString())
            }
        }
    }

    override fun getLayoutRes(): Int = R.layout.activity_inquiry

    override fun initData() {}
}

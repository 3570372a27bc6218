/*
 * Slide-up popup activity that only wires a presenter to itself: initData and setupContent do
 * nothing, server result codes and errors go to the shared response handler and error dialog, and
 * leaving plays the slide-down exit animation.
 */
package com.renrito.cupping.screen.home.frequenterpopup.activity

import android.os.Bundle
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.screen.home.alternate.contract.DisposablePresenter
import com.renrito.cupping.screen.home.alternate.contract.DisposablePresenterImpl
import com.renrito.cupping.screen.home.alternate.contract.DisposableView

class FrequenterPopupActivity : BaseContractActivity<DisposablePresenter>(), DisposableView {
    override fun getLayoutRes(): Int {
        return R.layout.activity_frequenter_popup
    }

    override fun initData() {
    }

    override fun initView() {
        val presenter = DisposablePresenterImpl()
        presenter.setView(this)
        // The presenter is attached before setupContent so content setup can already use
        // getPresenter.
        setPresenter(presenter)

        setupContent()
    }

    private fun setupContent() {
    }

    override fun loadResultCode(result: ApiResult?) {
        ResponseHandler.setResult(this, result)
    }

    override fun loadErrorMessage(e: Throwable) {
        ErrorDialog.showErrorMessage(this,null) {}
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super so the slide-down exit replaces the default finish animation.
        overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog)
    }

    /* Activity Animation */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_up_dialog, R.anim.hold)
    }
}

/*
 * Shows the coupon screen. initView creates a DeliveryCouponPresenterImpl, wires the coupon entry
 * field and list, and asks the presenter for coupons once the network check passes. The presenter
 * answers through the DeliveryCouponView callbacks, which install a fresh CouponListAdapter, show
 * an error dialog, or report a registration result in a dialog whose confirm button reloads the
 * list. A deep link leaves with request code 1000, and a RESULT_OK return reloads the list too.
 */
package com.renrito.cupping.coupon.list.view

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.coupon.delivery.DeliveryCouponPresenter
import com.renrito.cupping.coupon.delivery.DeliveryCouponPresenterImpl
import com.renrito.cupping.coupon.delivery.DeliveryCouponView
import com.renrito.cupping.coupon.list.adapter.CouponListAdapter
import com.renrito.cupping.coupon.list.model.CouponListItem
import com.renrito.cupping.extension.hideKeyboard
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.BaseFragment
import com.renrito.cupping.util.DeepLinks

class CouponListFragment : BaseFragment<DeliveryCouponPresenter>(), DeliveryCouponView {

    companion object {
    }

    override fun getLayoutRes(): Int
        = R.layout.fragment_coupon

    private var adapter: CouponListAdapter? = null

    override fun initData() {}

    /**
     * 쿠폰 리스트 로드
     */
    private fun loadCoupons() {
        // Nothing is sent while the fragment is detached. The lambda handed to NetworkChecker
        // re-runs loadCoupons, and the request goes out only when the check returns true.
        context?.let { c ->
            NetworkChecker.isConnectNetwork(c) {
                loadCoupons()
            }.also {
                if (it) {
                    mPresenter.requestCouponList()
                }
            }
        }
    }

    /**
     * 쿠폰 등록 버튼 및 입력 관련 리스너 처리
     */
    private fun setupListeners() {
        // For the register button, empty input returns early without a request, and any other text
        // is sent to the presenter as typed, untrimmed.
        view?.findViewById<TextView>(CuppingViewIds.tvRegister).onClick {
            val editText = view?.findViewById<EditText>(CuppingViewIds.etCoupon)
            val coupon = editText?.text.toString()

            if (coupon.isEmpty()) return@onClick

            mPresenter.registerCoupon(coupon)
        }

        view?.findViewById<EditText>(CuppingViewIds.etCoupon)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The register button is enabled only while the field holds at least one
                // character, which matches the empty check in the click handler.
                requireView().findViewById<TextView>(CuppingViewIds.tvRegister).isEnabled = !s.isNullOrEmpty()
            }
        })

        // The keyboard Done action does the same as the register button. With an empty field it
        // only drops focus and returns false so the event is not consumed, and any other action id
        // is also left unhandled.
        view?.findViewById<EditText>(CuppingViewIds.etCoupon)?.setOnEditorActionListener { tv, actionId, event ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                val editText = view?.findViewById<EditText>(CuppingViewIds.etCoupon)
                val coupon = editText?.text.toString()

                if (coupon.isEmpty()) {
                    editText?.clearFocus()
                    return@setOnEditorActionListener false
                }

                mPresenter.registerCoupon(coupon)

                true
            } else {
                false
            }
        }

        // Touching outside the field hides the keyboard and clears its focus, and returning false
        // lets the view still process the touch, so scrolling and clicks keep working.
        view?.findViewById<ConstraintLayout>(CuppingViewIds.registerContainer)?.setOnTouchListener { v, event ->
            hideKeyboard()
            view?.findViewById<EditText>(CuppingViewIds.etCoupon)?.clearFocus()
            false
        }

        // Same handling for touches on the coupon list.
        view?.findViewById<RecyclerView>(CuppingViewIds.rvCoupon)?.setOnTouchListener { v, event ->
            hideKeyboard()
            view?.findViewById<EditText>(CuppingViewIds.etCoupon)?.clearFocus()
            false
        }
    }

    /**
     * 쿠폰 관련 이동 처리
     */
    override fun goDeliveryStoreDetail(link: String?) {
        // 1000 is the request code that onActivityResult checks to reload coupons on return.
        context?.let { c ->
            DeepLinks.setDeepLink(c, link, 1000, this)
        }
    }

    override fun initView() {
        // The presenter is built here, and mPresenter must be set before setupListeners and
        // loadCoupons, both of which call it.
        val p = DeliveryCouponPresenterImpl()
        p.setView(this)
        mPresenter = p

        setupListeners()

        val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view?.findViewById<RecyclerView>(CuppingViewIds.rvCoupon)?.layoutManager = manager
        view?.findViewById<RecyclerView>(CuppingViewIds.rvCoupon)?.setHasFixedSize(true)

        loadCoupons()
    }

    /**
     * 쿠폰 리스트 Response 처리
     */
    override fun loadCouponList(data: ArrayList<CouponListItem>) {
        // Each response replaces the whole adapter rather than updating the old one, and a
        // detached fragment yields a null adapter.
        adapter = context?.let { c ->
            CouponListAdapter(c, data, mPresenter)
        }
        view?.findViewById<RecyclerView>(CuppingViewIds.rvCoupon)?.adapter = adapter
    }

    /**
     * Error 처리
     */
    override fun loadErrorMessage(e: Throwable) {
        // Shows the shared error dialog with a null message argument and a callback that does
        // nothing.
        context?.let { c ->
            ErrorDialog.showErrorMessage(c, null) {
            }
        }
    }

    /**
     * 쿠폰 등록 Response 처리
     */
    override fun loadRegisterCoupon(result: ApiResult?) {
        // The field is cleared and unfocused before the result dialog appears, so the next entry
        // starts blank.
        hideKeyboard()
        view?.findViewById<EditText>(CuppingViewIds.etCoupon)?.also { et ->
            et.clearFocus()
            et.text?.clear()
        }

        context?.apply {
            // Back presses and outside touches cannot close this dialog, so only the confirm
            // button does, and it reloads the list first. A null result shows an empty message.
            AlertDialog.Builder(this).setMessage(result?.message ?: "").setCancelable(false).setPositiveButton(R.string.confirm) {
                dialog, _ ->
                loadCoupons()
                dialog.cancel()
            }.show().setCanceledOnTouchOutside(false) // 바깥 화면을 터치해도 닫히지 않음
        }
    }

    override fun loadResultCode(result: ApiResult?) {
        // The typed text is kept only when the result code is 101, and a null result or any other
        // code clears the field before ResponseHandler receives the result.
        if (result == null || result.code != 101) {
            view?.findViewById<EditText>(CuppingViewIds.etCoupon)?.also { et ->
                et.text?.clear()
            }
        }

        context?.let { ResponseHandler.setResult(it, result) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 딥링크 화면에서 정상 복귀 시 쿠폰 리스트 갱신
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK return for request 1000, started by goDeliveryStoreDetail, triggers a
        // reload, and other returns keep the current list.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            loadCoupons()
        }
    }
}

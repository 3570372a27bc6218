/*
 * Coupon picker screen that reads the store, amount, delivery fee, delivery type and previously
 * chosen coupon ID from the launching intent, then asks the presenter for the user's coupons.
 * loadMyCoupons fills couponItems and restores the earlier choice, and selectCouponItem toggles
 * one row at a time, with selectedCouponPosition holding that row's index or -1. The usage button
 * returns RESULT_OK with the selected coupon's ID and discount amounts, or with no coupon extras
 * when nothing is selected. The close icon only goes back. The request in initView uses the fields
 * that initData sets.
 */
package com.renrito.cupping.screen.purchase.coupon.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.NetworkChecker
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.coupon.adapter2.CouponAdapter
import com.renrito.cupping.coupon.decoration.MarginItemDecoration
import com.renrito.cupping.coupon.model.CouponItem
import com.renrito.cupping.coupon.mycoupon.MyCouponPresenter
import com.renrito.cupping.coupon.mycoupon.MyCouponPresenterImpl
import com.renrito.cupping.coupon.mycoupon.MyCouponView
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResUsableCoupons
import com.renrito.cupping.screen.base.BaseContractActivity

class CouponBoxActivity : BaseContractActivity<MyCouponPresenter>(), MyCouponView {
    //매장 ID
    private var selectedStoreId = -1
    //총결제금액
    private var totalAmount = 0
    //배송비
    private var deliveryFee = 0
    //이전에 선택된 쿠폰 ID
    private var previousSelectedCouponId = -1
    //배송 타입
    private var deliveryType = 1

    override fun getLayoutRes(): Int {
        return R.layout.activity_purchase_coupon_box
    }

    /**
     * Rebuilt on every list load and every selection change instead of being notified.
     */
    private var couponAdapter: CouponAdapter? = null
    /**
     * Rows in the order the server returned them; selectedCouponPosition indexes into this list.
     */
    private val couponItems = ArrayList<CouponItem>()
    /**
     * Index of the selected row, or -1; selectCouponItem clears the old row before marking a new
     * one.
     */
    private var selectedCouponPosition = -1

    /**
     * One listener serves both the close icon and the usage button, dispatching on the clicked
     * view's ID.
     */
    private val usageButtonClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.clCouponBoxUsageBtnContainer -> {
                val intent = Intent()
                // With no row selected, the result is still RESULT_OK, but it carries none of the
                // three coupon extras.
                if (selectedCouponPosition >= 0) {
                    if (couponItems[selectedCouponPosition].isSelected) {
                        couponItems[selectedCouponPosition].coupon?.let { item ->
                            intent.putExtra("couponCurrentSelectedID", item.couponId)
                            intent.putExtra("couponDiscountedAmountForTotal", item.discountTotalAmount)
                            intent.putExtra("couponDiscountedAmountForDeliveryFee", item.discountDeliveryFee)
                        }
                    }
                }
                // The result is set before onBackPressed, so it is in place when the screen
                // closes.
                setResult(Activity.RESULT_OK, intent)
                onBackPressed()
            }
            R.id.ivCouponBoxClose -> {
                onBackPressed()
            }
        }
    }

    /**
     * Configures the list once; an adapter is attached later, only when coupons load or a
     * selection changes.
     */
    private fun setupRecyclerView() {
        findViewById<RecyclerView>(CuppingViewIds.rvCouponBoxList)?.let { rvCouponList ->
            rvCouponList.layoutManager = LinearLayoutManager(this)
            rvCouponList.setHasFixedSize(true)
            rvCouponList.addItemDecoration(MarginItemDecoration(this, 15F, 0F, 0F, 0F))
            rvCouponList.isNestedScrollingEnabled = false
        }
    }

    private fun setupClickListeners() {
        findViewById<ImageView>(CuppingViewIds.ivCouponBoxClose)?.let { ivPurchaseCouponRegClose ->
            ivPurchaseCouponRegClose.setOnClickListener(usageButtonClickListener)
        }
        findViewById<ConstraintLayout>(CuppingViewIds.clCouponBoxUsageBtnContainer)?.let { clPurchaseCouponBoxUsageBtn ->
            clPurchaseCouponBoxUsageBtn.setOnClickListener(usageButtonClickListener)
        }
    }

    /**
     * 유저가 보유한 쿠폰 목록을 요청한다.
     */
    private fun requestCoupons() {
        // NetworkChecker is given requestCoupons as the block to rerun; the presenter is called
        // only when the check returns true.
        if (NetworkChecker.isConnectNetwork(this) { requestCoupons() }) {
            presenter.requestMyCoupons(selectedStoreId, totalAmount, deliveryFee, deliveryType)
        }
    }

    /**
     * Keeps clickability and background in step: true makes the button clickable with the
     * round_5_ff3333 background, and false disables it with round_5_cccccc.
     */
    private fun updateUsageButton(isUsable: Boolean) {
        findViewById<ConstraintLayout>(CuppingViewIds.clCouponBoxUsageBtnContainer)?.let { clPurchaseCouponBoxUsageBtn ->
            clPurchaseCouponBoxUsageBtn.isClickable=isUsable
        }
        if (isUsable) {
            //사용 가능
            findViewById<ConstraintLayout>(CuppingViewIds.clCouponBoxUsageBtnContainer)?.let { clPurchaseCouponBoxUsageBtn ->
                clPurchaseCouponBoxUsageBtn.setBackgroundResource(R.drawable.round_5_ff3333)
            }
        } else {
            //사용 불가
            findViewById<ConstraintLayout>(CuppingViewIds.clCouponBoxUsageBtnContainer)?.let { clPurchaseCouponBoxUsageBtn ->
                clPurchaseCouponBoxUsageBtn.setBackgroundResource(R.drawable.round_5_cccccc)
            }
        }
    }

    /**
     * Each extra is read only if present, so missing ones keep the defaults: store -1, amount and
     * fee 0, previous coupon -1, type 1.
     */
    override fun initData() {
        if(intent.hasExtra("SelectedStoreIDForCoupon"))
            selectedStoreId=intent.getIntExtra("SelectedStoreIDForCoupon",-1)
        if(intent.hasExtra("totalAmountForCoupon")){
            totalAmount=intent.getIntExtra("totalAmountForCoupon",0)
        }
        if(intent.hasExtra("previousSelectedIDForCoupon")) {
            previousSelectedCouponId = intent.getIntExtra("previousSelectedIDForCoupon", -1)
        }
        if(intent.hasExtra("deliveryFeeForCoupon"))
            deliveryFee=intent.getIntExtra("deliveryFeeForCoupon",0)

        if(intent.hasExtra("deliveryTypeForCoupon"))
            deliveryType=intent.getIntExtra("deliveryTypeForCoupon",1)
    }

    /**
     * The presenter is created and bound to this view before requestCoupons uses it, and the usage
     * button starts disabled.
     */
    override fun initView() {
        presenter = MyCouponPresenterImpl().apply { setView(this@CouponBoxActivity) }
        setupClickListeners()
        setupRecyclerView()
        requestCoupons()
        updateUsageButton(false)
    }

    /**
     * Every back navigation, including the one after the usage button, plays the hold/slide-down
     * pair.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog)
    }

    /**
     * The slide-up entry animation pairs with the slide-down exit in onBackPressed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_up_dialog, R.anim.hold)

    }

    /**
     * Example: with row 2 selected, choosing row 4 clears row 2 and selects row 4, and choosing
     * row 4 again deselects it and resets the position to -1. A position of -1 and rows whose
     * coupon is null or has isUsable other than 1 are ignored.
     */
    override fun selectCouponItem(position: Int) {
        if (position == -1) {
            return
        }

        val item=couponItems[position].coupon

        //사용 가능한 쿠폰이 아닌 경우
        if (item?.isUsable != 1) return
        //현재 선택된 쿠폰과 다른 쿠폰을 선택한 경우
        if (selectedCouponPosition != position) {
            //이전에 선택된 쿠폰이 있는 경우
            if (selectedCouponPosition != -1) {
                couponItems[selectedCouponPosition].isSelected = false
            }
            couponItems[position].isSelected = true
            selectedCouponPosition = position
        } else {
            //이미 선택된 쿠폰을 다시 선택한 경우
            couponItems[position].isSelected = !couponItems[position].isSelected
            selectedCouponPosition = if (couponItems[position].isSelected) {
                position
            }else{
                -1
            }
        }

        // A new adapter over the same list redraws the rows with their updated isSelected flags.
        findViewById<RecyclerView>(CuppingViewIds.rvCouponBoxList)?.let { rvCouponList ->
            couponAdapter = CouponAdapter(this, couponItems, presenter)
            rvCouponList.adapter = couponAdapter
        }
        updateUsageButton(true)
    }


    /**
     * The throwable is not passed on; the dialog gets a null message and the no-op dismiss
     * callback.
     */
    override fun loadErrorMessage(e: Throwable) {
        ErrorDialog.showErrorMessage(this, null, ErrorDialogDismissCallback)
    }

    /**
     * A null response, a null list or an empty list adds nothing, so the empty container is shown.
     */
    override fun loadMyCoupons(response: ResUsableCoupons?) {

        response?.let { response ->

            response.usableCoupons?.let { usableCoupons ->

                if (usableCoupons.isNotEmpty()) {

                    // The loop index becomes selectedCouponPosition, so it must equal the row's
                    // place in couponItems.
                    usableCoupons.forEachIndexed { index, resCoupon ->

                        val couponItem = CouponItem().also {
                            //사용 가능한 쿠폰 인경우
                            if (resCoupon.isUsable == 1) {
                                //이전에 선택된 쿠폰이라면
                                it.isSelected =previousSelectedCouponId==resCoupon.couponId
                            }
                            // Only a usable coupon whose ID equals previousSelectedCouponId starts
                            // selected. For example, previous ID 7 restores usable coupon 7 and
                            // enables the button, but an unusable coupon 7 stays unselected.
                            if (it.isSelected) {
                                selectedCouponPosition = index
                                updateUsageButton(true)
                            }
                            it.coupon = resCoupon
                        }


                        couponItems.add(couponItem)
                    }
                }
            }
        }

        // 쿠폰 목록 개수 그려주기
        val spannedStr = HtmlCompat.fromHtml(getString(R.string.holding_coupon_count, couponItems.size), HtmlCompat.FROM_HTML_MODE_COMPACT)
        // The count is formatted into holding_coupon_count and parsed as HTML, and it includes
        // unusable coupons.
        findViewById<TextView>(CuppingViewIds.tvCouponBoxCouponCount)?.let { tvCouponCount ->
            tvCouponCount.text = spannedStr
        }


        // An empty list shows the empty container and hides the list. Otherwise the reverse
        // happens, with the adapter attached before the list becomes visible.
        if (couponItems.isEmpty()) {
            // 사용 가능한 쿠폰이 없는 경우
            findViewById<ConstraintLayout>(CuppingViewIds.clCouponBoxEmptyContainer)?.let { view ->
                view.visibility = View.VISIBLE
            }
            findViewById<ConstraintLayout>(CuppingViewIds.clCouponBoxCouponListContainer)?.let { view ->
                view.visibility = View.GONE
            }
        } else {

            findViewById<ConstraintLayout>(CuppingViewIds.clCouponBoxEmptyContainer)?.let { view ->
                view.visibility = View.GONE
            }


            findViewById<RecyclerView>(CuppingViewIds.rvCouponBoxList)?.let { rvCouponList ->
                couponAdapter = CouponAdapter(this, couponItems, presenter)
                rvCouponList.adapter = couponAdapter
            }

            findViewById<ConstraintLayout>(CuppingViewIds.clCouponBoxCouponListContainer)?.let { view ->
                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * API result codes go straight to ResponseHandler together with this activity.
     */
    override fun loadResultCode(result: ApiResult?) {
        ResponseHandler.setResult(this, result)
    }


}

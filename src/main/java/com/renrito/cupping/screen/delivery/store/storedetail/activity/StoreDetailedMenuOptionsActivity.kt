/*
 * Shows one product's options so the user can pick choices and a quantity, keeps a running total
 * price, and hands the result to the cart presenter. initData reads the product id and store from
 * the intent. initView then binds a StoreDetailPresenterImpl and requests the options. The
 * presenter answers through the CartView callbacks: loadOptions renders the product, checkType1
 * and checkType2 change selections, and addCart or warningCart report the cart outcome. Selection
 * state lives on the Product's option objects, and calcultae recomputes the total from those
 * objects after every change.
 */
package com.renrito.cupping.screen.delivery.store.storedetail.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ErrorDialog
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.delivery.cart.CartStorage
import com.renrito.cupping.core.delivery.model.StoreInfo
import com.renrito.cupping.core.delivery.model.detail.Product
import com.renrito.cupping.delivery.adapter2.ProductOptionAdapter
import com.renrito.cupping.delivery.store2.CartPresenter
import com.renrito.cupping.delivery.store2.CartView
import com.renrito.cupping.delivery.store2.StoreDetailPresenterImpl
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.screen.member.activity.ActLogin
import com.renrito.cupping.util.AlertDialogHelper
import com.renrito.cupping.util.CuppingUtil
import com.renrito.cupping.util.PreferenceStore

import kotlinx.android.synthetic.main.activity_storedetail_options.*

class StoreDetailedMenuOptionsActivity : BaseContractActivity<CartPresenter>(), CartView {
    override fun getLayoutRes(): Int {
        return R.layout.activity_storedetail_options
    }

    // Set in initView; loadOptions checks isInitialized before building the option adapter that
    // needs it.
    private lateinit var mRequestManager: RequestManager
    // Quantity for the cart, kept between 1 and 99 by the minus and plus buttons and multiplied
    // into the total by calcultae.
    private var count = 1
    private var resStoreDetail: StoreInfo? = null
    private var productModel: Product? = null
    // Stays -1 when the intent carries no product id; passed as is to requestOptions.
    private var productId = -1

    private fun setupListeners() {
        ivClose?.onClick {
            onBackPressed()
        }
        ivMinus?.setOnClickListener {
            if (count > 1) {
                count--
                calcultae()
            }
        }
        ivPlus?.setOnClickListener {
            if (count < 99) {
                count++
                calcultae()
            }
        }
        tvCart?.onClick {
            // A stored IS_LOGIN of 0 sends the user to ActLogin and skips adding to the cart
            // entirely.
            if (com.renrito.cupping.util.PreferenceStore.getPreferencesInt(this@StoreDetailedMenuOptionsActivity, "IS_LOGIN") == 0) {
                val intent = Intent(this@StoreDetailedMenuOptionsActivity, ActLogin::class.java)
                startActivity(intent)
                return@onClick
            }
            // Nothing is added until loadOptions has supplied the product and initData the store.
            if (productModel != null && resStoreDetail != null) {
                mPresenter.addCart(count, productModel!!, resStoreDetail!!, this@StoreDetailedMenuOptionsActivity)
            }
        }
    }

    // finish is followed by the slide-down animation, which pairs with the slide-up set in
    // onCreate.
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.hold, R.anim.slide_down_dialog)
    }

    // Multi-choice toggle with an optional cap: with limitChildren 2 and selectedCount 2, tapping
    // an unselected child only shows the limit toast, while tapping a selected one still deselects
    // it.
    override fun checkType2(parentPosition: Int, childPosition: Int) {
        val limitChildren = productModel?.options?.get(parentPosition)?.limitChildren ?: 0
        // A limit of 0 (or a missing option) means no cap is checked.
        if (limitChildren != 0) {
            val selectedCount = productModel?.options?.get(parentPosition)?.selectedCount ?: 0
            val child = productModel?.options?.get(parentPosition)?.children?.get(childPosition)
            if (limitChildren <= selectedCount && (child == null || !child.isSelected)) {
                Toast.makeText(this@StoreDetailedMenuOptionsActivity,
                        getString(R.string.delivery_option_limit_error, limitChildren),
                        Toast.LENGTH_SHORT).show()
                return
            }
        }
        productModel?.let { product ->
            val option = product.options?.get(parentPosition)
            val option1 = option?.children?.get(childPosition)
            if (option != null && option1 != null) {
                val isSelect = !option1.isSelected
                option1.isSelected = isSelect
                // selectedCount tracks the number of selected children, so it must move in step
                // with isSelected for the limit check above to hold.
                option.selectedCount = if (isSelect) option.selectedCount!! + 1 else option.selectedCount!! - 1
                product.options?.let { options ->
                    rvOption?.adapter = ProductOptionAdapter(this@StoreDetailedMenuOptionsActivity, options, mPresenter, mRequestManager)
                    rvOption?.adapter?.notifyItemChanged(parentPosition)
                }
            }
        }
        calcultae()
    }

    // Tells the caller the add succeeded through RESULT_OK, then closes with the exit animation.
    override fun addCart() {
        setResult(Activity.RESULT_OK)
        onBackPressed()
    }

    // Sums the KRW price of every selected child across all options and multiplies by count. For
    // example, selected children of 4000 and 500 with count 3 show 13500. For options whose alias
    // is PRICE, each child overwrites tvMinQty, so the last such child decides whether the
    // promotion limit is shown.
    override fun calcultae() {
        var totalPrice = 0
        if (productModel != null) {
            if (productModel!!.options != null) {
                for (resStoreDetailOptionsRow in productModel!!.options) {
                    for (children in resStoreDetailOptionsRow.children) {
                        if (resStoreDetailOptionsRow.alias == "PRICE") {
                            if (children.promotion.isPromotion == 1 && children.promotion.maxCount > 0) {
                                tvMinQty?.visibility = View.VISIBLE
                                tvMinQty?.text = getString(R.string.text_store_detail_53, children.promotion.maxCount.toString())
                            } else {
                                tvMinQty?.visibility = View.GONE
                            }
                        }
                        if (children.isSelected) {
                            totalPrice += children.prices.KRW.price
                        }
                    }
                }
                // Count and total are only refreshed when a product has been loaded.
                tvCount?.text = count.toString()
                tvTotalPrice?.text = CuppingUtil.convertPriceToString(this@StoreDetailedMenuOptionsActivity, count * totalPrice, false)
            }
        }
    }

    // Single-choice selection: marks only childPosition as selected and clears its siblings, with
    // no limit check and no selectedCount change.
    override fun checkType1(parentPosition: Int, childPosition: Int) {
        productModel?.let { product ->
            for ((i, option1) in product.options[parentPosition].children.withIndex()) {
                option1.isSelected = i == childPosition
            }
            rvOption?.adapter = ProductOptionAdapter(this@StoreDetailedMenuOptionsActivity, product.options, mPresenter, mRequestManager)
            rvOption?.adapter?.notifyItemChanged(parentPosition)
        }

        // Recomputes the total so the new choice's price is reflected.
        calcultae()
    }

    override fun initData() {
        productId = intent?.getIntExtra(KEY_MENU_PRODUCT_ID, -1) ?: -1
        // The caller must put a Serializable StoreInfo under KEY_MENU_STORE_DETAIL.
        resStoreDetail = intent?.getSerializableExtra(KEY_MENU_STORE_DETAIL) as StoreInfo
    }

    // The presenter is bound and the Glide manager is created before requestOptions, because
    // results come back through this view and need the manager to build the adapter.
    override fun initView() {
        val presenter = StoreDetailPresenterImpl()
        presenter.setView(this)
        mPresenter = presenter
        mRequestManager = Glide.with(this)
        setupListeners()
        // Cart stays disabled until loadOptions re-enables it.
        tvCart?.let {
            it.isClickable = false
        }
        resStoreDetail?.let {
            mPresenter.requestOptions(it.ID, productId)
        }
    }

    // The throwable is not shown; a generic error dialog with an empty callback is used instead.
    override fun loadErrorMessage(e: Throwable) {
        ErrorDialog.showErrorMessage(this@StoreDetailedMenuOptionsActivity, null) {

        }
    }

    // Stores the product that the other callbacks and calcultae read, then fills the header,
    // description and options.
    override fun loadOptions(productModel: Product?) {
        this.productModel = productModel

        if (productModel != null) {
            if (productModel!!.imageUrl.isNullOrEmpty()) {
                cardView?.visibility = View.GONE
            } else {
                cardView?.visibility = View.VISIBLE

                mRequestManager?.load(productModel!!.imageUrl)?.into(ivImage)
            }
            tvName?.text = productModel!!.name

            // Alcohol flag 1 adds the mark drawable at the end of the name and shows the guide
            // text.
            if (productModel!!.alcohol == 1) {
                tvName?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.img_19_mark, 0)

                tvGuide?.visibility = View.VISIBLE

            } else {
                tvName?.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)

                tvGuide?.visibility = View.GONE

            }
            if (productModel!!.productDescription.isNullOrEmpty()) {
                tvDescription?.visibility = View.GONE
            } else {
                tvDescription?.visibility = View.VISIBLE
                tvDescription?.text = productModel!!.productDescription

            }
            // Preselect the first choice that is not sold out in each single-choice option
            productModel?.let { it ->
                it.options.forEach {
                    // Only options of type 1 are preselected; if every child is sold out, none is
                    // selected, and existing selections are not cleared.
                    if (it.type == 1) {
                        for (children in it.children) {
                            if (children.isSoldout == 0) {
                                children.isSelected = true
                                break
                            }
                        }
                    }
                }
            }
            // calcultae runs right after the adapter so the initial total includes the preselected
            // choices.
            if (this::mRequestManager.isInitialized) {
                rvOption?.adapter = ProductOptionAdapter(this@StoreDetailedMenuOptionsActivity, productModel.options, mPresenter, mRequestManager)
                calcultae()
            }
        }
        // Store limits are shown even when no product was loaded; a value of 0 hides each line.
        resStoreDetail?.let {
            if (it.minDeliveryPrice > 0) {
                tvMinPrice?.visibility = View.VISIBLE
                tvMinPrice?.text = getString(R.string.text_cart_6, CuppingUtil.convertPriceToString(this@StoreDetailedMenuOptionsActivity, it.minDeliveryPrice, false))
            } else {
                tvMinPrice?.visibility = View.GONE
            }
            if (it.maxDeliveryCount > 0) {
                tvMaxQty?.visibility = View.VISIBLE
                tvMaxQty?.text = getString(R.string.text_cart_7, it.maxDeliveryCount.toString())
            } else {
                tvMaxQty?.visibility = View.GONE
            }
        }
        // Quantity buttons and the cart become usable once options arrive, whether or not a
        // product came back.
        ivMinus?.visibility = View.VISIBLE
        ivPlus?.visibility = View.VISIBLE
        tvCart?.isClickable = true
    }

    // Result handling is left entirely to ResponseHandler.
    override fun loadResultCode(result: ApiResult?) {
        ResponseHandler.setResult(this@StoreDetailedMenuOptionsActivity, result)
    }

    // With isShow true, confirming clears the cart and option tables and then retries addCart with
    // the same count and product, while cancelling does nothing. With isShow false, the message is
    // only shown.
    override fun warningCart(message: String, isShow: Boolean) {
        if (isShow) {
            AlertDialogHelper.showAlertDialog(this@StoreDetailedMenuOptionsActivity, null, message, getString(R.string.confirm), getString(R.string.cancel), {
                CartStorage.deleteAllCartTable(this@StoreDetailedMenuOptionsActivity)
                CartStorage.deleteAllOptionTable(this@StoreDetailedMenuOptionsActivity)
                if (productModel != null && resStoreDetail != null) {
                    mPresenter.addCart(count, productModel!!, resStoreDetail!!, this@StoreDetailedMenuOptionsActivity)
                }
            }, {
            })
        } else {
            AlertDialogHelper.showAlertDialog(this@StoreDetailedMenuOptionsActivity, null, message, getString(R.string.confirm)) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Entering slide-up animation, matched by the slide-down in onBackPressed.
        overridePendingTransition(R.anim.slide_up_dialog, R.anim.hold)
    }

    // Intent extra keys read by initData: an Int product id and a Serializable StoreInfo.
    companion object {
        const val KEY_MENU_PRODUCT_ID = "productId"

        const val KEY_MENU_STORE_DETAIL = "resStoreDetail"
    }
}

/*
 * Runs one checkout: it collects the pay tool, points, coupon, cash receipt and contact details,
 * shows the running price, and sends a ticket order or a delivery/pickup order through the
 * presenter. initData reads the intent, initView builds the lists and asks for the wallet, and
 * loadMyWallet then fills the card list and prices the order again. Every input that changes the
 * amount calls updatePrice, which recomputes priceToPay, and order() calls it once more before it
 * checks anything. payTool and walletCardID are shared by the pay-way and pay-tool lists, and
 * choosing in one list clears the other. Any return from the payment page finishes this screen
 * with RESULT_OK.
 */
package com.renrito.cupping.screen.purchase.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renrito.cupping.R
import com.renrito.cupping.common.dialog.ResponseHandler
import com.renrito.cupping.core.BaseWebViewActivity
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.request.ReqDeliveryOrder
import com.renrito.cupping.network.request.ReqDeliveryOrderCashReceipt
import com.renrito.cupping.network.request.ReqDeliveryOrderDeliveryInfo
import com.renrito.cupping.network.request.ReqDeliveryOrderPickupInfo
import com.renrito.cupping.network.request.ReqTicketOrder
import com.renrito.cupping.network.request.ReqTicketOrderCashReceipt
import com.renrito.cupping.network.request.ReqTicketOrderReserveInfo
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResPayTools
import com.renrito.cupping.network.response.ResDeliveryOrder
import com.renrito.cupping.network.response.ResWallets
import com.renrito.cupping.pay.wallet.PayCard
import com.renrito.cupping.pay.wallet.PayItem
import com.renrito.cupping.pay.wallet.PayPriceItem
import com.renrito.cupping.pay.wallet.PayToolGroup
import com.renrito.cupping.paytool.adapter.PayToolAdapter
import com.renrito.cupping.paytool.adapter.PayWayAdapter
import com.renrito.cupping.paytool.adapter.PriceAdapter
import com.renrito.cupping.paytool.adapter.TicketProductAdapter
import com.renrito.cupping.purchase.payment.PaymentPresenter
import com.renrito.cupping.purchase.payment.PaymentPresenterImpl
import com.renrito.cupping.purchase.payment.PaymentView
import com.renrito.cupping.purchase.terms.TermsBottomSheetDialog
import com.renrito.cupping.screen.base.BaseContractActivity
import com.renrito.cupping.screen.cardadditional.activity.CardAdditionalActivity
import com.renrito.cupping.screen.purchase.coupon.activity.CouponBoxActivity
import com.renrito.cupping.ticket.order.DeliveryOrderHelper
import com.renrito.cupping.ticket.order.PaymentHelper
import com.renrito.cupping.ticket.order.TicketOrderHelper

/**
 * Checkout for a ticket deal (orderType 1, extra ticketProducts) or the delivery cart (orderType 0,
 * extras deliveryType "D"/"P" and feeForDelivery). The order goes to the server, whose payment page
 * then opens in the web view.
 */
class PurchaseActivity : BaseContractActivity<PaymentPresenter>(), PaymentView {

    /**
     * index matches the "orderType" extra, but initData only tests for 1.
     */
    enum class OrderType(val index: Int) { Delivery(0), Ticket(1) }
    enum class DeliveryType { Delivery, Pickup, DeliveryAndPickup }
    /**
     * Pickup only when the extra deliveryType is "P"; any other value, or none, gives Delivery.
     */
    enum class ReceiveType { Delivery, Pickup }

    private var orderType = OrderType.Delivery
    private var receiveType = ReceiveType.Delivery
    private var ticketOrder: ReqTicketOrder? = null
    private var deliveryFee = 0
    private var wallets: ResWallets? = null
    private val payToolGroups = ArrayList<PayToolGroup>()
    private val payWays = ArrayList<PayItem>()
    /**
     * 0 means no tool is chosen. order() refuses 0 unless nothing is left to pay, and type 1 also
     * needs walletCardID.
     */
    private var payTool = 0
    /**
     * 0 means no card; set by updateSelectedCreditCard.
     */
    private var walletCardID = 0
    /**
     * -1 means no coupon. Only a positive id is sent as walletCouponID; anything else is sent as
     * 0.
     */
    private var couponID = -1
    /**
     * The coupon's discounts on the goods and on the delivery fee, both from the coupon box
     * result.
     */
    private var couponDiscount = 0
    private var couponDeliveryDiscount = 0
    /**
     * Readable from outside but written only by updatePrice.
     */
    var priceToPay = 0
        private set

    override fun getLayoutRes(): Int = R.layout.activity_purchase

    override fun initData() {
        // Any value other than 1, including a missing extra, makes this a delivery order.
        orderType = if (intent.getIntExtra("orderType", 0) == 1) OrderType.Ticket else OrderType.Delivery
        ticketOrder = intent.getParcelableExtra("ticketProducts")
        receiveType = if (intent.getStringExtra("deliveryType") == "P") ReceiveType.Pickup else ReceiveType.Delivery
        // Charged only when the order is a delivery and receiveType is Delivery; see updatePrice.
        deliveryFee = intent.getIntExtra("feeForDelivery", 0)
    }

    override fun initView() {
        setPresenter(PaymentPresenterImpl().apply { setView(this@PurchaseActivity) })
        findViewById<View>(R.id.ivPurchaseClose)?.onClick { onBackPressed() }
        val ticket = orderType == OrderType.Ticket
        // The reserve block appears only for a ticket whose products need reserve info.
        findViewById<View>(R.id.clPurchaseReserve)?.visibility =
            if (ticket && ticketOrder?.isReservedInfoNeeded == true) View.VISIBLE else View.GONE
        findViewById<View>(R.id.clPurchaseDelivery)?.visibility = if (ticket) View.GONE else View.VISIBLE
        findViewById<View>(R.id.btnPurchaseCoupon)?.visibility = if (ticket) View.GONE else View.VISIBLE // a ticket order carries no coupon
        findViewById<TextView>(R.id.tvPurchaseTitle)?.text = if (ticket) ticketOrder?.dealName
            else getString(if (receiveType == ReceiveType.Pickup) R.string.purchase_i9_pickup else R.string.purchase_i9_delivery)
        findViewById<TextView>(R.id.tvPurchaseAddress)?.text = DeliveryOrderHelper.getCurrentAddress(this)
        findViewById<RecyclerView>(R.id.rvPurchaseProducts)?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = TicketProductAdapter(context, if (ticket) ticketOrder?.orders else null)
        }
        findViewById<RecyclerView>(R.id.rvPurchasePayTools)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvPurchasePrice)?.layoutManager = LinearLayoutManager(this)
        if (ticket) {
            // Every ticket pay tool is set to enabled = 1 on the ticketOrder's own objects before
            // it is listed.
            ticketOrder?.payTools?.forEach { payToolGroups.add(PayToolGroup().apply { tool = it.also { t -> t.enabled = 1 } }) }
        } else {
            // A delivery order shows two lists: the supported pay ways, and the pay tools kept in
            // the cart.
            payWays.addAll(DeliveryOrderHelper.getSupportedPayWays(this, DeliveryOrderHelper.getCartManager(this)))
            findViewById<RecyclerView>(R.id.rvPurchasePayWays)?.run { layoutManager = LinearLayoutManager(context); adapter = PayWayAdapter(context, payWays, getPresenter()) }
            // the store's pay tools kept in the cart; the easy card pay tool carries the member's cards
            DeliveryOrderHelper.getCartManager(this).firstOrNull()?.cartData?.payTools?.forEach {
                // Each cart pay tool is wrapped in a new ResPayTools built from its fields.
                payToolGroups.add(PayToolGroup().apply { tool = ResPayTools(it.type, it.value, it.enabled, 1f, it.image, it.balanceUrl, it.eventText) })
            }
        }
        findViewById<RecyclerView>(R.id.rvPurchasePayTools)?.adapter = PayToolAdapter(this, payToolGroups, getPresenter(), Glide.with(this))
        findViewById<View>(R.id.btnPurchasePointAll)?.onClick {
            // Fills the point field with the helper's all-in amount, or "0" when it returns null,
            // then prices again; usedPoint reads this field.
            findViewById<EditText>(R.id.etPurchasePoint)?.setText(PaymentHelper.getPointAllinAmount(wallets?.point, totalPrice()) ?: "0")
            updatePrice()
        }
        findViewById<View>(R.id.btnPurchasePointApply)?.onClick { updatePrice() }
        findViewById<View>(R.id.btnPurchaseCoupon)?.onClick { getPresenter().gotoCouponBoxPage() }
        // The two receipt buttons act as an optional pair: tapping the selected one clears it, and
        // tapping the other moves the selection. For example, with mobile selected, tapping
        // business leaves only business selected.
        listOf(R.id.btnPurchaseReceiptMobile, R.id.btnPurchaseReceiptBusiness).forEach { id ->
            val v = findViewById<Button>(id)
            v?.onClick {
                val selected = !v.isSelected
                findViewById<Button>(R.id.btnPurchaseReceiptMobile)?.isSelected = false
                findViewById<Button>(R.id.btnPurchaseReceiptBusiness)?.isSelected = false
                v.isSelected = selected
            }
        }
        findViewById<View>(R.id.tvPurchaseTerms)?.onClick {
            // A delivery order has no ticketOrder, so the dialog gets an empty company name.
            TermsBottomSheetDialog.newInstance(orderType, ticketOrder?.companyName ?: "").show(supportFragmentManager, "terms")
        }
        findViewById<View>(R.id.btnPurchasePay)?.onClick { order() }
        // Priced once now and again when loadMyWallet brings the point balance.
        updatePrice()
        getPresenter().requestMyWallet()
    }

    /**
     * Uses the ticket products whenever the ticketProducts extra was given; otherwise it uses the
     * cart's total.
     */
    private fun totalPrice(): Int = ticketOrder?.let { TicketOrderHelper.getProductTotalPrice(it) }
        ?: DeliveryOrderHelper.getProductTotalPrice(this, DeliveryOrderHelper.getCartManager(this))

    /** The store's own sale: its pick-up sale, or its delivery sale (delivery is type 1, as the coupon box counts it). */
    private fun storeSale(): Int = if (orderType != OrderType.Delivery) 0
        else if (receiveType == ReceiveType.Pickup) DeliveryOrderHelper.getDiscountForPickup(DeliveryOrderHelper.getCartManager(this), totalPrice())
        else DeliveryOrderHelper.getDiscountForDelivery(DeliveryOrderHelper.getCartManager(this), totalPrice(), 1)

    /**
     * Points are checked against what is left after the coupon and the store sale. For example, a
     * total of 20000 with a 2000 coupon and a 1000 sale gives the helper 17000, together with the
     * typed text and the wallet balance.
     */
    private fun usedPoint(): Int =
        PaymentHelper.getPointPrice(totalPrice() - couponDiscount - storeSale(), findViewById<EditText>(R.id.etPurchasePoint)?.text?.toString(), wallets?.point)

    private fun updatePrice() {
        val total = totalPrice()
        // Tickets and pickups have no fee here.
        val fee = if (orderType == OrderType.Delivery && receiveType == ReceiveType.Delivery) deliveryFee else 0
        val point = usedPoint()
        val sale = storeSale()
        // The ticket branch ignores the store sale and the fee; the zeros passed to the delivery
        // helpers are fixed arguments.
        priceToPay = if (orderType == OrderType.Ticket) TicketOrderHelper.getPriceToPay(total, couponDiscount, point)
            else if (receiveType == ReceiveType.Pickup) DeliveryOrderHelper.getPriceToPayForPickup(total, sale, 0, couponDiscount, point)
            else DeliveryOrderHelper.getPriceToPayForDelivery(false, total, fee, sale, 0, couponDiscount, point, couponDeliveryDiscount, 0)
        // Rows: goods, fee, store sale, coupon and points; the last three are flagged as
        // discounts, and the coupon row adds both coupon discounts.
        val prices = arrayListOf(
            PayPriceItem().apply { title = getString(R.string.purchase_i9_goods); price = total },
            PayPriceItem().apply { title = getString(R.string.purchase_i9_fee); price = fee },
            PayPriceItem().apply { title = getString(if (receiveType == ReceiveType.Pickup) R.string.delivery_store_detail_my_shop_discount_pickup_title
                else R.string.delivery_store_detail_my_shop_discount_delivery_title); price = sale; isDiscounted = true },
            PayPriceItem().apply { title = getString(R.string.purchase_i9_coupon); price = couponDiscount + couponDeliveryDiscount; isDiscounted = true },
            PayPriceItem().apply { title = getString(R.string.purchase_i9_point); price = point; isDiscounted = true })
        findViewById<RecyclerView>(R.id.rvPurchasePrice)?.adapter = PriceAdapter(this, prices)
        findViewById<TextView>(R.id.tvPurchaseTotal)?.text = getString(R.string.purchase_i9_total, priceToPay)
    }

    fun resetZeropay() {
        // Clears only the pay-tool list and payTool; pay-way selections are left as they are.
        payToolGroups.forEach { it.isSelected = false }
        payTool = 0
    }

    private fun alert(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

    private fun text(id: Int): String = findViewById<EditText>(id)?.text?.toString() ?: ""

    private fun order() {
        updatePrice()
        // Having no tool is allowed only when nothing is owed, for example when points bring
        // priceToPay to 0.
        if (payTool == 0 && priceToPay > 0) return alert(getString(R.string.purchase_i9_choose_pay))
        if (payTool == 1 && walletCardID == 0) return alert(getString(R.string.purchase_i9_choose_card))
        // The helper returns a message when the receipt input is incomplete; null lets the order
        // continue.
        PaymentHelper.getCashReceiptAlertMsg(this, findViewById(R.id.btnPurchaseReceiptMobile),
            findViewById(R.id.btnPurchaseReceiptBusiness), findViewById(R.id.etPurchaseReceipt))?.let { return alert(it) }
        // 1 is a mobile receipt, 2 a business receipt, and 0 means no cash receipt is sent.
        val receiptType = when {
            findViewById<Button>(R.id.btnPurchaseReceiptMobile)?.isSelected == true -> 1
            findViewById<Button>(R.id.btnPurchaseReceiptBusiness)?.isSelected == true -> 2
            else -> 0
        }
        val ticket = ticketOrder
        // The ticket branch needs both the ticket order type and the products; without them the
        // order goes down the cart branch.
        if (orderType == OrderType.Ticket && ticket != null) {
            if (TicketOrderHelper.isReservedInfoRequested(ticket)) {
                if (!TicketOrderHelper.isReservedNameExisted(findViewById(R.id.etPurchaseReserveName))) return alert(getString(R.string.purchase_i9_reserve_name))
                if (!TicketOrderHelper.isReservedMobileNumberExisted(findViewById(R.id.etPurchaseReserveMobile))) return alert(getString(R.string.purchase_i9_reserve_mobile))
                // The reserve name and mobile are copied into the ticket request only after both
                // checks pass.
                ticket.reserve = ReqTicketOrderReserveInfo(text(R.id.etPurchaseReserveName), text(R.id.etPurchaseReserveMobile))
            }
            if (TicketOrderHelper.isRequirementRequested(ticket) && !TicketOrderHelper.isRequirementExisted(findViewById(R.id.etPurchaseRequest)))
                return alert(getString(R.string.purchase_i9_request))
            // The request text is set even when it is empty, once any required check has passed.
            ticket.request = text(R.id.etPurchaseRequest)
            ticket.payTool = payTool
            ticket.walletCardID = walletCardID
            // Amounts are recomputed into the same ticketOrder object, so a second tap sends it
            // again with fresh values.
            ticket.totalAmount = totalPrice()
            ticket.pointAmount = usedPoint()
            ticket.cashReceipt = if (receiptType == 0) null else ReqTicketOrderCashReceipt(receiptType, text(R.id.etPurchaseReceipt))
            getPresenter().requestOrderTicket(ticket.storeID.toString(), ticket)
        } else {
            val cart = DeliveryOrderHelper.getCartManager(this)
            // An invalid cart store id stops the order without a message.
            if (!DeliveryOrderHelper.isStoreIDValid(cart)) return
            val pickup = receiveType == ReceiveType.Pickup
            if (!pickup && !DeliveryOrderHelper.isAddressInfoValid(this)) return alert(getString(R.string.purchase_i9_address))
            if (!DeliveryOrderHelper.isMobileNumberExisted(findViewById(R.id.etPurchaseMobile))) return alert(getString(R.string.purchase_i9_reserve_mobile))
            val order = ReqDeliveryOrder().apply {
                // 1 is pickup and 0 is delivery; only the matching info object is filled.
                type = if (pickup) 1 else 0
                if (pickup) this.pickup = ReqDeliveryOrderPickupInfo().apply { phone = text(R.id.etPurchaseMobile) }
                else delivery = ReqDeliveryOrderDeliveryInfo().apply {
                    phone = text(R.id.etPurchaseMobile)
                    address = DeliveryOrderHelper.getCurrentAddress(this@PurchaseActivity)
                    addressDetail = DeliveryOrderHelper.getCurrentDetailedAddress(this@PurchaseActivity)
                    streetAddress = DeliveryOrderHelper.getCurrentStreetAddress(this@PurchaseActivity)
                    // Coordinates are set only when AddressManager has a current address.
                    com.renrito.cupping.address.AddressManager.getCurrentAddress(this@PurchaseActivity)?.let { addressLat = it.latitude; addressLon = it.longitude }
                }
                payTool = this@PurchaseActivity.payTool
                request = text(R.id.etPurchaseRequest)
                totalAmount = DeliveryOrderHelper.getProductTotalPrice(this@PurchaseActivity, cart) // loads the options getOrders sends
                deliveryFee = if (pickup) 0 else this@PurchaseActivity.deliveryFee
                saleFee = storeSale()
                pointAmount = usedPoint()
                // The no-coupon value -1 is sent as 0.
                walletCouponID = if (couponID > 0) couponID else 0
                walletCardID = this@PurchaseActivity.walletCardID
                cashReceipt = if (receiptType == 0) null else ReqDeliveryOrderCashReceipt().apply { type = receiptType; number = text(R.id.etPurchaseReceipt) }
                orders = DeliveryOrderHelper.getOrders(cart)
            }
            getPresenter().requestOrderDeliveryAndPickup(DeliveryOrderHelper.getStoreID(cart), order)
        }
    }

    override fun loadMyWallet(data: ResWallets?) {
        wallets = data
        // Shows the remaining points, or "0" when the wallet or its points are missing.
        findViewById<TextView>(R.id.tvPurchasePointRemain)?.text = getString(R.string.purchase_i9_point_remain, data?.point?.remainAmount ?: "0")
        // Only type-1 groups get cards: the wallet's cards, then one trailing empty-mode entry.
        // For example, two cards give three entries.
        payToolGroups.filter { it.tool?.type == 1 }.forEach { group ->
            group.cardList = ArrayList(data?.cards.orEmpty().map { c ->
                PayCard().apply { walletID = c.walletCardID; name = c.cardName; lastNumber = c.number; companyCode = c.companyCode; isActivated = true }
            } + PayCard().apply { isEmptyMode = true })
        }
        // cardList was replaced inside the existing groups, so the adapter is told to redraw.
        findViewById<RecyclerView>(R.id.rvPurchasePayTools)?.adapter?.notifyDataSetChanged()
        updatePrice()
    }

    override fun loadOrderResult(data: BaseResponse<ResDeliveryOrder>) {
        val intent = Intent(this, BaseWebViewActivity::class.java)
        // The payment page's url comes from the result's action; the store id and the order number
        // go along as extras.
        intent.putExtra("url", data.result?.action)
        intent.putExtra("storeId", data.data?.storeID?.toString())
        intent.putExtra("orderNumber", data.data?.orderNo)
        startActivityForResult(intent, REQUEST_PAYMENT)
    }

    override fun loadDeliveryPriceChanged(data: BaseResponse<ResDeliveryOrder>) = alert(data.result?.message ?: "") // 907: the backend's changed prices

    override fun loadResultCode(result: ApiResult?) = ResponseHandler.setResult(this, result)

    override fun loadErrorMessage(throwable: Throwable) = alert(getString(R.string.purchase_i9_error))

    override fun gotoCreditCardAdditionalView() {
        startActivityForResult(Intent(this, CardAdditionalActivity::class.java), REQUEST_CARD)
    }

    override fun gotoCouponBoxPage() {
        val intent = Intent(this, CouponBoxActivity::class.java)
        // Store id: the ticket's storeID, else the cart's id parsed as an Int, else -1.
        intent.putExtra("SelectedStoreIDForCoupon", ticketOrder?.storeID ?: DeliveryOrderHelper.getStoreID(DeliveryOrderHelper.getCartManager(this)).toIntOrNull() ?: -1)
        intent.putExtra("totalAmountForCoupon", totalPrice())
        intent.putExtra("previousSelectedIDForCoupon", couponID)
        intent.putExtra("deliveryFeeForCoupon", deliveryFee)
        // The coupon box gets 2 for pickup and 1 for delivery.
        intent.putExtra("deliveryTypeForCoupon", if (receiveType == ReceiveType.Pickup) 2 else 1)
        startActivityForResult(intent, REQUEST_COUPON)
    }

    override fun updateSelectedPayWay(position: Int) {
        payWays.forEachIndexed { i, it -> it.isSelected = i == position }
        payToolGroups.forEach { it.isSelected = false } // one pay tool at a time, from either list
        // payTool becomes the chosen pay way's index, or 0 when the position is out of range.
        payTool = payWays.getOrNull(position)?.index ?: 0
        findViewById<RecyclerView>(R.id.rvPurchasePayWays)?.adapter?.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.rvPurchasePayTools)?.adapter?.notifyDataSetChanged()
    }

    override fun updateSelectedPayTools(position: Int) {
        payToolGroups.forEachIndexed { i, it -> it.isSelected = i == position }
        payWays.forEach { it.isSelected = false }
        // payTool becomes the chosen group's tool type, or 0; type 1 is the group that carries
        // cards.
        payTool = payToolGroups.getOrNull(position)?.tool?.type ?: 0
        // The choice is handed to PaymentHelper as well as kept in payTool.
        PaymentHelper.setSelectedPayTools(this, payTool)
        findViewById<RecyclerView>(R.id.rvPurchasePayTools)?.adapter?.notifyDataSetChanged()
        findViewById<RecyclerView>(R.id.rvPurchasePayWays)?.adapter?.notifyDataSetChanged()
    }

    override fun updateSelectedCreditCard(position: Int) {
        // The position is applied to every type-1 group, so walletCardID ends up with the last
        // group's card. It falls back to 0 when the position is out of range or the walletID is
        // not numeric.
        payToolGroups.filter { it.tool?.type == 1 }.forEach { group ->
            group.cardList.forEachIndexed { i, card -> card.isSelected = i == position }
            walletCardID = group.cardList.getOrNull(position)?.walletID?.toIntOrNull() ?: 0
        }
        PaymentHelper.setSelectedCardId(this, walletCardID)
        findViewById<RecyclerView>(R.id.rvPurchasePayTools)?.adapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Coupon values change only on RESULT_OK with data; a cancel keeps the earlier coupon.
            REQUEST_COUPON -> if (resultCode == Activity.RESULT_OK && data != null) {
                couponID = data.getIntExtra("couponCurrentSelectedID", -1)
                couponDiscount = data.getIntExtra("couponDiscountedAmountForTotal", 0)
                couponDeliveryDiscount = data.getIntExtra("couponDiscountedAmountForDeliveryFee", 0)
                updatePrice()
            }
            // Any return from the card screen reloads the wallet, whatever its resultCode.
            REQUEST_CARD -> getPresenter().requestMyWallet()
            // Any return from the payment page, including a cancel, ends this screen with
            // RESULT_OK.
            REQUEST_PAYMENT -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    companion object {
        /**
         * Request codes that onActivityResult uses to tell apart the coupon, card and payment
         * screens.
         */
        const val REQUEST_COUPON = 20
        const val REQUEST_CARD = 21
        const val REQUEST_PAYMENT = 22
    }
}

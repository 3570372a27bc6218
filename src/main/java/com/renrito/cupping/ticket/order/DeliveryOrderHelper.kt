/*
 * Computes the delivery or pickup order screen's values from the stored cart. It loads cart rows
 * into CartOptions, fills each entry's options while summing the product total, reads discount and
 * payment settings from the first cart entry, and builds the request products.
 * getProductTotalPrice must run before getOrders, because it is what loads each entry's options
 * from CartStorage. Address helpers read the current address and turn missing or empty fields into
 * empty strings, and the price helpers subtract discounts, coupons and points, clamping at zero.
 */
package com.renrito.cupping.ticket.order

import android.content.Context
import android.widget.EditText
import com.renrito.cupping.R
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.core.delivery.cart.CartStorage
import com.renrito.cupping.core.delivery.model.detail.CartOptions
import com.renrito.cupping.network.request.ReqDeliveryOrderProduct
import com.renrito.cupping.network.request.ReqDeliveryOrderProductOption
import com.renrito.cupping.pay.wallet.PayItem
import com.renrito.cupping.util.CuppingUtil

class DeliveryOrderHelper {
    companion object {

        /**
         * Wraps every stored cart row in a CartOptions with only cartData set; options are not
         * loaded here. A null or empty cart table gives an empty list.
         */
        fun getCartManager(context: Context): ArrayList<CartOptions> {
            val cartManager: ArrayList<CartOptions> = ArrayList()

            CartStorage.selectAllCartTable(context).also {
                if (it == null || it.isEmpty()) {
                    return cartManager
                }
            }

            CartStorage.selectAllCartTable(context).forEach {
                cartManager.add(CartOptions().apply {
                    this.cartData = it
                })
            }
            return cartManager
        }

        /**
         * Loads each entry's options from storage, replacing its options list, then adds the sum
         * of option prices times the order count; entries without cartData are skipped. Example:
         * options priced 3000 and 500 with orderCount 2 add 7000.
         */
        fun getProductTotalPrice(context: Context, manager: ArrayList<CartOptions>): Int {
            var totalPrice = 0
            manager.forEach {
                val cartTableData = it.cartData
                if (cartTableData == null)
                    return@forEach

                var optionPrice = 0
                it.options = CartStorage.selectAllOptionTable(context, cartTableData.cartID)
                it.options.forEach {
                    optionPrice += it.price
                }

                totalPrice += optionPrice * cartTableData.orderCount
            }
            return totalPrice
        }

        /**
         * Applies only when orderType is 1, and reads the discount settings from the first cart
         * entry only.
         */
        fun getDiscountForDelivery(manager: ArrayList<CartOptions>, totalPrice: Int, orderType: Int): Int {
            if (orderType != 1) {
                return 0
            }

            val cartTableData = manager.firstOrNull()?.cartData ?: return 0
            val minPrice = cartTableData.deliverySaleMinPrice
            // A total below the minimum gets no discount; a total equal to the minimum qualifies.
            if (totalPrice < minPrice) {
                return 0
            }

            // Type 1 returns value as a fixed amount; any other type treats value as a percent of
            // the total, truncated, so 15000 at 10 gives 1500.
            val type = cartTableData.deliverySaleType
            val value = cartTableData.deliverySaleValue
            if (type == 1) { // 값 할인
                return value
            }

            // 비율 할인
            return (totalPrice * value / 100.0).toInt()
        }

        /**
         * Same rule as the delivery discount, but using the pickup sale fields and with no
         * order-type check.
         */
        fun getDiscountForPickup(manager: ArrayList<CartOptions>, totalPrice: Int): Int {
            val cartTableData = manager.firstOrNull()?.cartData ?: return 0
            val minPrice = cartTableData.pickupSaleMinPrice
            if (totalPrice < minPrice) {
                return 0
            }

            val type = cartTableData.pickupSaleType
            val value = cartTableData.pickupSaleValue
            if (type == 1) { // 값 할인
                return value
            }

            // 비율 할인
            return (totalPrice * value / 100.0).toInt()
        }

        /**
         * Reads the first cart entry's payType as a string of flags, and each '1' at position i
         * adds one PayItem. Position 1 gives index 2, position 2 gives index 3, and position 0 or
         * any later position gives index 1 with the same title, so "101" yields indexes 1 and 3.
         */
        fun getSupportedPayWays(context: Context, cartManager: ArrayList<CartOptions>): ArrayList<PayItem> {
            val array: ArrayList<PayItem> = ArrayList()

            val cartTableData = if (cartManager.isNotEmpty()) {
                cartManager[0].cartData
            } else {
                // An empty cart offers no payment ways.
                return array
            }

            cartTableData?.run {
                val str = cartTableData.payType
                for (i in 0 until str.length) {
                    val bit = str.substring(i, i + 1)

                    if ("1" == bit) {
                        PayItem().also {
                            when (i) {
                                1 -> {
                                    it.title = context.getString(R.string.text_delivery_order_payment_33)
                                    it.index = 2
                                }
                                2 -> {
                                    it.title = context.getString(R.string.text_delivery_order_payment_34)
                                    it.index = 3
                                }
                                else -> {
                                    it.title = context.getString(R.string.text_delivery_order_payment_32)
                                    it.index = 1
                                }
                            }
                            array.add(it)
                        }
                    }
                }
            }
            return array
        }

        /**
         * 주소가 있는지 유무 확인
         */
        fun isAddressInfoValid(context: Context): Boolean {
            // True only when a current address exists and its address text is non-empty.
            val currentAddress = AddressManager.getCurrentAddress(context)
            return currentAddress != null && currentAddress.address.isNullOrEmpty().not()
        }

        /**
         * Returns the current address text, or an empty string when there is no current address or
         * the text is null or empty.
         */
        fun getCurrentAddress(context: Context): String {
            val currentAddress = AddressManager.getCurrentAddress(context) ?: return ""

            return currentAddress.address.let {
                if (it.isNullOrEmpty().not()) {
                    currentAddress.address.orEmpty()
                } else {
                    ""
                }
            }
        }

        /**
         * Same empty-string fallback as getCurrentAddress, for the detail address.
         */
        fun getCurrentDetailedAddress(context: Context): String {
            val currentAddress = AddressManager.getCurrentAddress(context) ?: return ""
            return currentAddress.detailAddress.let {
                if (it.isNullOrEmpty().not()) {
                    currentAddress.detailAddress.orEmpty()
                } else {
                    ""
                }
            }
        }

        /**
         * Same empty-string fallback as getCurrentAddress, for the street address.
         */
        fun getCurrentStreetAddress(context: Context): String {
            val currentAddress = AddressManager.getCurrentAddress(context) ?: return ""
            return currentAddress.streetAddress.let {
                if (it.isNullOrEmpty().not()) {
                    currentAddress.streetAddress.orEmpty()
                } else {
                    ""
                }
            }
        }

        /**
         * Combines product and delivery prices with the given discounts, coupon amounts and
         * points, clamping the result at zero.
         */
        fun getPriceToPayForDelivery(isPickup: Boolean,
                                     productTotalPrice: Int,
                                     deliveryPrice: Int,
                                     discountFromDelivery: Int,
                                     discountFromDelivery1: Int,
                                     appliedCoupondDiscount: Int,
                                     usedPoint: Int,
                                     appliedCouponDiscount: Int,
                                     discountType: Int): Int {
             return (when (isPickup) {
                 true ->  {
                     // For pickup, a discountType other than 1 adds deliveryPrice and ignores both
                     // discountFromDelivery values, while discountType 1 drops deliveryPrice and
                     // subtracts both of them.
                     if (discountType != 1) {
                         productTotalPrice + deliveryPrice - appliedCouponDiscount - usedPoint
                     } else {
                         productTotalPrice - discountFromDelivery - discountFromDelivery1 - appliedCouponDiscount - usedPoint
                     }
                 }
                 false -> {
                     // Delivery subtracts every discount argument, including both coupon
                     // parameters. Example: 10000 product plus 3000 delivery, minus a 1000 store
                     // discount and 500 points, gives 11500.
                     productTotalPrice + deliveryPrice - discountFromDelivery1 - appliedCoupondDiscount - discountFromDelivery - appliedCouponDiscount - usedPoint
                 }
             }).let {
                 if (it < 0) 0
                 else it
             }
        }

        /**
         * Pickup total with no delivery fee: product price minus both discounts, the coupon and
         * the points, never below zero.
         */
        fun getPriceToPayForPickup(productTotalPrice: Int,
                                   discountFromDelivery: Int,
                                   discountFromDelivery1: Int,
                                   appliedCoupondDiscount: Int,
                                   usedPoint: Int): Int {
            (productTotalPrice - discountFromDelivery - discountFromDelivery1 - appliedCoupondDiscount - usedPoint).let {
                 if (it < 0) return 0
                 else return it
             }
        }

        fun getStoreID(manager: ArrayList<CartOptions>): String {
            // The first cart entry's storeID as text, or an empty string when the cart is empty or
            // that entry has no cartData.
            val storeID = manager.firstOrNull()?.cartData?.storeID ?: return ""
            return storeID.toString()
        }

        fun isStoreIDValid(cartManager: ArrayList<CartOptions>): Boolean {
            // Checks only the first entry; an empty cart is invalid.
            return cartManager.firstOrNull()?.cartData != null
        }

        fun isMobileNumberExisted(mobileEditText: EditText?): Boolean {
            // A null EditText or empty text gives false; otherwise the text must pass the dashed
            // mobile-number format check.
            mobileEditText?.text.let {
                if (it == null || it.isEmpty()) return false
                else return CuppingUtil.isValidMobileNumberWithDashes(it.toString())
            }
        }

        /**
         * Builds one request product per cart entry with its productID and order count, plus one
         * option per loaded option with quantity 1. Options must already be filled by
         * getProductTotalPrice, or the product goes out with whatever options the entry holds.
         */
        fun getOrders(cartManager: ArrayList<CartOptions>): ArrayList<ReqDeliveryOrderProduct> {
            val orders = ArrayList<ReqDeliveryOrderProduct>()
            cartManager.forEach {
                val product = ReqDeliveryOrderProduct().apply {
                    this.productID = it.cartData.productID
                    this.qty = it.cartData.orderCount
                }
                it.options.forEach {
                    ReqDeliveryOrderProductOption().apply {
                        this.ID = it.optionID
                        this.currency = it.currency
                        this.price = it.price
                        this.qty = 1
                        this.qtyText = "1"
                    }.also {
                        product.options.add(it)
                    }
                }

                orders.add(product)
            }

            return orders
        }
    }
}

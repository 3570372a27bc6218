/*
 * Validates the ticket order form fields and totals the order's price, payment amount and
 * quantity. Field checks treat a null EditText as failing, and the amount to pay never goes below
 * zero.
 */
package com.renrito.cupping.ticket.order

import android.widget.EditText
import com.renrito.cupping.network.request.ReqTicketOrder
import com.renrito.cupping.util.CuppingUtil

class TicketOrderHelper {
    companion object {
        //  티켓 예약자 이름 최소 글자수
        private var reservedNameMinLength = 2
        //  티켓 예약자 이름 최대 글자수
        const val TICKET_RESERVED_NAME_MAX_LENGTH = 20

        fun isRequirementRequested(manager: ReqTicketOrder): Boolean {
            return manager.isRequestedInfoNeeded
        }

        /**
         * True when the EditText exists and holds any text at all.
         */
        fun isRequirementExisted(requirementEditText: EditText?): Boolean {
            if (requirementEditText != null) {
                requirementEditText.text.let {
                    if (it == null || it.isEmpty()) return false
                    else return true
                }
            } else return false
        }

        fun isReservedInfoRequested(manager: ReqTicketOrder): Boolean {
            return manager.isReservedInfoNeeded
        }

        /**
         * Requires non-empty text that passes the dashed mobile-number format check.
         */
        fun isReservedMobileNumberExisted(reservedMobileEditText: EditText?): Boolean {
            if (reservedMobileEditText != null) {
                reservedMobileEditText.text.let {
                    if (it == null || it.isEmpty()) return false
                    else {
                        CuppingUtil.isValidMobileNumberWithDashes(reservedMobileEditText.text.toString()).let {
                            if (it) {
                                return true
                            } else {
                                return false
                            }
                        }
                    }
                }
            } else return false
        }

        /**
         * The name length must fall within 2 to 20 characters, both ends included.
         */
        fun isReservedNameExisted(reservedNameEditText: EditText?): Boolean {
            if (reservedNameEditText != null) {
                reservedNameEditText.text.let {
                    if (it == null || it.isEmpty()) return false
                    else {
                        reservedNameEditText.text?.length.let {
                            if (it in reservedNameMinLength..TICKET_RESERVED_NAME_MAX_LENGTH) return true
                            else return false
                        }
                    }
                }
            } else return false
        }

        /**
         * Multiplies each option's price by its product's qty and sums everything, so products
         * with no options add nothing. Example: qty 2 with options 1000 and 500 gives 3000. A null
         * orders list gives 0.
         */
        fun getProductTotalPrice(manager: ReqTicketOrder): Int {
            var totalPrice = 0
            manager.orders?.forEach { product ->
                var price = 0
                product.options.forEach {
                    price += product.qty * it.price
                }
                totalPrice += price
            }
            return totalPrice
        }

        /**
         * Subtracts coupon discount and points from the total, returning 0 instead of a negative
         * amount.
         */
        fun getPriceToPay(totalPrice: Int, discountFromCoupon: Int, usedPoint: Int): Int {
            (totalPrice - discountFromCoupon - usedPoint).let {
                if (it < 0) {
                    return 0
                } else {
                    return it
                }
            }
        }

        /**
         * Sums qty over all products; a null order or orders list gives 0.
         */
        fun getProductQuantity(ticketOrder: ReqTicketOrder?): Int {
            var quantity = 0
            ticketOrder?.orders?.run {
                if (this.isNotEmpty()) {
                    forEach {
                        quantity += it.qty
                    }
                }
            }
            return quantity
        }
    }
}

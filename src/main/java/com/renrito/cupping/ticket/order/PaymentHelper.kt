/*
 * Works out point and cash receipt values for the payment screen and stores the chosen pay method
 * and wallet card in preferences. Point amounts arrive as text with thousands separators, so
 * commas are stripped before parsing.
 */
package com.renrito.cupping.ticket.order

import android.content.Context
import android.widget.Button
import android.widget.EditText
import com.renrito.cupping.R
import com.renrito.cupping.network.response.ResPoint
import com.renrito.cupping.util.CuppingUtil
import com.renrito.cupping.util.PreferenceStore

class PaymentHelper {
    companion object {
        /**
         * Returns the points to use: the entered amount, capped first by the holding balance and
         * then by the price. Example: price 5000, input "3,000" and balance "2,000" give 2000.
         * Empty or non-numeric input gives 0, and a missing balance counts as 0.
         */
        fun getPointPrice(price: Int, pointStr: String?, pointInfo: ResPoint?): Int {
            if (pointStr == null || pointStr.isEmpty()) {
                return 0
            }
            val point: Int = try {
                pointStr.replace(",", "").toInt()
            } catch (e: NumberFormatException) {
                return 0
            }
            val neededPoint = point
            val remainAmount: String = if (pointInfo == null || pointInfo.remainAmount.isNullOrEmpty()) {
                "0"
            } else {
                pointInfo.remainAmount!!.replace(",", "")
            }
            val holdingPoint: Int = remainAmount.toInt()

            val p = (if (neededPoint > holdingPoint)
                holdingPoint
            else
                neededPoint)

            return if (p > price)
                price
            else
                p
        }

        /**
         * Amount to fill in when using all points: null for no info or an empty or non-positive
         * balance. When the balance covers the price it returns the price as plain digits, else
         * the balance string with commas kept, so balance "12,000" with price 8000 gives "8000".
         */
        fun getPointAllinAmount(pointInfo: ResPoint?, goodsPrice: Int): String? {
            if (pointInfo != null) {
                var pointStr = pointInfo.remainAmount
                if (pointStr == null || pointStr.isEmpty()) {
                    return null
                } else {
                    if (pointStr.replace(",", "").toInt() <= 0) {
                        return null
                    } else return if (pointStr.replace(",", "").toInt() >= goodsPrice) {
                        goodsPrice.toString()
                    } else {
                        pointStr
                    }
                }
            }
            return null
        }

        /**
         * Returns the first failing message, or null when the input passes. The business-number
         * option is checked before the mobile option, and both read the same EditText.
         */
        fun getCashReceiptAlertMsg(context: Context, calculateCheckBox: Button?, calculateNumber: Button?, calculateNumberEdit: EditText?): String? {
            if (calculateNumber != null && calculateNumber.isSelected && calculateNumberEdit != null) {
                val text = calculateNumberEdit.text
                if (text == null || text.isEmpty() || CuppingUtil.isValidBusinessCashReceiptNumberWithDashes(calculateNumberEdit.text.toString()).not()) {
                    return context.getString(R.string.text_delivery_order_payment_63)
                }
            }
            if (calculateCheckBox != null && calculateCheckBox.isSelected && calculateNumberEdit != null) {
                val text = calculateNumberEdit.text
                if (text == null || text.isEmpty() || CuppingUtil.isValidMobileNumberWithDashes(calculateNumberEdit.text.toString()).not()) {
                    return context.getString(R.string.text_delivery_order_payment_64)
                }
            }
            return null
        }

        /**
         * Stores the pay method as an int preference under the given key and group name.
         */
        fun setSelectedPayTools(context: Context, paytool: Int) {
            PreferenceStore.setPreferencesInt(context, "PAY_METHOD", paytool, "WMPO")
        }

        /**
         * Stores the wallet card id the same way as the pay method.
         */
        fun setSelectedCardId(context: Context, cardId: Int) {
            PreferenceStore.setPreferencesInt(context, "WALLET_CARD_ID", cardId, "WMPO")
        }
    }
}

/*
 * Click action that resets the purchase screen's zeropay state and then opens a web view at the
 * pay tool's balance URL, started for a result.
 */
package com.renrito.cupping.screen.purchase.activity

import android.content.Intent
import com.renrito.cupping.core.BaseWebViewActivity
import com.renrito.cupping.core.delivery.cart.CartItem
import com.renrito.cupping.core.delivery.model.StoreInfo

internal class OpenBalanceUrlAction(
    private val payTool: StoreInfo.PayTool,
    private val cartItem: CartItem,
    private val activity: PurchaseActivity
) : () -> Unit {
    override fun invoke() {
        activity.run {
            resetZeropay()
            val intent = Intent(this, BaseWebViewActivity::class.java)
            // The query carries the activity's priceToPay and the cart zipcode, e.g. amount=15000
            // for a 15000 price.
            intent.putExtra("url", "${payTool.balanceUrl}?amount=$priceToPay&zipcode=${cartItem.zipcode}")
            startActivityForResult(intent, 30)
        }
    }
}

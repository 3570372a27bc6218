/*
 * Adds CouponListFragment once and leaves the coupon logic to it; the activity itself only wires
 * up the back button.
 */
package com.renrito.cupping.screen.coupon.activity

import android.widget.ImageView
import com.renrito.cupping.R
import com.renrito.cupping.coupon.list.view.CouponListFragment
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.screen.base.BaseActivity

/**
 * 쿠폰함: hosts CouponListFragment (my coupons, registering a code).
 */
class CouponActivity : BaseActivity() {

    override fun getLayoutRes(): Int = R.layout.activity_coupon

    override fun initData() {}

    override fun initView() {
        findViewById<ImageView>(R.id.ivCouponBack)?.onClick { onBackPressed() }

        // After recreation the fragment manager restores the fragment, so adding only into an
        // empty container avoids a second copy.
        if (supportFragmentManager.findFragmentById(R.id.flCouponContainer) == null) {
            // commitNow attaches the fragment before initView returns.
            supportFragmentManager.beginTransaction()
                .add(R.id.flCouponContainer, CouponListFragment())
                .commitNow()
        }
    }
}

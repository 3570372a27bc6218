/*
 * Base for the app's activities: onCreate sets the subclass's layout, plays a slide-in-from-right
 * transition, then calls initData before initView, and back navigation plays the matching
 * slide-out.
 */
package com.renrito.cupping.screen.base

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import com.renrito.cupping.R

abstract class BaseActivity: AppCompatActivity() {

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.hold, R.anim.anim_slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutRes())
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.hold)
        // Runs after setContentView, so both hooks can already look up views in the layout.
        initData()
        initView()
    }

    /**
     * set contentView
     */
    override fun setContentView(@LayoutRes layoutResID: Int) {
        super.setContentView(layoutInflater.inflate(layoutResID, null))
    }

    abstract fun getLayoutRes(): Int

    abstract fun initData()

    abstract fun initView()

}

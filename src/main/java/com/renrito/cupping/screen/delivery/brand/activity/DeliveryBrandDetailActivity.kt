/*
 * Shows one brand's detail as two BrandDetailFragment pages in a ViewPager, with a tab strip whose
 * selected title is drawn bold. brandId is read from the intent in initData and copied into each
 * fragment's arguments in initView, so it must be set before initView runs. The fragments send the
 * brand name back through onBind, which fills the header, and onResume refreshes the cart button
 * and count badge from CartStorage each time the screen returns.
 */
package com.renrito.cupping.screen.delivery.brand.activity

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.brand.adapter.BrandPagerAdapter
import com.renrito.cupping.brand.detail.BrandDetailFragment
import com.renrito.cupping.core.delivery.cart.CartStorage
import com.renrito.cupping.core.delivery.ui.cart.DeliveryCartActivity
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.screen.base.BaseActivity
import com.renrito.cupping.util.PreferenceStore

class DeliveryBrandDetailActivity : BaseActivity(), BrandDetailFragment.OnBindListener {

    companion object {
        /**
         * Intent extra key for the brand id, which is read as a String rather than an Int.
         */
        const val ID = "ID"
    }

    /**
     * Stays 0 when the extra is missing or not numeric.
     */
    private var brandId = 0

    override fun getLayoutRes() = R.layout.activity_delivery_brand_detail

    private fun setupListeners() {
        findViewById<ImageView>(CuppingViewIds.ivBack).onClick { onBackPressed() }

        findViewById<View>(CuppingViewIds.fabCart).onClick {
            val intent = Intent(this, DeliveryCartActivity::class.java)
            intent.putExtra("from", "H")
            startActivity(intent)
        }

        // Selected tab title is shown bold, unselected ones are reset to normal.
        findViewById<TabLayout>(CuppingViewIds.tabLayout)?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Walks TabLayout's own view tree: its first child holds the tab views, and the
                // second child of each tab is cast as the title TextView, so a different tab
                // layout would make these casts throw.
                val root = findViewById<TabLayout>(CuppingViewIds.tabLayout)?.getChildAt(0) as ViewGroup
                val layout = root.getChildAt(tab?.position ?: 0) as LinearLayout
                val textView = layout.getChildAt(1) as TextView
                textView.setTypeface(textView.typeface, Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val root = findViewById<TabLayout>(CuppingViewIds.tabLayout)?.getChildAt(0) as ViewGroup
                val layout = root.getChildAt(tab?.position ?: 0) as LinearLayout
                val textView = layout.getChildAt(1) as TextView
                // A null typeface with NORMAL resets the title to the default font, undoing the
                // bold set above.
                textView.setTypeface(null, Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Registered through the class rather than an instance, so onBind here receives the brand
        // name from the fragments.
        BrandDetailFragment.setListener(this)
    }

    override fun initData() {
        intent?.extras?.let {
            // For example, "42" gives 42, while "abc" gives 0.
            brandId = it.getString(ID, "0").toIntOrNull() ?: 0
        }
    }

    override fun initView() {
        setupListeners()

        val fragments = ArrayList<BrandDetailFragment>()

        // The two pages differ only by TYPE 1 and 2, and their order in the list is the page
        // order.
        BrandDetailFragment().let {
            it.arguments = Bundle().apply {
                putInt("BRAND_ID", brandId)
                putInt("TYPE", 1)
            }
            fragments.add(it)
        }

        BrandDetailFragment().let {
            it.arguments = Bundle().apply {
                putInt("BRAND_ID", brandId)
                putInt("TYPE", 2)
            }
            fragments.add(it)
        }

        findViewById<ViewPager>(CuppingViewIds.viewPager)?.adapter = BrandPagerAdapter(this, fragments, supportFragmentManager)
    }

    override fun onBind(name: String?) {
        findViewById<TextView>(CuppingViewIds.tvBrand)?.text = name
    }

    override fun onResume() {
        super.onResume()

        // The cart button shows only when IS_LOGIN equals 1 and the cart holds at least one item;
        // checking in onResume updates it after returning from the cart.
        findViewById<View>(CuppingViewIds.fabCart)?.isVisible = PreferenceStore.getPreferencesInt(
            this,
            "IS_LOGIN"
        ) == 1 && CartStorage.getCartCount(this) > 0

        findViewById<TextView>(CuppingViewIds.tvCartCount)?.text = CartStorage.getCartCount(this).toString()
        findViewById<TextView>(CuppingViewIds.tvCartCount).setBackgroundResource(
            if (CartStorage.getCartCount(this) >= 10) {
                R.drawable.svg_ic_img_main_badgecircle_2
            } else {
                R.drawable.svg_ic_img_main_badgecircle_1
            }
        )
    }

}

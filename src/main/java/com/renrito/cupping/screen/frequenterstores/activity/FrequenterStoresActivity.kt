/*
 * Hosts a two-tab pager whose starting tab index is passed in the intent as a string. initData
 * parses that index, and initView wires the back button and tab styling, builds the pager and only
 * then selects the starting page. Selecting a tab bolds its title while keeping its typeface
 * family, and unselecting resets the title to the normal default typeface.
 */
package com.renrito.cupping.screen.frequenterstores.activity

import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.frequenter.pager.FrequenterStoresPagerAdapter
import com.renrito.cupping.frequenter.ui2.FrequenterStoresFragment
import com.renrito.cupping.frequenter.ui.FrequenterStoresFragment as FrequenterStoresSecondTabFragment
import com.renrito.cupping.screen.base.BaseActivity
import kotlinx.android.synthetic.main.activity_frequenter_stores.*

class FrequenterStoresActivity : BaseActivity() {

    private lateinit var frequenterStoresAdapter: FrequenterStoresPagerAdapter
    private var tabPosition = 0

    override fun getLayoutRes() = R.layout.activity_frequenter_stores

    override fun initData() {
        intent?.extras?.let {
            // The index arrives as a string; "1" selects the second tab, while a missing or
            // non-numeric value such as "abc" falls back to 0.
            val tabPositionValue = it.getString(KEY_TAB_POSITION, "0")
            tabPosition = tabPositionValue.toIntOrNull() ?: 0
        }
    }

    override fun initView() {
        setupTabListener()

        setupViewPager()

        // Must follow setupViewPager, because the pager needs its adapter before a page can be
        // selected.
        vpFrequenterStores?.setCurrentItem(tabPosition)
    }

    private fun setupTabListener() {
        ivFrequenterStoresBack?.onClick {
            onBackPressed()
        }

        // The tab title is the second child of each tab view inside the tab strip
        tlFrequenterStores?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Looks up the title view at the tab's position, using the first tab when the tab
                // is null.
                val viewSelected = ((tlFrequenterStores?.getChildAt(0) as ViewGroup)?.getChildAt(tab?.position ?: 0) as LinearLayout)?.getChildAt(1) as TextView
                viewSelected?.setTypeface(viewSelected.typeface, Typeface.BOLD)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val viewUnSelected = ((tlFrequenterStores?.getChildAt(0) as ViewGroup)?.getChildAt(tab?.position ?: 0) as LinearLayout)?.getChildAt(1) as TextView
                // A null typeface resets the title to the default font rather than just removing
                // bold.
                viewUnSelected?.setTypeface(null, Typeface.NORMAL)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun setupViewPager() {

        val list: ArrayList<Fragment> = arrayListOf()
        // The list order fixes the tab order: this fragment is the first tab and the aliased one
        // is the second.
        list.add(FrequenterStoresFragment())
        list.add(FrequenterStoresSecondTabFragment())
        
        frequenterStoresAdapter = FrequenterStoresPagerAdapter(this, list, supportFragmentManager)
        
        vpFrequenterStores?.adapter = frequenterStoresAdapter
        
        // Builds the tabs from the pager's pages and keeps tab selection and swiping in sync.
        tlFrequenterStores?.setupWithViewPager(vpFrequenterStores)
    }

    companion object {
        const val KEY_TAB_POSITION = "tab"
    }
}

/*
 * Shows two pages of MyTicketFragment in a ViewPager, one created with argument TYPE 1 and one
 * with TYPE 2, through TicketPagerAdapter and the support FragmentManager. setupTabs wires the
 * back button and a TabLayout listener. The listener reaches into the TabLayout's own child views
 * to bold the label of the selected tab and set the unselected one back to normal.
 */
package com.renrito.cupping.screen.ticket.myticket.activity

import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.screen.base.BaseActivity
import com.renrito.cupping.ticket.list.TicketPagerAdapter
import com.renrito.cupping.myticket.MyTicketFragment

class MyTicketActivity : BaseActivity() {

    override fun getLayoutRes(): Int = R.layout.activity_my_ticket
    override fun initData() {}

    override fun initView() {
        setupTabs()

        // The list is handed to TicketPagerAdapter in the order built here: TYPE 1 first, TYPE 2
        // second.
        val fragmentList = arrayListOf<MyTicketFragment>()

        val myTicketFragment = MyTicketFragment().apply {
            arguments = Bundle().also { it.putInt("TYPE", 1) }
        }
        fragmentList.add(myTicketFragment)

        val myTicketFragment2 = MyTicketFragment().apply {
            arguments = Bundle().also { it.putInt("TYPE", 2) }
        }
        fragmentList.add(myTicketFragment2)

        findViewById<ViewPager>(CuppingViewIds.viewPager)?.adapter = TicketPagerAdapter(this, fragmentList, supportFragmentManager)
    }

    private fun setupTabs() {
        findViewById<ImageView>(CuppingViewIds.ivBack).onClick {
            onBackPressed()
        }

        findViewById<TabLayout>(CuppingViewIds.tabLayout)?.let {
            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                // The lookup takes child 0 of the TabLayout as the strip of tab views and picks
                // the tab's view by its position. It then casts child 1 of that LinearLayout to
                // the label TextView, so any other view structure throws ClassCastException. A
                // null tab falls back to position 0.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    // Reset the label of the unselected tab to the normal style
                    ((findViewById<HorizontalScrollView>(CuppingViewIds.tabLayout)
                            ?.getChildAt(0) as ViewGroup)
                            .getChildAt(tab?.position ?: 0) as LinearLayout)
                            .getChildAt(1)
                            .let { tabChild ->
                                (tabChild as TextView).setTypeface(null, Typeface.NORMAL)
                            }
                }


                // This uses the same lookup as onTabUnselected, but it keeps the label's current
                // typeface and adds bold to it, while the unselected path passes null and so
                // returns to the default typeface.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Make the label of the selected tab bold
                    ((findViewById<HorizontalScrollView>(CuppingViewIds.tabLayout)
                            ?.getChildAt(0) as ViewGroup)
                            .getChildAt(tab?.position ?: 0) as LinearLayout)
                            .getChildAt(1)
                            .let { tabChild ->
                                (tabChild as TextView).setTypeface(tabChild.typeface, Typeface.BOLD)
                            }
                }
            })
        }
    }
}

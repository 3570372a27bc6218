/*
 * Serves a fixed list of fragments as pager pages, with only the visible page resumed.
 */
package com.renrito.cupping.frequenter.pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.renrito.cupping.R

class FrequenterStoresPagerAdapter(val context: Context, private val fragments: ArrayList<Fragment>, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Position 1 gets the franchise title, and every other position, including 0 and 2, gets
        // the delivery title.
        return if (position != 1) context.getString(R.string.frequenter_stores_tab_delivery) else context.getString(R.string.frequenter_stores_tab_franchise)
    }
}

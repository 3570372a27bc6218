/*
 * Feeds a ViewPager2 from a list of prebuilt fragments. The page count is the list size, and page
 * n returns the fragment at index n, the same instance each time.
 */
package com.renrito.cupping.delivery.adapter2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import java.util.ArrayList

class FragmentTabAdapter(
    var fa: FragmentActivity, var fragments: ArrayList<Fragment>
) : FragmentStateAdapter(fa) {

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

}

/*
 * Gives ViewPager2 one prebuilt AroundListFragment per page, in list order, and lets callers reach
 * the fragment for a given page.
 */
package com.renrito.cupping.around.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renrito.cupping.ticket.around.view.AroundListFragment

class TabFragmentAdapter(fa: FragmentActivity, private val fragments: ArrayList<AroundListFragment>) :
    FragmentStateAdapter(fa)
{
    override fun getItemCount(): Int {
        return fragments.size
    }
    /**
     * Hands back the stored instance instead of building a new fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun getFragment(position: Int): AroundListFragment
    {
        return fragments[position]
    }
}

/*
 * Supplies the purchase history pages to a ViewPager from a fragment list given by the caller, so
 * the page count and order follow that list.
 */
package com.renrito.cupping.purchasehistory.pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.renrito.cupping.R

// behavior 1: only the fragment of the current page is resumed
class PurchaseHistoryPagerAdapter(val context: Context, private val fragments: ArrayList<Fragment>, fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1)
{

    override fun getPageTitle(position: Int): CharSequence
    {
        // Only position 1 gets the ticket title; position 0 and every other position get the
        // delivery title.
        return when (position) {
            1 -> context.getString(R.string.purchase_history_title_ticket)
            else -> context.getString(R.string.purchase_history_title_delivery)
        }
    }

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

}

/*
 * Feeds a ViewPager with a fixed list of MyTicketFragment pages and resumes only the visible page.
 * Page 0 gets the usable-ticket title, and every other index gets the unusable-ticket title.
 */
package com.renrito.cupping.ticket.list

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.renrito.cupping.R
import com.renrito.cupping.myticket.MyTicketFragment

class TicketPagerAdapter(
    val context: Context,
    private val fragments: ArrayList<MyTicketFragment>,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Returns the instance already held in the list rather than creating a new fragment.
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return if (position == 0) context.getString(R.string.usable_ticket) else context.getString(
            R.string.unusable_ticket
        )
    }
}

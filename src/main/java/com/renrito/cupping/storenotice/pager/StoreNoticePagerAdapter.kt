/*
 * Pages through store-notice image fragments, one page per list entry in list order, with only the
 * visible page resumed; it sets no page titles and never reads the context it stores.
 */
package com.renrito.cupping.storenotice.pager

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.renrito.cupping.storenotice.image.StoreNoticeImageFragment

/**
 *  가게 공지 pager adapter
 *
 */
class StoreNoticePagerAdapter
(
    val context: Context,
    private val fragments: ArrayList<StoreNoticeImageFragment>,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}

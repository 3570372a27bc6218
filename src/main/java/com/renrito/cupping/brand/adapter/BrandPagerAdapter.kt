/*
 * Supplies a pager with a fixed list of BrandDetailFragment pages and titles each tab from string
 * resources.
 */
package com.renrito.cupping.brand.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.renrito.cupping.R
import com.renrito.cupping.brand.detail.BrandDetailFragment

// Behavior 1: only the current fragment is resumed
class BrandPagerAdapter(val context: Context, private val fragments: ArrayList<BrandDetailFragment>, fm: FragmentManager): FragmentStatePagerAdapter(fm, 1) {
    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    /**
     * Position 0 gets the nearby-store title, and every other position gets the whole-store title,
     * so a third page would repeat the second title.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when(position) {
            0 -> context.getString(R.string.nearby_store)
            else -> context.getString(R.string.whole_store)
        }
    }
}

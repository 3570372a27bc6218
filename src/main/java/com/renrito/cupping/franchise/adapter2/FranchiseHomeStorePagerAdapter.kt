/*
 * Feeds a ViewPager2 from a caller-supplied list of FranchiseStoresFragment pages. The page count
 * is the list size, and each position maps straight to the list entry at that index.
 */
package com.renrito.cupping.franchise.adapter2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.renrito.cupping.franchise.fragment.FranchiseStoresFragment

/**
 * 브랜드 탭의 탭 아이템으로 노출될 내용 및 탭 갯수
 */
class FranchiseHomeStorePagerAdapter(fragmentActivity: FragmentActivity, private val fragmentFranchiseHomeStores : ArrayList<FranchiseStoresFragment>)
    : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int): Fragment {
        return fragmentFranchiseHomeStores[position]
    }

    /**
     * Returns the same instance that createFragment hands to the pager at this position, typed as
     * FranchiseStoresFragment.
     */
    fun getFragment(position: Int): FranchiseStoresFragment {
        return fragmentFranchiseHomeStores[position]
    }
    override fun getItemCount(): Int {
        return fragmentFranchiseHomeStores.size
    }
}

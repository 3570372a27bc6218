/*
 * Supplies six tutorial pages to a pager. It creates a fresh TutorialFragment for each position
 * and stores that position under the "page" argument.
 */
package com.renrito.cupping.tutorial.adapter

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.renrito.cupping.tutorial.view.TutorialFragment

class TutorialPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, 1) {

    override fun getItem(position: Int): Fragment {
        val fragment: Fragment = TutorialFragment()
        val bundle = Bundle()
        // TutorialFragment reads this key in initData to pick its image and background.
        bundle.putInt("page", position)
        fragment.arguments = bundle
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Pages are never torn down.
    }

    override fun getCount(): Int {
        // Must match the pages 0 to 5 that TutorialFragment handles.
        return 6
    }

}

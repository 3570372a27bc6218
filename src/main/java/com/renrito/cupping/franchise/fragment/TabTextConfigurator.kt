/*
 * Creates a custom TextView for each tab when TabLayoutMediator asks. Position 0 gets the
 * my-village label, styled as selected. Position 1 gets the all-stores label, styled as
 * unselected. These styles match TabStyleListener, so tabs look the same before and after the
 * first selection change. Positions other than 0 and 1 get no custom view.
 */
package com.renrito.cupping.franchise.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renrito.cupping.R

// 탭 레이아웃의 각 탭 설정
internal class TabTextConfigurator(
    private val parentView: View,
    private val fragment: FranchiseHomeFragment
) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> {
                val tabTextView = TextView(parentView.context)
                tab.customView = tabTextView
                tabTextView.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                // Text is read through the fragment's resources, so the fragment has to be
                // attached when the mediator configures its tabs.
                tabTextView.text = fragment.getString(R.string.franchise_home_stores_tab_my_village)
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                tabTextView.setTextColor(Color.parseColor("#333333"))
                tabTextView.typeface = Typeface.DEFAULT_BOLD
            }
            1 -> {
                val tabTextView = TextView(parentView.context)
                tab.customView = tabTextView
                tabTextView.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT

                tabTextView.text = fragment.getString(R.string.franchise_home_stores_tab_all_stores)
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
                tabTextView.setTextColor(Color.parseColor("#AAAAAA"))
                tabTextView.typeface = Typeface.DEFAULT
            }
        }
    }
}

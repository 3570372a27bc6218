/*
 * Restyles a tab's custom TextView as the selection changes: bold dark text when selected, regular
 * grey text when unselected, both at 15sp. Tabs with no custom view are left alone, and
 * reselecting changes nothing. The values repeat the ones TabTextConfigurator sets when each tab
 * is created.
 */
package com.renrito.cupping.franchise.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

class TabStyleListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        (tab?.customView as TextView?)?.also {
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
            it.setTextColor(Color.parseColor("#333333"))
            it.typeface = Typeface.DEFAULT_BOLD
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        (tab?.customView as TextView?)?.also {
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
            it.setTextColor(Color.parseColor("#AAAAAA"))
            it.typeface = Typeface.DEFAULT
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}

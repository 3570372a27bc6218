/*
 * Keeps a horizontal row of TextView tabs in step with a ViewPager. setViewPager builds one tab
 * per adapter page and registers this view as the pager's page listener. onPageSelected then
 * restyles the tabs and scrolls the row to the selected one. Taps go the other way: they move the
 * pager and tell the OnTabSelectListener. Tabs are built only in setViewPager, so it must run
 * again whenever the adapter's page count or titles change.
 */
package com.renrito.cupping.CustomTabLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renrito.cupping.CustomTabLayout.listener.OnTabSelectListener;

/**
 * A scrolling row of text tabs, one per page title of a ViewPager. Tapping a tab moves the pager;
 * moving the pager marks its tab.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Holds the tabs in page order, so child i is page i; onPageSelected and the click handlers
     * rely on that.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        // WRAP_CONTENT width lets the row grow wider than the screen, which is what gives the
        // scroll view something to scroll.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the tabs from the pager's adapter as it is now; call it after the pages are added.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        // Removing first means calling setViewPager again with the same pager does not register
        // this listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter yields zero tabs, so the loop never touches the null adapter.
        int count = adapter == null ? 0 : adapter.getCount();
        // 12dp converted to pixels for the screen density, e.g. 36px at density 3.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            // A final copy, so each click lambda keeps its own tab's index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(v -> {
                // setCurrentItem leads to onPageSelected through the page listener, which restyles
                // the tabs. Only a move is reported as a select; tapping the current tab reports a
                // reselect.
                if (this.viewPager.getCurrentItem() != position) {
                    this.viewPager.setCurrentItem(position);
                    if (listener != null) listener.onTabSelect(position);
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Registering the listener does not report the page already shown, so the first highlight
        // is applied by hand here.
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        // Casts every child to TextView; setViewPager is the only place that adds children.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? Color.BLACK : Color.GRAY);
            tab.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
        }
        // Guards a position beyond the tab count, e.g. when the adapter grew after setViewPager;
        // the styling loop above then simply marks no tab.
        if (position < tabsContainer.getChildCount()) {
            // Scrolls until the selected tab's left edge meets the row's left edge, as far as the
            // scroll range allows.
            smoothScrollTo(tabsContainer.getChildAt(position).getLeft(), 0);
        }
    }

    /**
     * Swipe progress is ignored; the highlight changes only when a page is selected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

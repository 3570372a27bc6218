/*
 * Builds a two-tab screen of franchise store lists for one brand. The brand id arrives in the
 * arguments bundle from newInstance and is read in onCreate. When the view is created, it is
 * copied into each page's bundle together with a type of 1 or 2. The pages go into a ViewPager2,
 * and TabLayoutMediator links that pager to the tab strip, with TabTextConfigurator setting each
 * tab's text. TabStyleListener restyles the tabs whenever the selection changes.
 */
package com.renrito.cupping.franchise.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.franchise.adapter2.FranchiseHomeStorePagerAdapter

/**
 * 탭페이지 형식의 프랜차이즈 매장 리스트 제공 프래그먼트
 */
class FranchiseHomeFragment : Fragment() {

    companion object {
        // bundle에 브랜드 번호를 넣어서 프래그먼트 생성
        fun newInstance(brandId: String?) = FranchiseHomeFragment().apply {
            arguments = Bundle().also {
                it.putString("brandID", brandId)
            }
        }
    }

    /**
     * Null when no arguments were set or the key is absent; that null is then passed on into both
     * page bundles.
     */
    private var brandId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.fragment_franchise_home_stores, container, false)
        initView(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun initData() {
        // 전달받은 bundle에서 브랜드 번호 추출.
        arguments?.also { args ->
            brandId = args.getString("brandID", null)
        }
    }

    fun initView(view: View?) {
        view?.also { v ->

            // 프래그먼트 리스트 생성
            val fragmentList = ArrayList<FranchiseStoresFragment>()
            // 탭별  프래그먼트 생성
            FranchiseStoresFragment().also {
                // 동네점 탭임을 나타내는 인자
                val data = Bundle().apply {
                    putString("brandID", brandId)
                    // Page order must match TabTextConfigurator, where position 0, this type 1
                    // page, gets the my-village tab text.
                    putInt("type", 1)
                }
                // 동네점 탭 등록
                it.arguments = data // fragment.arguments
                fragmentList.add(it)
            }

            // 탭별  프래그먼트 생성
            FranchiseStoresFragment().also {
                val data = Bundle().apply {
                    putString("brandID", brandId)
                    // Type 2 is the second page, at position 1, which TabTextConfigurator labels
                    // with the all-stores text.
                    putInt("type", 2)
                }
                // 전국지점 탭 등록
                it.arguments = data // fragment.arguments
                fragmentList.add(it)
            }

            // 두 개의 페이지 프래그먼트가 들어가는 base
            activity?.also { activity ->
                v.findViewById<ViewPager2>(CuppingViewIds.viewPager)
                    .adapter = FranchiseHomeStorePagerAdapter(activity, fragmentList)
            }

            // 상단의 두 개의 탭이 들어가는 base
            TabLayoutMediator(
                v.findViewById(CuppingViewIds.tabLayout),
                v.findViewById(CuppingViewIds.viewPager),
                TabTextConfigurator(v, this)
            ).attach()

            // Added after the mediator is attached, so the first tab's look comes from
            // TabTextConfigurator, and this listener reacts only to later selection changes.
            v.findViewById<TabLayout>(CuppingViewIds.tabLayout)
                .addOnTabSelectedListener(TabStyleListener())
        }
    }
}

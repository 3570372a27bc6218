/*
 * Screen that uses activity_store_search as its layout and shows a StoreSearchFragment inside that
 * layout's fragmentContainer view.
 */
package com.renrito.cupping.screen.storesearch.activity

import com.renrito.cupping.R
import com.renrito.cupping.extension.replaceFragment
import com.renrito.cupping.screen.base.BaseActivity
import com.renrito.cupping.search.storesearch.StoreSearchFragment

class StoreSearchActivity : BaseActivity() {
    override fun initData() {
    }

    override fun initView() {
        // Each call to initView creates a new fragment instance and replaces whatever the
        // container held.
        replaceFragment(R.id.fragmentContainer, StoreSearchFragment())
    }

    override fun getLayoutRes(): Int = R.layout.activity_store_search
}

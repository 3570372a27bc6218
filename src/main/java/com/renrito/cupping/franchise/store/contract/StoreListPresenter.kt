/*
 * Contract for the store list screen: loading a brand's stores, entering a store, opening store
 * details, prompting login and showing the enter dialog.
 */
package com.renrito.cupping.franchise.store.contract

import android.content.Context
import com.renrito.cupping.screen.base.Presenter

interface StoreListPresenter : Presenter<StoreListView> {
    fun requestAllStores(brandID: String, params: HashMap<String, Any>)

    fun intentStoreDetail(storeId: Int)

    fun requestEnter(brandID: String, address: String)

    fun requestLogin()

    fun showEnterDialog(context: Context, isResult: Boolean)
}

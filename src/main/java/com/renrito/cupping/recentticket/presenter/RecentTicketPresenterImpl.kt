/*
 * Loads recent tickets stored as a JSON string under the "RECENT_TICKET" preference key and passes
 * them to the view attached through setView. If no view is attached, the result is dropped. The
 * disposable container is exposed to meet the base presenter contract.
 */
package com.renrito.cupping.recentticket.presenter

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renrito.cupping.network.response.ResDeal
import com.renrito.cupping.util.PreferenceStore
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList

class RecentTicketPresenterImpl : RecentTicketPresenter {

    // Gson type of the stored recent ticket list.
    class RecentTicketListType : TypeToken<ArrayList<ResDeal>>()

    private var view: RecentTicketView? = null

    private var compositeDisposable = CompositeDisposable()

    override var mCompositeDisposable: CompositeDisposable
        get() = compositeDisposable
        set(value) {
            this.compositeDisposable = value
        }

    override fun requestList(context: Context) {
        val listString = PreferenceStore.getPreferencesString(context, "RECENT_TICKET")
        val gson = Gson()
        // An empty or missing string goes to emptyList. Otherwise the JSON is parsed with
        // RecentTicketListType, so Gson builds ResDeal elements rather than generic maps.
        if (!TextUtils.isEmpty(listString)) {
            val deals = gson.fromJson<ArrayList<ResDeal>>(listString, RecentTicketListType().type)
            view?.loadList(deals)
        } else {
            view?.emptyList()
        }
    }

    override fun setView(view: RecentTicketView?) {
        this.view = view
    }
}

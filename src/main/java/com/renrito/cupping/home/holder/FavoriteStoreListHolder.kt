/*
 * Shows the user's favorite stores as a horizontal list with an empty-state panel, and routes
 * header taps through the presenter. The login flag is read from preferences on every bind and
 * cached in loginState, which the arrow's click handler checks later, so the arrow follows the
 * state as of the last bind.
 */
package com.renrito.cupping.home.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.gate.adapter.FavoriteStoresAdapter
import com.renrito.cupping.gate.item.FavoriteStoresItem
import com.renrito.cupping.gate.item.GateItem
import com.renrito.cupping.home.HomePresenter
import com.renrito.cupping.util.PreferenceStore

class FavoriteStoreListHolder(context: Context, containerView: View, presenter: HomePresenter) : BaseViewHolder(context, containerView, presenter) {

    private var adapter: FavoriteStoresAdapter? = null
    /**
     * 1 means logged in; any other value, including the initial 0 before the first bind, sends
     * arrow taps to the login page.
     */
    private var loginState = 0

    init {

        containerView.findViewById<RecyclerView>(CuppingViewIds.rvFavoriteStores)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        containerView.findViewById<RecyclerView>(CuppingViewIds.rvFavoriteStores)?.setHasFixedSize(true)

        containerView.findViewById<ImageView>(CuppingViewIds.ivArrow).onClick {
            if(loginState == 1) {
                presenter.goFavoritePage(1)
            }else {
                presenter.goLoginPage()
            }
        }

        containerView.findViewById<TextView>(CuppingViewIds.tvFavorite).onClick {
            presenter.goDeliveryMain()
        }
    }

    override fun bindView(data: GateItem) {
        val item = data as FavoriteStoresItem

        loginState = PreferenceStore.getPreferencesInt(context, "IS_LOGIN")

        // A null list counts as 0; exactly one of the list and the empty panel is visible, e.g.
        // two stores show the list and hide the panel.
        containerView?.findViewById<RecyclerView>(CuppingViewIds.rvFavoriteStores)?.visibility = if (item.favoriteStores?.size ?: 0 > 0) View.VISIBLE else View.GONE

        containerView?.findViewById<ConstraintLayout>(CuppingViewIds.emptyContainer)?.visibility = if (item.favoriteStores?.size ?: 0 > 0) View.GONE else View.VISIBLE

        if (adapter != null) {
            adapter = null
        }

        // A new adapter is built on every bind, even for an empty or null list.
        adapter =
            FavoriteStoresAdapter(context, item.favoriteStores, presenter)
        containerView?.findViewById<RecyclerView>(CuppingViewIds.rvFavoriteStores)?.adapter = adapter
    }
}

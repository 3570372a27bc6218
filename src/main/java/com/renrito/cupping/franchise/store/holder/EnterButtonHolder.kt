/*
 * Binds the enter button: a tap asks the presenter for login when the saved IS_LOGIN flag is 0,
 * and otherwise requests entry for the brand at the given address.
 */
package com.renrito.cupping.franchise.store.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.R
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.franchise.store.contract.StoreListPresenter
import com.renrito.cupping.util.PreferenceStore
import kotlinx.android.extensions.LayoutContainer

class EnterButtonHolder(
    override val containerView: View,
    val context: Context,
    val mPresenter: StoreListPresenter
) : RecyclerView.ViewHolder(containerView), LayoutContainer {

    fun bindView(brandID: String, address: String?) {
        containerView.findViewById<TextView?>(R.id.tvConfirm)?.onClick {
            if (PreferenceStore.getPreferencesInt(context, "IS_LOGIN") == 0) {
                mPresenter.requestLogin()

            } else {
                // For a logged-in user with a null address, the tap does nothing.
                address?.let {
                    mPresenter.requestEnter(brandID, it)
                }
            }

        }
    }
}

/*
 * Binds one home menu row, taking the title from the menu type's string resource and routing a tap
 * on the whole row to a presenter navigation call chosen by menu type. Review, my info and Q&A
 * open only when the stored login flag equals 1 and otherwise open the login page. FAQ and
 * settings open regardless of login, and DEFAULT does nothing.
 */
package com.renrito.cupping.home.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.gate.item.GateItem
import com.renrito.cupping.gate.item.MenuItem
import com.renrito.cupping.home.HomePresenter
import com.renrito.cupping.util.PreferenceStore

class MenuViewHolder(context: Context, containerView: View, presenter: HomePresenter) : BaseViewHolder(context, containerView, presenter) {

    override fun bindView(data: GateItem) {
        val menuItem = (data as MenuItem)

        containerView.findViewById<TextView>(CuppingViewIds.tvMenuTitle)?.apply {
            this.text = this@MenuViewHolder.context.getString(menuItem.menu.titleRes)
        }

        // Read once per bind and captured by the click lambda, so a tap uses the value stored at
        // bind time; any value other than 1, such as 0, counts as logged out.
        val loginState = PreferenceStore.getPreferencesInt(context, "IS_LOGIN")

        containerView.onClick() {
            when (menuItem.menu) {
                MenuItem.MenuType.REVIEW  -> {
                    if (loginState == 1) {
                        presenter.goReviewPage()
                    } else {
                        presenter.goLoginPage()
                    }
                }
                MenuItem.MenuType.MY_INFO -> {
                    if (loginState == 1) {
                        presenter.goMyInfoPage()
                    } else {
                        presenter.goLoginPage()
                    }
                }
                MenuItem.MenuType.FAQ     -> {
                    presenter.goFaqPage()
                }
                MenuItem.MenuType.QNA     -> {
                    if (loginState == 1) {
                        presenter.goQnaPage()
                    } else {
                        presenter.goLoginPage()
                    }
                }
                MenuItem.MenuType.SETTING -> {
                    presenter.goSettingPage()
                }
                MenuItem.MenuType.DEFAULT -> {}
            }
        }
    }
}

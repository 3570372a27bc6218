/*
 * A header row that opens FilterActivity when its filter text is tapped and passes along the
 * ResTicketFilter it was built with. The result comes back to the hosting activity under
 * BaseActivity.REQUEST_FILTER_CATEGORY.
 */
package com.renrito.cupping.home.holder2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renrito.cupping.BaseActivity
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.core.filter.FilterActivity
import com.renrito.cupping.extension.onClick
import com.renrito.cupping.network.response.ResTicketFilter
import kotlinx.android.extensions.LayoutContainer

class FilterHolder(
    val context: Context,
    override val containerView: View,
    private val resTicketFilter: ResTicketFilter
) : RecyclerView.ViewHolder(containerView), LayoutContainer {
    fun bindView() {
        // If the layout has no tvFilter view, no click handler is set.
        containerView.findViewById<TextView>(CuppingViewIds.tvFilter)?.onClick {
            // context is cast to Activity, so the holder must be built with an Activity context;
            // any other context throws ClassCastException on tap.
            Intent(context, FilterActivity::class.java).apply {
                // The current filter goes to FilterActivity under the "filter" key, and
                // REQUEST_FILTER_CATEGORY is the request code its result returns with.
                putExtra("filter", resTicketFilter)
                (context as Activity).startActivityForResult(this, BaseActivity.REQUEST_FILTER_CATEGORY)
            }
        }
    }
}

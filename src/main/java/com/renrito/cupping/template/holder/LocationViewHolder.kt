/*
 * Fills the location label through the ticket_main_address format string, using the current
 * address or, when none is available, the default_location text.
 */
package com.renrito.cupping.template.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.renrito.cupping.CuppingViewIds
import com.renrito.cupping.R
import com.renrito.cupping.address.AddressManager
import com.renrito.cupping.template.data.ListItem

class LocationViewHolder(context: Context, containerView: View) : BaseTemplateViewHolder(context, containerView) {

    override fun bindView(data: ListItem) {
        // The address is looked up on every bind, so the label shows whatever address is current
        // when the row is bound.
        val address = AddressManager.getCurrentAddress(context)
        if (address != null) {
            containerView?.findViewById<TextView>(CuppingViewIds.tvLocation)?.text = context?.getString(R.string.ticket_main_address, AddressManager.getDisplayAddress(address))
        } else {
            containerView?.findViewById<TextView>(CuppingViewIds.tvLocation)?.text = context?.getString(R.string.ticket_main_address, context?.getString(R.string.default_location))
        }
    }

}

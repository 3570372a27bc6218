/*
 * Deal row tagged CONTENT, wrapping a nullable ResTicketDeal to display.
 */
package com.renrito.cupping.favorite.model

import com.renrito.cupping.network.response.ResTicketDeal

class TicketDealItem : ListItem() {

	var resTicketDeal: ResTicketDeal? = null

	init {
		type = CONTENT
	}
}

/*
 * Row carrying the favorites total, tagged with the COUNT type.
 */
package com.renrito.cupping.favorite.model

class CountItem : ListItem() {

	var count: Int = 0

	init {
		type = COUNT
	}
}

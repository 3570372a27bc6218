/*
 * Data-free row tagged EMPTY so the adapter shows the empty layout.
 */
package com.renrito.cupping.favorite.model

class EmptyItem : ListItem() {
	init {
		type = EMPTY
	}
}

/*
 * Base row; each subclass sets type, which chooses the adapter's holder.
 */
package com.renrito.cupping.favorite.model

open class ListItem {

	companion object {
		const val COUNT: Int = 0
		const val CONTENT: Int = 1
		const val EMPTY: Int = 2
	}

	var type = -1


}

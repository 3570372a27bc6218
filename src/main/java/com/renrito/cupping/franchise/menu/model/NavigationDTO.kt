/*
 * Holds one navigation tab's title, selection state and scroll position.
 */
package com.renrito.cupping.franchise.menu.model

data class NavigationDTO (
    var isSelect: Boolean = false,
    var scrollPostion: Int = 0,
    var title: String? = null
)

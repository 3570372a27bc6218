/*
 * Base search guide entry; its type value, TIP or BANNER, tells the two kinds of entry apart.
 */
package com.renrito.cupping.search.guide

open class SearchGuide {
    var type: Int = -1

    companion object {
        const val TIP = 0
        const val BANNER = 1
    }
}

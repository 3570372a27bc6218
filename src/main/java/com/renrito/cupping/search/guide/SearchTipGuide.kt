/*
 * Search guide entry that holds a tip and is tagged with the TIP type.
 */
package com.renrito.cupping.search.guide

import com.renrito.cupping.network.response.Tip

class SearchTipGuide : SearchGuide() {
    init {
        type = TIP
    }

    var resSearchTip: Tip? = null
}

/*
 * Search guide entry that holds a banner image link and is tagged with the BANNER type.
 */
package com.renrito.cupping.search.guide

import com.renrito.cupping.network.response.ImageLink

class SearchBannerGuide : SearchGuide() {
    init {
        type = BANNER
    }

    var resSearchBanner: ImageLink? = null
}

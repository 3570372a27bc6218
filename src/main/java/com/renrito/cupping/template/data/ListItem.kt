/*
 * Base row model for a mixed list. Each subclass sets type in its initializer to one of the
 * companion's codes, so a single list can tell its row kinds apart by this integer.
 */
package com.renrito.cupping.template.data

open class ListItem {

    /**
     * Stays -1 unless a subclass assigns a code, and no constant uses -1, so it marks an untagged
     * item.
     */
    var type = -1

    companion object {
        const val TEMPLATE_11 = 11
        const val TEMPLATE_12 = 12
        const val TEMPLATE_13 = 13
        const val TEMPLATE_14 = 14
        const val TEMPLATE_16 = 16
        const val TEMPLATE_17 = 17
        const val TEMPLATE_18 = 18
        const val TEMPLATE_19 = 19
        const val TEMPLATE_20 = 20
        const val TEMPLATE_21 = 21
        const val TEMPLATE_22 = 22
        const val TEMPLATE_23 = 23
        const val TEMPLATE_24 = 24
        const val TEMPLATE_25 = 25
        const val TEMPLATE_26 = 26
        const val TEMPLATE_27 = 27
        const val TEMPLATE_28 = 28
        const val TEMPLATE_29 = 29
        const val TEMPLATE_30 = 30
        const val TEMPLATE_31 = 31
        const val TEMPLATE_32 = 32
        const val TEMPLATE_33 = 33
        const val TEMPLATE_34 = 34
        const val TEMPLATE_35 = 35
        const val HOME_FOOTER = 1001
        const val HOME_ALARM = 1002
        const val DELIVERY_STORE = 1101
        const val DELIVERY_CATEGORY_TITLE = 1102
        const val DELIVERY_EMPTY_STORE = 1103
    }
}

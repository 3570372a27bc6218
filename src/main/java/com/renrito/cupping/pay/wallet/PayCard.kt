/*
 * Holds one payment card in a wallet and maps its integer type to a CardType, which gives the
 * card's background selector, logo and title resources. The raw code lives in the type field, and
 * display resources come from getType, which falls back to DEFAULT for any value it does not map.
 */
package com.renrito.cupping.pay.wallet

import com.renrito.cupping.R

class PayCard {

    /**
     * Each constant holds a background drawable, a logo drawable and a title string resource. The
     * entries from CARD_GAWNGJU on share selector_credit_card_etc and give 0 for the logo, and
     * DEFAULT also gives 0 for the title.
     */
    enum class CardType(val bgRes: Int, val imgRes: Int, val nameRes: Int) {

        CARD_BC(R.drawable.selector_credit_card_bc, R.drawable.img_logo_bc, R.string.credit_card_title_bc),
        CARD_CITI(R.drawable.selector_credit_card_citi, R.drawable.img_logo_citi, R.string.credit_card_title_citi),
        CARD_HANA(R.drawable.selector_credit_card_hana, R.drawable.img_logo_hana, R.string.credit_card_title_hana),
        CARD_HYUNDAI(R.drawable.selector_credit_card_hyundai, R.drawable.img_logo_hyundai, R.string.credit_card_title_hyundai),
        CARD_KB(R.drawable.selector_credit_card_kb, R.drawable.img_logo_kb, R.string.credit_card_title_kb),
        CARD_LOTTE(R.drawable.selector_credit_card_lotte, R.drawable.img_logo_lotte, R.string.credit_card_title_lotte),
        CARD_NH(R.drawable.selector_credit_card_nh, R.drawable.img_logo_nh, R.string.credit_card_title_nh),
        CARD_SAMSUNG(R.drawable.selector_credit_card_samsung, R.drawable.img_logo_samsung, R.string.credit_card_title_samsung),
        CARD_SHINHAN(R.drawable.selector_credit_card_shinhan, R.drawable.img_logo_shinhan, R.string.credit_card_title_shinhan),
        CARD_GAWNGJU(R.drawable.selector_credit_card_etc, 0, R.string.credit_card_title_gwangju),
        CARD_SUHYUP(R.drawable.selector_credit_card_etc, 0, R.string.credit_card_title_suhyup),
        CARD_JEONBUK(R.drawable.selector_credit_card_etc, 0, R.string.credit_card_title_jeonbuk),
        CARD_JEJU(R.drawable.selector_credit_card_etc, 0, R.string.credit_card_title_jeju),
        CARD_KAKAOBANK(R.drawable.selector_credit_card_etc, 0, R.string.credit_card_title_kakao_bank),
        DEFAULT(R.drawable.selector_credit_card_etc, 0, 0)
    }

    var walletID: String? = null
    var name: String? = null
    /**
     * Raw type code, turned into display resources by getType; the default 0 resolves to DEFAULT.
     */
    var type: Int = 0
    var lastNumber: String? = null
    var isSelected: Boolean = false

    var companyCode: String? = null
    var isActivated: Boolean = false
    var isEmptyMode: Boolean = false

    companion object {

        /**
         * Codes 1 through 14 map to the constants in declaration order; for example, 5 gives
         * CARD_KB and 14 gives CARD_KAKAOBANK. Zero, negatives and anything above 14 give DEFAULT.
         */
        fun getType(type: Int): CardType {
            return when (type) {
                1 -> CardType.CARD_BC
                2 -> CardType.CARD_CITI
                3 -> CardType.CARD_HANA
                4 -> CardType.CARD_HYUNDAI
                5 -> CardType.CARD_KB
                6 -> CardType.CARD_LOTTE
                7 -> CardType.CARD_NH
                8 -> CardType.CARD_SAMSUNG
                9 -> CardType.CARD_SHINHAN
                10 -> CardType.CARD_GAWNGJU
                11 -> CardType.CARD_SUHYUP
                12 -> CardType.CARD_JEONBUK
                13 -> CardType.CARD_JEJU
                14 -> CardType.CARD_KAKAOBANK
                else -> CardType.DEFAULT
            }
        }
    }
}

/*
 * Maps a card company code string to display resources and to a numeric card type. The two lookups
 * are independent `when` tables that share nine codes. Codes "364", "369", "372", "373" and "999"
 * get their own type number, but they fall into the generic card art in companyCard.
 */
package com.renrito.cupping.util

import com.renrito.cupping.R

class CardCompanyUtils {
    companion object {
        /**
         * 카드사 코드에 해당하는 카드 배경과 로고 이미지 ID 반환
         */
        fun companyCard(companyCode: String) = HashMap<String, Int>().apply {
            // Each call builds a new map that always holds exactly the keys "background" and
            // "logo", both of which are drawable resource IDs for known codes.
            when(companyCode) {
                "361" -> {
                    this["background"] = R.drawable.card_bc
                    this["logo"] = R.drawable.img_logo_bc
                }
                "368" -> {
                    this["background"] = R.drawable.card_lotte
                    this["logo"] = R.drawable.img_logo_lotte
                }
                "365" -> {
                    this["background"] = R.drawable.card_samsung
                    this["logo"] = R.drawable.img_logo_samsung
                }
                "367" -> {
                    this["background"] = R.drawable.card_hyundai
                    this["logo"] = R.drawable.img_logo_hyundai
                }
                "366" -> {
                    this["background"] = R.drawable.card_shinhan
                    this["logo"] = R.drawable.img_logo_shinhan
                }
                "381" -> {
                    this["background"] = R.drawable.card_kb
                    this["logo"] = R.drawable.img_logo_kb
                }
                "371" -> {
                    this["background"] = R.drawable.card_nh
                    this["logo"] = R.drawable.img_logo_nh
                }
                "374" -> {
                    this["background"] = R.drawable.card_hana
                    this["logo"] = R.drawable.img_logo_hana
                }
                "370" -> {
                    this["background"] = R.drawable.card_citi
                    this["logo"] = R.drawable.img_logo_citi
                }
                else -> {
                    // Unknown codes, including empty strings, get the generic background and a
                    // logo of -1. Callers must test for -1 before using the logo as a resource ID.
                    this["background"] = R.drawable.card_etc
                    this["logo"] = -1
                }
            }
        }

        /**
         * 카드사 코드에 해당하는 카드 종류 번호 반환
         */
        fun getCreditCardType(code: String):Int {
            // A code returns a fixed small integer, for example "370" gives 2 and "364" gives 10
            // (0x0a). "999" returns 999 in decimal, and any other code returns 0, so 0 means
            // unrecognised.
            return when(code) {
                "361" -> 0x00001
                "368" -> 0x00006
                "365" -> 0x00008
                "367" -> 0x00004
                "366" -> 0x00009
                "381" -> 0x00005
                "371" -> 0x00007
                "374" -> 0x00003
                "370" -> 0x00002
                "364"-> 0x0000a
                "369" -> 0x0000b
                "372" -> 0x0000c
                "373" -> 0x0000d
                "999" -> 999
                else -> 0x00000
            }
        }
    }
}

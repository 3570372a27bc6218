/*
 * Input filter that accepts an inserted chunk only if every character is a Hangul jamo or
 * syllable, a Latin letter or a listed symbol.
 */
package com.renrito.cupping.screen.purchase.activity

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

/**
 * 한글, 영문자 및 일부 한글 유사 기호만 입력을 허용한다.
 */
class HangulAlphaInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        var pattern: Pattern?=null

        pattern = Pattern.compile("^[ㄱ-ㅣ가-힣a-zA-Z\\u318D\\u119E\\u11A2\\u2022\\u2025\\u00B7\\uFE55\\u4E10\\u3163\\u3161]*\$")

        // Returning an empty string drops the whole chunk, and null keeps it; an empty source
        // matches, so deletions pass.
        return if(!pattern.matcher(source).matches()) "" else null
    }

}

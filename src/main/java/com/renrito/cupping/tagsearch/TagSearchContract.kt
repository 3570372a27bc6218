/*
 * Declares the search-screen actions a presenter takes from its view: filter, tag click, list
 * request and keyword clearing.
 */
package com.renrito.cupping.tagsearch

import android.widget.TextView
import com.renrito.cupping.screen.base.Presenter

interface TagSearchContract : Presenter<TagSearchView> {

    fun onFilter()
    fun clickTag(keyWord: String)
    fun requestList(params: HashMap<String, Any>)
    fun emptyKeyword(textView: TextView)
}

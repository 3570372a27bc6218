/*
 * Callbacks a tag-search screen implements for its presenter, covering list, result-code, error,
 * filter, tag and empty-keyword updates.
 */
package com.renrito.cupping.tagsearch

import android.widget.TextView
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResTicketList
import com.renrito.cupping.screen.base.LoadingView

interface TagSearchView : LoadingView<TagSearchContract> {

    fun loadResultCode(result: ApiResult?)
    fun loadTag(keyWord: String)
    fun loadList(list: BaseResponse<ResTicketList>)
    fun loadErrorMessage(e: Throwable)
    fun loadFilter()
    fun loadEmptyKeyword(view: TextView)
    /**
     * Receives true when a search starts and false once it completes or fails.
     */
    override fun showLoading(isShow: Boolean)
}

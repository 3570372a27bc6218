/*
 * Contract for loading notice pages and opening a notice URL.
 */
package com.renrito.cupping.notice.presenter

import com.renrito.cupping.screen.base.Presenter

interface NoticePresenter : Presenter<NoticeView> {
    fun requestNoticeList(page: Int, isLoading: Boolean)
    fun gotoWebView(url: String?)
}

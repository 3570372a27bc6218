/*
 * Contract the notice screen calls to load a brand's first notice page and then later pages.
 */
package com.renrito.cupping.franchise.notice.presenter

import com.renrito.cupping.screen.base.Presenter

/**
 * 공지사항 Presenter
 */
interface FranchiseNoticePresenter: Presenter<FranchiseNoticeView> {
    fun requestFranchiseNoticeFirstList(brandId : String, isLoading : Boolean)
    fun requestFranchiseNoticeNextList(page: Int)
}

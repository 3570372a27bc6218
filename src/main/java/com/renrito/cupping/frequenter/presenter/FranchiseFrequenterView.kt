/*
 * Declares the callbacks the presenter uses to drive the screen: the loading state, first and
 * later pages of rows with paging data, result-code and error reports, removal of an unliked
 * franchise, and navigation.
 */
package com.renrito.cupping.frequenter.presenter

import com.renrito.cupping.frequenter.model.ListItem
import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.network.response.StoreLikeInfo
import com.renrito.cupping.screen.base.LoadingView

interface FranchiseFrequenterView : LoadingView<FranchiseFrequenterPresenter> {

    override fun showLoading(isLoading: Boolean)
    /**
     * The presenter calls this for a failed unlike, and calls loadFrequenterWithResult for a
     * failed list request.
     */
    fun loadResultCode(result: ApiResult?)
    fun loadFrequenterFirstList(list: ArrayList<ListItem>, pageData: ResPaging?)
    fun loadFrequenterNextList(list: ArrayList<ListItem>, pageData: ResPaging?)
    fun loadFrequenterWithResult(result: ApiResult?)
    fun loadFrequenterWithError()
    fun removeFrequenterFranchise(data: StoreLikeInfo?)
    fun onClickFranchiseFrequenter(franchiseId: Int)
    fun gotoFranchiseHome(franchiseId: Int)
    fun loadErrorMessage(e: Throwable)
}

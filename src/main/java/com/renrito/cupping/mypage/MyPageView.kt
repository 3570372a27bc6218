/*
 * Screen side of the my-page contract: the presenter pushes the built rows, result codes and
 * errors here, and it forwards each navigation request to the matching goto method.
 */
package com.renrito.cupping.mypage

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.MyPage
import com.renrito.cupping.mypage.model.MyPageItem
import com.renrito.cupping.screen.base.LoadingView

import java.util.ArrayList

interface MyPageView : LoadingView<MyPagePresenter> {
    fun loadErrorMessage(e: Throwable)
    fun loadResultCode(result: ApiResult?)
    fun gotoLoginPage()
    fun gotoMyPointPage()
    fun gotoMyFavoriteStorePage(storeId: Int)
    fun gotoMyTicketListPage()
    fun gotoMyCouponListPage()
    fun gotoMyPurchaseHistoryPage()
    fun gotoMyInfoPag()
    fun gotoEventPage()
    fun gotoWebView(url: String?)
    fun gotoQnAPage()
    fun gotoFAQPage()
    fun gotoReviewPage()
    fun gotoSettingsView()
    /**
     * list holds the info, banner and notice rows in that order, and myPage is the raw response
     * data.
     */
    fun loadMyPage(list: ArrayList<MyPageItem>, myPage: MyPage?)
    fun gotoMyFrequenterPage(storeId: Int)
    override fun showLoading(show: Boolean)
}

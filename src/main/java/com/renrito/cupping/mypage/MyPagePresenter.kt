/*
 * Declares what a my-page presenter offers: one fetch of the page data, with a flag that controls
 * the loading indicator, and one navigation request for each destination.
 */
package com.renrito.cupping.mypage

import com.renrito.cupping.screen.base.Presenter

interface MyPagePresenter:Presenter<MyPageView> {
    fun requestMyPage(loading: Boolean)
    fun gotoLoginPage()
    fun gotoMyInfoPage()
    fun gotoMyPointPage()
    fun gotoEventPage()
    fun gotoMyPurchaseHistoryPage()
    /**
     * Callers may omit storeId, which is then 0, and overrides inherit this default.
     */
    fun gotoMyFrequenterPage(storeId: Int = 0)
    fun gotoMyFavoriteStorePage(storeId: Int)
    fun gotoMyCouponListPage()
    fun gotoMyTicketListPage()
    fun gotoQnAPage()
    fun gotoFAQPage()
    fun gotoReviewPage()
    fun gotoSettingsView()
}

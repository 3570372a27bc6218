package com.renrito.cupping.delivery.list

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.ResPaging
import com.renrito.cupping.screen.base.LoadingView
import com.renrito.cupping.template.data.ListItem

import java.util.ArrayList

/**
 * 딜리버리 매장 리스트 화면 View
 */
interface StoreListView : LoadingView<StoreListPresenter> {

    /**
     * 첫번째 페이지의 매장 리스트를 로드
     * @param items API 요청 결과
     * @param pagingInfo 페이징 정보
     */
    fun loadFirstStoreList(items: ArrayList<ListItem>, pagingInfo: ResPaging?, categoryCount: Int)

    /**
     * 다음 페이지 매장 리스트 로드
     * @param items API 요청 결과
     * @param pagingInfo 페이징 정보
     */
    fun loadNextStoreList(items: ArrayList<ListItem>, pagingInfo: ResPaging?)

    /** result code 발생 시 오류 메시지를 표출 */
    fun loadResultCode(result: ApiResult?)

    /** http exception 발생 시 오류 메시지를 표출 */
    fun loadErrorMessage(e: Throwable)

    /**
     * No default can be declared on this override; any no-argument showLoading() call uses the
     * default from LoadingView.
     */
    override fun showLoading(show: Boolean)
}

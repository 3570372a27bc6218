package com.renrito.cupping.point.expire.presenter

import com.renrito.cupping.screen.base.Presenter

/**
 * Presenter (expire point)
 *
 */
interface ExpirePointPresenter : Presenter<ExpirePointView> {

    /**
     * 소멸될 포인트 정보 요청
     * @param loading 로딩 표시 여부
     * @param page
     * @param size
     */
    fun requestExpirePoint(loading: Boolean, page: Int, size: Int)

}

package com.renrito.cupping.account

import com.renrito.cupping.network.response.ApiResult
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.MemberInfo
import com.renrito.cupping.network.response.ResWallets
import com.renrito.cupping.screen.base.LoadingView

/**
 * 계정관리
 */
interface AccountView: LoadingView<AccountPresenter> {
    //로딩
    override fun showLoading(isLoading: Boolean)

    //계정정보 가져오기
    fun loadMe(response: BaseResponse<MemberInfo>)

    //비밀번호 일치여부 확인
    fun loadCurrentPwValidation(response: ApiResult?)

    //정보수정 결과
    fun loadModify(response: ApiResult?)

    //결재카드 리스트 가져오기
    fun loadWallet(response: BaseResponse<ResWallets>)

    //결재카드 삭제
    fun loadRemoveCard()

    //로그아웃 처리
    fun loadLogout()

    //결과코드 공통처리
    fun loadResultCode(response: ApiResult?)

    //에러메시지 처리
    fun loadErrorMessage(e: Throwable)
}

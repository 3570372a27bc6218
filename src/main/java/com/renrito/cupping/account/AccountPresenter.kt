package com.renrito.cupping.account

import com.renrito.cupping.screen.base.Presenter
import java.util.HashMap

/**
 * 계정관리
 */
interface AccountPresenter: Presenter<AccountView> {
    //계정정보 조회
    fun requestMe()

    //현재 pw 확인
    fun requestCurrentPwValidation(pw: String)

    //정보수정
    fun requestModify(param: HashMap<String, Any>)

    //결제카드 리스트 조회
    fun requestWallet()

    //결재카드 삭제
    fun requestRemoveCard(walletCardId: String)

    //로그아웃
    fun requestLogout()
}

/*
 * Logout callback used by KakaoLoginHelper.logout; its completion is ignored.
 */
package com.renrito.cupping.member.sns

import com.kakao.usermgmt.callback.LogoutResponseCallback

class KakaoLogoutCallback : LogoutResponseCallback() {
    override fun onCompleteLogout() {

    }
}

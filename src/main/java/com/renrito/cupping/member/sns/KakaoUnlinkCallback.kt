/*
 * Unlink callback passed by KakaoLoginHelper.unLink; session-closed, not-signed-up and success
 * results are all ignored.
 */
package com.renrito.cupping.member.sns

import com.kakao.network.ErrorResult
import com.kakao.usermgmt.callback.UnLinkResponseCallback

class KakaoUnlinkCallback : UnLinkResponseCallback() {
    override fun onSessionClosed(errorResult: ErrorResult?) {

    }

    override fun onNotSignedUp() {

    }


    override fun onSuccess(result: Long?) {

    }
}

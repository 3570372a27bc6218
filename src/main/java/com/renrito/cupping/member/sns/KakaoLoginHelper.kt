/*
 * Handles Kakao session events for ActLogin. Once a session opens, it fetches the user profile. If
 * the account has an email that Kakao reports as verified, it stores the access token, email and
 * nickname on ActLogin and calls requestLogin. A missing or unverified email unlinks the app and
 * calls noEmail. A session closed during the profile request, or a failed session open, logs out
 * and unlinks.
 */
package com.renrito.cupping.member.sns

import com.kakao.auth.ISessionCallback
import com.kakao.auth.Session
import com.kakao.auth.authorization.accesstoken.AccessToken
import com.kakao.network.ErrorResult
import com.kakao.usermgmt.UserManagement
import com.kakao.usermgmt.callback.MeV2ResponseCallback
import com.kakao.usermgmt.response.MeV2Response
import com.kakao.util.OptionalBoolean
import com.kakao.util.exception.KakaoException
import com.renrito.cupping.screen.member.activity.ActLogin

//----------------------------------------
// 카카오 로그인
//----------------------------------------
class KakaoLoginHelper(val actLogin: ActLogin) : ISessionCallback {


    private fun requestKakaoProfile() {
        UserManagement.getInstance().me(object : MeV2ResponseCallback() {
            override fun onSessionClosed(errorResult: ErrorResult?) {
                logout()
                unLink()
            }

            override fun onSuccess(result: MeV2Response?) {
                val session = Session.getCurrentSession()
                // The access token comes from the current session, not from the profile response.
                val tokenInfo: AccessToken = session.getTokenInfo()
                actLogin.snsAccessToken = tokenInfo.accessToken

                // Both flags must be exactly TRUE; NONE or FALSE for either one falls to the else
                // branch.
                if (result?.kakaoAccount?.hasEmail() == OptionalBoolean.TRUE
                    && result.kakaoAccount?.isEmailVerified() == OptionalBoolean.TRUE) {

                    actLogin.loginId = result.kakaoAccount?.email ?: null
                    actLogin.name = result.nickname
                    actLogin.requestLogin()

                } else {
                    unLink()
                    actLogin.noEmail()
                }
            }
        })
    }

    fun logout() {
        UserManagement.getInstance().requestLogout(KakaoLogoutCallback())
    }

    fun unLink() {
        UserManagement.getInstance().requestUnlink(KakaoUnlinkCallback())
    }

    override fun onSessionOpenFailed(exception: KakaoException?) {
        logout()
        unLink()
    }

    override fun onSessionOpened() {
        requestKakaoProfile()
    }
}

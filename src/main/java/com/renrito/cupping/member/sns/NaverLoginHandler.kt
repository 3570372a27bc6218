/*
 * Receives the Naver OAuth result. On success it stores the access token on ActLogin and starts
 * NaverProfileThread; on failure it does nothing.
 */
package com.renrito.cupping.member.sns

import android.annotation.SuppressLint
import com.nhn.android.naverlogin.OAuthLoginHandler

@SuppressLint("HandlerLeak")
internal class NaverLoginHandler(val helper: NaverLoginHelper) : OAuthLoginHandler() {
    override fun run(success: Boolean) {
        if (success) {
            helper.actLogin.snsAccessToken = helper.oauthLogin?.getAccessToken(helper.actLogin)
            NaverProfileThread(this).start()
        }
    }
}

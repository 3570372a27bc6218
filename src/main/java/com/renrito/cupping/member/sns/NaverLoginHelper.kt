/*
 * Sets up the Naver OAuth client from string resources and starts login, with results going to
 * NaverLoginHandler. init must run before startLogin, because every call here is skipped while
 * oauthLogin is null.
 */
package com.renrito.cupping.member.sns

import com.nhn.android.naverlogin.OAuthLogin
import com.nhn.android.naverlogin.OAuthLoginHandler
import com.renrito.cupping.R
import com.renrito.cupping.screen.member.activity.ActLogin

//----------------------------------------
// 네이버 로그인
//----------------------------------------
class NaverLoginHelper(val actLogin: ActLogin) {
    internal var oauthLogin: OAuthLogin? = null
    private val handler: OAuthLoginHandler = NaverLoginHandler(this)

    fun init() {
        oauthLogin = OAuthLogin.getInstance()
        oauthLogin?.let {
            it.init(actLogin, actLogin.getString(R.string.OAUTH_CLIENT_ID), actLogin.getString(R.string.OAUTH_CLIENT_SECRET), "예제상점")
        }
    }

    fun startLogin() {
        // 기존 세션을 로그아웃한 뒤 로그인 화면을 띄운다
        Thread {
            oauthLogin?.logout(actLogin)
            oauthLogin?.logoutAndDeleteToken(actLogin)
            actLogin.runOnUiThread { oauthLogin?.startOauthLoginActivity(actLogin, handler) }
        }.start()
    }
}

/*
 * Calls the Naver profile API off the main thread with the stored token and hands the JSON to
 * NaverProfileRunnable on the UI thread; a null response ends silently.
 */
package com.renrito.cupping.member.sns

internal class NaverProfileThread(val handler: NaverLoginHandler) : Thread() {
    override fun run() {
        handler.helper.oauthLogin?.let {
            val url = "https://openapi.naver.com/v1/nid/me"
            val json = it.requestApi(handler.helper.actLogin, handler.helper.actLogin.snsAccessToken, url)
            if(json != null) {
                handler.helper.actLogin.runOnUiThread(NaverProfileRunnable(json, this))
            }
        }
    }
}

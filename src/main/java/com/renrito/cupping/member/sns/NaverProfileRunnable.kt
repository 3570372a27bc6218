/*
 * Parses the Naver profile JSON on the UI thread. An email under the response object sets loginId
 * and name on ActLogin and then calls requestLogin. If the JSON cannot be parsed or a needed key
 * is absent, the Naver session is logged out, its token is deleted and noEmail is called.
 */
package com.renrito.cupping.member.sns

import org.json.JSONException
import org.json.JSONObject

//----------------------------------------
// 네이버 프로필 응답 처리
//----------------------------------------
internal class NaverProfileRunnable(private val json: String, private val thread: NaverProfileThread) : Runnable {
    override fun run() {
        try {
            val jsonObject = JSONObject(json)
            val email = jsonObject.getJSONObject("response").getString("email")

            if (email != null) {
                thread.handler.helper.actLogin.loginId = email
                thread.handler.helper.actLogin.name = jsonObject.getJSONObject("response").getString("name")
                thread.handler.helper.actLogin.requestLogin()
            } else {
                thread.handler.helper.oauthLogin?.logout(thread.handler.helper.actLogin)
                thread.handler.helper.oauthLogin?.logoutAndDeleteToken(thread.handler.helper.actLogin)
                thread.handler.helper.actLogin.noEmail()
            }
        } catch (e: JSONException) {
            // This is the same cleanup as for a missing email, so a malformed response is treated
            // like a profile without one.
            thread.handler.helper.oauthLogin?.logout(thread.handler.helper.actLogin)
            thread.handler.helper.oauthLogin?.logoutAndDeleteToken(thread.handler.helper.actLogin)
            thread.handler.helper.actLogin.noEmail()
            e.printStackTrace()
        }
    }
}

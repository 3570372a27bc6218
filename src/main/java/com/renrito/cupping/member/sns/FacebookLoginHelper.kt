/*
 * Runs Facebook login for ActLogin. init picks how login is shown and registers the callback, and
 * login then asks for public_profile and email. On success the token and user id are stored and a
 * Graph "me" request looks up the email. Any other outcome logs out. init must run before login.
 */
package com.renrito.cupping.member.sns

import android.os.Bundle
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.renrito.cupping.screen.member.activity.ActLogin
import org.json.JSONObject

//----------------------------------------
// 페이스북 로그인
//----------------------------------------
class FacebookLoginHelper(val actLogin: ActLogin) {
    var loginManager: LoginManager = LoginManager.getInstance()

    /**
     * Every path that does not reach requestProfile ends in logOut, so a cancelled or failed
     * attempt leaves no Facebook session behind.
     */
    private val callback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult?) {
            result?.let {
                actLogin.snsAccessToken = it.accessToken?.token
                actLogin.snsUserKey = it.accessToken?.userId
                requestProfile(it)
            } ?: loginManager.logOut()
        }

        override fun onCancel() {
            loginManager.logOut()
        }

        override fun onError(error: FacebookException?) {
            loginManager.logOut()
        }
    }

    /**
     * The request runs asynchronously, and the lambda decides the outcome by whether the response
     * JSON has an email key: requestLogin if present, noEmail if not.
     */
    private fun requestProfile(result: LoginResult) {
        val request = GraphRequest.newMeRequest(result.accessToken) {
            json: JSONObject, response: GraphResponse ->
            if(json.has("email")) {
                actLogin.loginId = json.getString("email")
                if (json.has("name")) {
                    actLogin.name = json.getString("name")
                }
                actLogin.requestLogin()
            } else {
                actLogin.noEmail()
            }
        }
        val parameters = Bundle()
        parameters.putString("fields", "email")
        request.parameters = parameters
        request.executeAsync()
    }

    /**
     * 초기화
     */
    fun init() {
        // The activity's results must be forwarded to this manager for the registered callback to
        // be invoked.
        mCallbackManager = CallbackManager.Factory.create()
        // 페이스북 앱 O/X 설정
        if (actLogin.packageManager.getLaunchIntentForPackage("com.facebook.katana") == null) {
            loginManager.loginBehavior = LoginBehavior.WEB_VIEW_ONLY
        } else {
            loginManager.loginBehavior = LoginBehavior.NATIVE_ONLY
        }
        loginManager.registerCallback(mCallbackManager, callback)
    }

    /**
     * 로그인 처리
     */
    fun login() {
        loginManager.logOut()

        loginManager.logInWithReadPermissions(actLogin, listOf("public_profile", "email"))
    }

    var mCallbackManager: CallbackManager? = null
}

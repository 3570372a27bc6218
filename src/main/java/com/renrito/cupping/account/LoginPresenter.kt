/*
 * Presenter contract for login, taking request fields as a map.
 */
package com.renrito.cupping.account

import com.renrito.cupping.screen.base.Presenter
import java.util.HashMap

/**
 * 로그인
 */
interface LoginPresenter: Presenter<LoginView> {
    fun requestLogin(map: HashMap<String, Any>)
}

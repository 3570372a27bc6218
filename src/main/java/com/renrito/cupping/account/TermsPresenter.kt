package com.renrito.cupping.account

import com.renrito.cupping.screen.base.Presenter
import java.util.HashMap

/**
 * 이용약관 동의
 */
interface TermsPresenter: Presenter<TermsView> {
    //이용약관 동의
    fun requestUseTerms(param: HashMap<String, Any>)
}

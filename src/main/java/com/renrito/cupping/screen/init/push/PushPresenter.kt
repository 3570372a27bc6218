package com.renrito.cupping.screen.init.push

import com.renrito.cupping.screen.base.Presenter

interface PushPresenter : Presenter<PushView> {
    /**
     * 푸시 수신 동의 여부 저장
     */
    fun requestPush(mobileToken: String, deviceId: String, push: Boolean)
}

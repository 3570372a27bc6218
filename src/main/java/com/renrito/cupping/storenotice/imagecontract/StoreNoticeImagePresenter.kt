package com.renrito.cupping.storenotice.imagecontract

import com.renrito.cupping.screen.base.Presenter

/**
 * Presenter contract for the store-notice image screen, adding no members to Presenter.
 */
interface StoreNoticeImagePresenter : Presenter<StoreNoticeImageView>

package com.renrito.cupping.storenotice.imagecontract

import com.renrito.cupping.screen.base.LoadingView

/**
 * View contract for the store-notice image screen, adding no members to LoadingView.
 */
interface StoreNoticeImageView : LoadingView<StoreNoticeImagePresenter>

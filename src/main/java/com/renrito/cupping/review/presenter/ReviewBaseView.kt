/*
 * Loading view contract paired with ReviewBasePresenter, adding no members of its own.
 */
package com.renrito.cupping.review.presenter

import com.renrito.cupping.screen.base.LoadingView

interface ReviewBaseView : LoadingView<ReviewBasePresenter>

/*
 * Presenter contract bound to ReviewBaseView, adding nothing to the base Presenter.
 */
package com.renrito.cupping.review.presenter

import com.renrito.cupping.screen.base.Presenter

interface ReviewBasePresenter : Presenter<ReviewBaseView>

/*
 * Declares the review screen's presenter contract: starting a review, loading a page, opening
 * images.
 */
package com.renrito.cupping.delivery.store2

import com.renrito.cupping.screen.base.Presenter
import java.util.ArrayList

interface ReviewPresenter: Presenter<ReviewView> {
    fun writeReview()
    fun requestReview(key: String, page: Int)
    fun gotoReviewImages(list: ArrayList<String>)
}

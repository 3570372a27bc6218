/*
 * Review screen presenter contract: upload one multipart image, post a scored review with image
 * strings, and forward review errors.
 */
package com.renrito.cupping.review.presenter

import com.renrito.cupping.screen.base.Presenter

import okhttp3.MultipartBody
import okhttp3.RequestBody

interface ReviewPresenter : Presenter<ReviewView> {
    fun postImage(file: MultipartBody.Part, body: RequestBody)
    fun postReview(orderNo: String, score: Int, content: String?, images: ArrayList<String>)
    fun loadReviewError()
}

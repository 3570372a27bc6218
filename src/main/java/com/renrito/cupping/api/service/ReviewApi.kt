/*
 * Declares the Retrofit calls for reviews: a multipart image upload, and a form-encoded review
 * submission addressed by order number.
 */
package com.renrito.cupping.api.service

import com.renrito.cupping.config.ServerConfig
import com.renrito.cupping.network.response.BaseResponse
import com.renrito.cupping.network.response.ResPostReviewImageUpload
import io.reactivex.Observable
import java.util.ArrayList
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ReviewApi {
    /**
     * The file part has no name, so Retrofit requires it to be a MultipartBody.Part that carries
     * its own headers; tempFile goes out as a separate named part.
     */
    @Multipart
    @POST(ServerConfig.REVIEW_IMAGE_UPLOAD)
    fun postImageUpload(
        @Part file: MultipartBody.Part,
        @Part(value = "tempFile") isTempFile: RequestBody
    ): Observable<BaseResponse<ResPostReviewImageUpload>>

    /**
     * orderNo goes into the path without percent-encoding. Each imageKeys entry becomes its own
     * images[] field, so an empty list sends no images[] field at all.
     */
    @FormUrlEncoded
    @POST(ServerConfig.REVIEW_WRITE)
    fun postReview(
        @Path(value = "orderNo", encoded = true) orderNo: String,
        @Field(value = "score") score: Int,
        @Field(value = "content") contents: String,
        @Field(value = "images[]") imageKeys: ArrayList<String>
    ): Observable<BaseResponse<Any>>
}

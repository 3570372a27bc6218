/*
 * Builds message templates for sharing through the Kakao Link SDK and sends them. initMessage
 * builds a text template when no title is given and a feed template when one is. share then sends
 * that template, or opens the KakaoTalk install screen when Kakao Link v2 isn't available. Send
 * results come back to ShareCallback, which shows an alert only when the send fails.
 */
package com.renrito.cupping.util

import android.content.Context
import com.kakao.kakaolink.v2.KakaoLinkResponse
import com.kakao.kakaolink.v2.KakaoLinkService
import com.kakao.message.template.ButtonObject
import com.kakao.message.template.ContentObject
import com.kakao.message.template.FeedTemplate
import com.kakao.message.template.LinkObject
import com.kakao.message.template.TemplateParams
import com.kakao.message.template.TextTemplate
import com.kakao.network.ErrorResult
import com.kakao.network.callback.ResponseCallback
import com.renrito.cupping.R

class KakaoShare {

    companion object {
        fun share(context: Context, feed: TemplateParams) {
            // When the service is unavailable, the install intent is started instead and nothing
            // is shared.
            if (KakaoLinkService.getInstance().isKakaoLinkV2Available(context)) {
                KakaoLinkService.getInstance().sendDefault(context, feed, null, ShareCallback(context))
                // Returning here stops the install screen from opening after a send request.
                return
            }
            context.startActivity(KakaoLinkService.getInstance().getKakaoTalkInstallIntent(context))
        }

        /**
         * Every link object in both templates uses the same fixed web and mobile web URL. Each
         * passes link as both the Android and iOS execution parameters, so opening the message
         * from the app hands link back as its parameters.
         */
        fun initMessage(context: Context, storeName: String?, title: String?, link: String): TemplateParams {

            // A null or empty storeName uses the default description. Otherwise storeName is
            // filled into the formatted description string.
            val description: String = if (storeName.isNullOrEmpty()) {
                context.getString(R.string.share_kakao_description_default)
            } else {
                context.getString(R.string.share_kakao_description, storeName)
            }

            // With a null or empty title, the description becomes the whole text body. With a
            // title, a feed template is built from the app name, the title and the description.
            // Both templates carry one button using the same link.
            if (title.isNullOrEmpty()) {
                return TextTemplate.newBuilder(
                    description,
                    LinkObject.newBuilder()
                        .setWebUrl("https://www.shop.example")
                        .setMobileWebUrl("https://www.shop.example")
                        .setAndroidExecutionParams(link)
                        .setIosExecutionParams(link)
                        .build(),
                )
                    .addButton(
                        ButtonObject(
                            context.getString(R.string.share_kakao_button_title),
                            LinkObject.newBuilder()
                                .setWebUrl("https://www.shop.example")
                                .setMobileWebUrl("https://www.shop.example")
                                .setAndroidExecutionParams(link)
                                .setIosExecutionParams(link)
                                .build(),
                        ),
                    )
                    .build()
            } else {
                return FeedTemplate.newBuilder(
                    ContentObject.newBuilder(
                        context.getString(R.string.app_name),
                        title,
                        LinkObject.newBuilder()
                            .setWebUrl("https://www.shop.example")
                            .setMobileWebUrl("https://www.shop.example")
                            .setAndroidExecutionParams(link)
                            .setIosExecutionParams(link)
                            .build(),
                    )
                        .setDescrption(description)
                        .build(),
                )
                    .addButton(
                        ButtonObject(
                            context.getString(R.string.share_kakao_button_title),
                            LinkObject.newBuilder()
                                .setWebUrl("https://www.shop.example")
                                .setMobileWebUrl("https://www.shop.example")
                                .setAndroidExecutionParams(link)
                                .setIosExecutionParams(link)
                                .build(),
                        ),
                    )
                    .build()
            }
        }
    }

    /**
     * Reports only failures. onFailure shows an alert with the share error message and a confirm
     * button that does nothing else, while onSuccess ignores the response.
     */
    class ShareCallback(private val context: Context) : ResponseCallback<KakaoLinkResponse>() {
        override fun onFailure(errorResult: ErrorResult?) {

            AlertDialogHelper.showAlertDialog(
                context,
                null,
                context.getString(R.string.share_kakao_error_msg),
                context.getString(R.string.confirm),
            ) {
                // do nothing
            }
        }

        override fun onSuccess(result: KakaoLinkResponse?) {
        }
    }
}

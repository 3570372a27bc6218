// Stand-in for the Kakao SDK v1 (not served): only the members the app calls.
// Sharing is reported as available and every send succeeds at once; nothing is sent anywhere.
package com.kakao.kakaolink.v2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.kakao.message.template.TemplateParams;
import com.kakao.network.callback.ResponseCallback;

import java.util.Map;

public class KakaoLinkService {
    private static final KakaoLinkService INSTANCE = new KakaoLinkService();

    public static KakaoLinkService getInstance() {
        return INSTANCE;
    }

    public boolean isKakaoLinkV2Available(Context context) {
        return true;
    }

    public void sendDefault(Context context, TemplateParams params, Map<String, String> serverCallbackArgs,
                            ResponseCallback<KakaoLinkResponse> callback) {
        if (callback != null) {
            callback.onSuccess(new KakaoLinkResponse());
        }
    }

    public Intent getKakaoTalkInstallIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.kakao.talk"));
    }
}

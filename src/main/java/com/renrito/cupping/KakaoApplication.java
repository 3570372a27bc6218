/*
 * Adds the Kakao SDK on top of BaseApplication. After the base setup, onCreate stores this object
 * in a static field and then passes an adapter to KakaoSDK.init. The adapter gives the SDK the
 * application context through getGlobalApplicationContext, plus a session config with fixed auth
 * types and flags. Because of this, instance must be set before init runs, and onCreate's order
 * ensures it.
 */
package com.renrito.cupping;

import android.content.Context;

import com.kakao.auth.ApprovalType;
import com.kakao.auth.AuthType;
import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.ISessionConfig;
import com.kakao.auth.KakaoAdapter;
import com.kakao.auth.KakaoSDK;

public class KakaoApplication extends BaseApplication {

    /**
     * volatile makes the value written in onCreate visible to other threads that read it.
     */
    private static volatile KakaoApplication instance = null;

    public static KakaoApplication getGlobalApplicationContext() {
        // Throws instead of returning null when onCreate has not yet assigned instance.
        if (instance == null)
            throw new IllegalStateException("this application does not inherit com.kakao.GlobalApplication");
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        KakaoSDK.init(new KakaoAdapterImpl());
    }

    /**
     * singleton 애플리케이션이 반드시 가져야 하는 속성들을 adapter를 통해 전달
     */
    private static class KakaoAdapterImpl extends KakaoAdapter {
        @Override
        public IApplicationConfig getApplicationConfig() {
            return new IApplicationConfig() {
                @Override
                public Context getApplicationContext() {
                    return KakaoApplication.getGlobalApplicationContext();
                }
            };
        }

        @Override
        public ISessionConfig getSessionConfig() {
            return new ISessionConfig() {
                @Override
                public AuthType[] getAuthTypes() {
                    // Requests every Kakao login type through KAKAO_LOGIN_ALL.
                    return new AuthType[]{AuthType.KAKAO_LOGIN_ALL};
                }

                @Override
                public boolean isUsingWebviewTimer() {
                    return false;
                }

                @Override
                public boolean isSecureMode() {
                    return false;
                }

                @Override
                public ApprovalType getApprovalType() {
                    return ApprovalType.INDIVIDUAL;
                }

                @Override
                public boolean isSaveFormData() {
                    return true;
                }
            };
        }
    }
}

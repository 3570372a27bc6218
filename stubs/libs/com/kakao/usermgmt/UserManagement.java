// Stand-in for the Kakao SDK v1 (not served): only the members the app calls.
// Answers every request at once for a made-up local test user.
package com.kakao.usermgmt;

import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.usermgmt.response.model.UserAccount;

public class UserManagement {
    /** Made-up id of the local test user ("local-kakao-user"); Kakao ids are numbers. */
    private static final long LOCAL_USER_ID = 1000001L;

    private static final UserManagement INSTANCE = new UserManagement();

    public static UserManagement getInstance() {
        return INSTANCE;
    }

    public void me(MeV2ResponseCallback callback) {
        UserAccount account = new UserAccount("kakao-user@example.test");
        callback.onSuccess(new MeV2Response("Kakao Test User", account));
    }

    public void requestLogout(LogoutResponseCallback callback) {
        callback.onCompleteLogout();
    }

    public void requestUnlink(UnLinkResponseCallback callback) {
        callback.onSuccess(LOCAL_USER_ID);
    }
}

// Stand-in for the Kakao SDK v1 (not served): only the members the app calls.
package com.kakao.usermgmt.response;

import com.kakao.usermgmt.response.model.UserAccount;

public class MeV2Response {
    private final String nickname;
    private final UserAccount kakaoAccount;

    public MeV2Response(String nickname, UserAccount kakaoAccount) {
        this.nickname = nickname;
        this.kakaoAccount = kakaoAccount;
    }

    public String getNickname() {
        return nickname;
    }

    public UserAccount getKakaoAccount() {
        return kakaoAccount;
    }
}

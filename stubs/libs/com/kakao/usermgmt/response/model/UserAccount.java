// Stand-in for the Kakao SDK v1 (not served): only the members the app calls.
package com.kakao.usermgmt.response.model;

import com.kakao.util.OptionalBoolean;

public class UserAccount {
    private final String email;

    public UserAccount(String email) {
        this.email = email;
    }

    public OptionalBoolean hasEmail() {
        return email != null ? OptionalBoolean.TRUE : OptionalBoolean.FALSE;
    }

    public OptionalBoolean isEmailVerified() {
        return hasEmail();
    }

    public String getEmail() {
        return email;
    }
}

// Stand-in for the Kakao SDK v1 (not served): only the members the app calls.
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {
}

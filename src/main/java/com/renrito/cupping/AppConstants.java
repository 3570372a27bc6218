/*
 * Holds the app's shared constants: host and version strings that startup code fills in, URL
 * templates built on a "{host}" placeholder, intent action and event names, and permission request
 * codes. Most templates start from URL_BASE, so a caller must replace "{host}" and any other brace
 * token, such as {storeID}, before using one. This class performs no substitution itself.
 * buildType switches the two host fields between test and live values and must run before anything
 * reads them, which is why the application's onCreate calls it first.
 */
package com.renrito.cupping;

/**
 * 앱 전체에서 사용되는 상수들을 모아 놓은 클래스입니다.
 */
public class AppConstants {

    public static String APP_PACKAGENAME = "com.renrito.cupping";
    /**
     * These are non-final statics that BaseApplication.onCreate overwrites, so they read as empty
     * strings until that method has run.
     */
    public static String APP_VERSION = "";
    public static String APP_VERSION_CODE = "";
    public static String OS_VERSION = "";
    public static String RETROFIT_VERSION = "";
    public static final String APP_OSCODE = "android";




    /**
     * Defaults to the live host. buildType reassigns it, so it should be read only after buildType
     * has run.
     */
    public static String URL_WMPO_HOST = "https://api.shop-app.example";

    public static String URL_WMPO_FRONT = "";
    public static String URL_WMPO_MEMBER = "";

    /**
     * Built directly on "{host}" rather than on URL_BASE, but it resolves the same way once the
     * host is substituted.
     */
    public static final String URL_WMP_SEARCH = "{host}/search";


    public static String URL_CUPPING_HOST = "https://api.coffee-app.example";

    public static String URL_CUPPING_FRONT = "";
    public static String URL_CUPPING_MEMBER = "";


    public static final String URL_OSCODE = "";
    public static final String URL_TYPECODE = "";
    /**
     * Each URL_BASE-derived constant is concatenated at compile time, so it keeps the literal
     * "{host}" token and never follows later changes to the host fields; the host is joined in
     * only when the placeholder is replaced.
     */
    public static final String URL_BASE = "{host}";

    public static final String URL_SPLASH_INIT = URL_BASE + "/init";

    public static final String URL_HOME = URL_BASE + "/home";

    public static final String URL_MY_TICKET = URL_BASE + "/my/deals";

    public static final String URL_MEMBER_SIGNIN = URL_BASE + "/signin";
    public static final String URL_MEMBER_SIGNOUT = URL_BASE + "/signout";
    public static final String URL_MEMBER_SIGNUP = URL_BASE + "/signup";

    public static final String URL_MEMBER_SIGNUP_VALID = URL_BASE + "/signup/valid";
    public static final String URL_MEMBER_RESSET = URL_BASE + "/signup/reset";

    public static final String URL_PREFERENCES_VIEW = URL_BASE + "/preferences";

    public static final String URL_WAKEUP = URL_BASE + "/wakeup";

    /**
     * Brace tokens are further path placeholders. For example, URL_STORES_INFO with storeID 42
     * becomes "{host}/stores/42".
     */
    public static final String URL_EXHIBITION = URL_BASE + "/exhibitions/{exhibitionID}";

    public static final String URL_AROUND = URL_BASE + "/around/deals";

    public static final String URL_NOTICE_LIST = URL_BASE + "/notices";

    public static final String URL_USE_TICKET = URL_BASE + "/stores/{storeID}/using";
    public static final String URL_MEMBER_INFO_VIEW = URL_BASE + "/members";
    public static final String URL_MEMBER_INFO_MODIFY = URL_BASE + "/me";
    public static final String URL_MEMBER_FIND_PASSWORD = URL_BASE + "/findPassword";
    public static final String URL_MEMBER_EMAIL_MODIFY = URL_BASE + "/members/certification";
    public static final String URL_MEMBER_EMAIL_VALID = URL_BASE + "/find-password/valid";
    public static final String URL_MEMBER_SIGNUP_CERT_VALID = URL_BASE + "/signup/certification/valid";
    public static final String URL_MEMBER_SIGNUP_CERT_RESEND = URL_BASE + "/signup/certification/resend";

    public static final String URL_STORES_INFO = URL_BASE + "/stores/{storeID}";
    /**
     * Carries a fixed query string after the {userID} path token.
     */
    public static final String URL_STORES_INSTA = URL_BASE + "/{userID}/?__a=1";
    public static final String URL_STORES_RECOMMEND = URL_BASE + "/stores/{storeID}/recommend/products";
    public static final String URL_STORES_CATEGORIES = URL_BASE + "/stores/{storeID}/categories";
    public static final String URL_STORES_CATEGORIES_PRODUCTS = URL_BASE + "/stores/{storeID}/categories/{categoryID}/products";
    public static final String URL_STORES_ORDER = URL_BASE + "/stores/{storeID}/orders";
    public static final String URL_SECTOR_LIST = URL_BASE + "/sectors/{sectorID}/stores";
    public static final String URL_STORES_ORDER_VALID = URL_BASE + "/stores/{storeID}/orders/{orderNo}/valid";
    public static final String URL_STORES_LIST = URL_BASE + "/stores";
    public static final String URL_STORES_MAP_LIST = URL_BASE + "/stores/map";
    public static final String URL_STORES_RECENT = URL_BASE + "/my/stores/{storeID}/orders";
    public static final String URL_STORES_LIKE = URL_BASE + "/stores/{storeID}/like";
    public static final String ACTION_STORE_LIKE = "LIKE";
    public static final String ACTION_STORE_ORDER = "ORDER";
    /**
     * There is no slash between URL_BASE and {path}, so the substituted path must supply its own
     * leading and trailing slashes. For example, path "/stores/7/" gives
     * "{host}/stores/7/products".
     */
    public static final String URL_STORES_PASS_CATEGORIES = URL_BASE + "{path}products";
    public static final String URL_STORES_PASS_CATEGORIES_PRODUCTS = URL_BASE + "{path}categories/{categoryID}/products";
    public static final String URL_STORES_PASS_ORDER = URL_BASE + "{path}orders";

    public static final String URL_BOOKMARK_LIST = URL_BASE + "/my/favorite-deals";
    public static final String URL_DEAL_LIST = URL_BASE + "/deals";
    public static final String URL_DEAL_OPTION = URL_BASE + "/deals/{dealID}";
    public static final String URL_DISLIKE = URL_BASE + "/deals/{dealID}/dislike";
    public static final String URL_AROUND_DEAL_LIST = URL_BASE + "/around/deals";
    public static final String URL_PREFERENCES_HELP = URL_BASE + "/help";
    /**
     * Ends with a slash, so whatever is appended becomes the next path segment.
     */
    public static final String URL_NOTICE_INFO = URL_BASE + "/notice/";
    public static final String URL_PREFERENCES_AUTOLOGIN = URL_BASE + "/preferences/autologin";
    public static final String URL_PREFERENCES_PUSH = URL_BASE + "/preferences/push";
    public static final String URL_MEMBER_DORMANCY = URL_BASE + "/member/active";
    public static final String URL_MEMBER_DORMANCY_PASSWORD = URL_BASE + "/changeLaterPassword";
    public static final String URL_SEARCH = URL_BASE + "/search";
    public static final String URL_MY_ORDERS_LIST = URL_BASE + "/my/orders";
    public static final String URL_RECENT_ORDER = URL_BASE + "/my/recent-orders";
    /**
     * The whole path comes from {path}. URL_MY_ORDERS_INFO adds "/{orderNo}" after that same path.
     */
    public static final String URL_MY_ORDERS_LIST_TEST = URL_BASE + "{path}";
    public static final String URL_MY_ORDERS_INFO = URL_BASE + "{path}/{orderNo}";
    /**
     * The trailing slash means any appended value forms its own path segment.
     */
    public static final String URL_MY_ORDERS_CANCEL = URL_BASE + "/my/orders/";
    public static final String URL_MY_ORDERS_CANCEL_LIST = URL_BASE + "/my/orders/";
    public static final String URL_INQUIRY = URL_BASE + "/boards/9dc37b2ae7e6fe6/articles";
    public static final String URL_MY_POINT_EXPIRING = URL_BASE + "/my/point/expiring";
    public static final String URL_MY_POINT_REPORT = URL_BASE + "/my/point";
    public static final String URL_MY_POINT_VOUCHER = URL_BASE + "/my/point/voucher";
    public static final String URL_MY_WALLETS = URL_BASE + "/my/wallets";
    public static final String URL_MY_REGULARPAY = URL_BASE + "/my/pass/{walletCardID}/regularpay";
    public static final String URL_MY_ORDERS_SET_AUTOPAY = URL_BASE + "/my/orders/{orderNo}/autopay";
    public static final String URL_MY_PAYMETHODS_LIST = URL_BASE + "/my/paymethods";
    public static final String URL_MY_PAYMETHODS_REGISTER = URL_BASE + "/my/paymethods";
    public static final String URL_MY_PAYMETHODS_DELETE = URL_BASE + "/my/paymethods/{walletCardID}";

    // intent Action
    public static final String ACTION_OPEN_TUTORIAL = "ACTION_OPEN_TUTORIAL";
    /**
     * Each action string equals its own constant name, so all of them stay distinct from one
     * another.
     */
    public static final String ACTION_OPEN_LOGIN = "ACTION_OPEN_LOGIN";
    public static final String ACTION_OPEN_NOTICE = "ACTION_OPEN_NOTICE";
    public static final String ACTION_OPEN_JOIN = "ACTION_OPEN_JOIN";

    public static final String ACTION_OPEN_MENU = "ACTION_OPEN_MENU";
    public static final String ACTION_LOCK_MENU = "ACTION_LOCK_MENU";
    public static final String ACTION_UNLOCK_MENU = "ACTION_UNLOCK_MENU";

    public static final String ACTION_OPEN_HOME = "ACTION_OPEN_HOME";
    public static final String ACTION_OPEN_PROFILE = "ACTION_OPEN_PROFILE";
    public static final String ACTION_OPEN_SETTING = "ACTION_OPEN_SETTING";

    public static final String ACTION_OPEN_POINT = "ACTION_OPEN_POINT";
    public static final String ACTION_OPEN_REPORT = "ACTION_OPEN_REPORT";
    public static final String ACTION_OPEN_REPORT_FREEPASS = "ACTION_OPEN_REPORT_FREEPASS";

    public static final String ACTION_OPEN_PASSADD = "ACTION_OPEN_PASSADD";
    public static final String ACTION_OPEN_FREEPASS = "ACTION_OPEN_FREEPASS";

    public static final String ACTION_OPEN_EVENT = "ACTION_OPEN_EVENT";

    public static final String ACTION_CLOSE_MENU = "ACTION_CLOSE_MENU";

    public static final String ACTION_OPEN_CARD = "ACTION_OPEN_CARD";
    // intent 이벤트
    public static final String EVENT_LOGIN_EXPIRE = "EXPIRE";
    public static final String EVENT_LOGIN_LOGOUT = "LOGOUT";


    /**
     * Each permission request has a distinct code from 16 to 19, so a permission result can be
     * matched to the request that produced it.
     */
    public static final int PERMISSION_PHOTO_REQUEST_CODE = 16;
    public static final int PERMISSION_LOCATION_REQUEST_CODE = 17;
    public static final int PERMISSION_BLUETOOTH_REQUEST_CODE = 18;
    public static final int PERMISSION_NOTIFICATION_REQUEST_CODE = 19;

    /**
     * The array is public and non-final, so both the field and its entries can be changed at run
     * time.
     */
    public static String[] SKIP_CAMERA = {
            "SHV-E330K"
    };

    /**
     * Picks the test hosts when dev is true and the live hosts otherwise. A repeated call
     * overwrites both fields, so the last call wins.
     */
    public static void buildType (boolean dev) {
        if(dev) {
            URL_WMPO_HOST = "https://test-api.shop-app.example";
            URL_CUPPING_HOST = "https://test-api.coffee-app.example";
        } else {
            URL_WMPO_HOST = "https://api.shop-app.example";
            URL_CUPPING_HOST = "https://api.coffee-app.example";
        }
    }
}

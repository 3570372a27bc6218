/*
 * Holds the server hosts and the relative endpoint paths used by the app's HTTP clients. The
 * selector CURRENT_SERVER decides whether the live or the test host is returned for each of three
 * services: ticket, delivery and storage. The set*Host methods overwrite whichever field that
 * selector points at. All state sits in the companion, so it is shared process-wide, and the
 * @JvmStatic members can be called from Java as static methods.
 */
package com.renrito.cupping.config

class ServerConfig {
    companion object {
        /**
         * Dev - 개발서버용, TRUE
         * PRD - 운영서버용, FALSE
         */
        private var CURRENT_SERVER = 0 // 0 - live hosts, 1 and others - test hosts

        /**
         * Computed once from CURRENT_SERVER when the companion initializes, so a value of 0 makes
         * it false. Within this class only setDevServer changes it afterwards, and that change
         * does not affect which host the getters return.
         */
        private var devServer = 0 != CURRENT_SERVER

        /**
         * Each service has a live and a test host. All six are vars so the set*Host methods can
         * replace them at run time.
         */
        private var ticketHost = "https://api.shop.example"
        private var testTicketHost = "https://test-api.shop.example"
        private var deliveryHost = "https://api.delivery.example"
        private var testDeliveryHost = "https://test-api.delivery.example"
        private var storageHost = "https://api-storage.shop.example"
        private var testStorageHost = "https://test-api-storage.shop.example"

        /**
         * Selects by CURRENT_SERVER: 0 gives the live host, and 1 or any other value gives the
         * test host. For example, with CURRENT_SERVER = 0 this returns ticketHost, or whatever
         * setTicketHost last stored there.
         */
        @JvmStatic
        fun getTicketHost() =
            when (CURRENT_SERVER) {
                0 -> ticketHost
                1 -> testTicketHost
                else -> testTicketHost
            }

        /**
         * Uses the same selection rule as getTicketHost, applied to the delivery hosts.
         */
        @JvmStatic
        fun getDeliveryHost() =
            when (CURRENT_SERVER) {
                0 -> deliveryHost
                1 -> testDeliveryHost
                else -> testDeliveryHost
            }

        /**
         * Uses the same selection rule as getTicketHost, applied to the storage hosts.
         */
        @JvmStatic
        fun getStorageHost() =
            when (CURRENT_SERVER) {
                0 -> storageHost
                1 -> testStorageHost
                else -> testStorageHost
            }

        /**
         * Returns only the flag; after initialization it is independent of CURRENT_SERVER and of
         * the host getters.
         */
        @JvmStatic
        fun isDevServer() = devServer

        @JvmStatic
        fun setDevServer(value: Boolean) {
            devServer = value
        }

        /**
         * A null or empty host is ignored and the current value kept. When CURRENT_SERVER is 1 the
         * test field is replaced; for any other value the live field is replaced.
         */
        fun setTicketHost(host: String?) {
            host?.takeIf { it.isNotEmpty() }?.let {
                if (CURRENT_SERVER == 1) {
                    if (it != testTicketHost) {
                        testTicketHost = host
                    }
                } else {
                    if (it != ticketHost) {
                        ticketHost = host
                    }
                }
            }
        }

        /**
         * Applies the same null/empty guard and selector rule as setTicketHost, for the delivery
         * hosts.
         */
        fun setDeliveryHost(host: String?) {
            host?.takeIf { it.isNotEmpty() }?.let {
                if (CURRENT_SERVER == 1) {
                    if (it != testDeliveryHost) {
                        testDeliveryHost = host
                    }
                } else {
                    if (it != deliveryHost) {
                        deliveryHost = host
                    }
                }
            }
        }

        /**
         * Applies the same null/empty guard and selector rule as setTicketHost, for the storage
         * hosts.
         */
        fun setStorageHost(host: String?) {
            host?.takeIf { it.isNotEmpty() }?.let {
                if (CURRENT_SERVER == 1) {
                    if (it != testStorageHost) {
                        testStorageHost = host
                    }
                } else {
                    if (it != storageHost) {
                        storageHost = host
                    }
                }
            }
        }


        const val INIT = "/init"
        const val HOME = "/home"
        const val MY_PAGE = "/mypage"
        const val ALARM = "/gate/alarm"
        const val GATE = "/gate"
        const val APP_REBASE = "/app-rebase"
        const val URL_BRAND = "/brands/{brandID}/stores"
        const val URL_LOGIN = "/signin"
        const val URL_LOGOUT = "/signout"
        const val URL_JOIN = "/signup"
        const val URL_PAYMETHOD = "/my/paymethods"
        const val URL_REMOVE_PAYMETHOD = "/my/paymethods/{walletCardID}"
        const val URL_ADDRESS = "/address"
        const val URL_FRANCHISE = "/brands/{brandID}/home"
        const val URL_ME = "/me"
        const val URL_CURRENT_PW_VALIDATION = "/my/password-confirm"

        // Ticket
        const val TICKET_HOME = "/home"
        const val URL_FAVORITE_LIST = "/my/favorite-deals"
        const val URL_FAVORITE_LIKE = "/deals/{dealID}/like"
        const val URL_FAVORITE_DISLIKE = "/deals/{dealID}/dislike"
        /**
         * This holds the same string as URL_STORE_LIKED_LIST and REMOVE_FAVORITE_STORES. A request
         * built from any of them differs only by the HTTP method and host of the call that uses
         * it.
         */
        const val CONVERT_FAVORITE_TO_FREQUENTER = "/my/favorite-stores"
        const val TICKET_DEALS = "/deals"
        const val TICKET_AROUND_DEALS = "/around/deals"
        const val URL_DEAL_OPTION = "/deals/{dealID}"

        // Delivery
        const val URL_DELIVERY_HOME = "/home"
        const val URL_STORES = "/stores"
        const val URL_STORE_LIKED_LIST = "/my/favorite-stores"
        const val URL_STORE_LIKE = "/stores/{storeID}/like"
        const val REMOVE_FAVORITE_STORES = "/my/favorite-stores"
        /**
         * StoreProductApi.getProducts uses this, with {storeID} filled from its storeNo argument.
         */
        const val URL_STORE_PRODUCTS = "/stores/{storeID}/products"
        /**
         * Holds the same string as DELIVERY_STORE_PRODUCT_OPTIONS;
         * StoreProductApi.getProductsOptions uses this one.
         */
        const val URL_STORE_PRODUCTS_OPTIONS = "/stores/{storeID}/products/{productID}/options"
        const val URL_STORE_DETAIL = "/stores/{storeID}"
        const val URL_ORDER = "/stores/{storeID}/orders"
        const val URL_ORDER_VALID = "/stores/{storeID}/orders/{orderNo}/valid"
        const val URL_MY_WALLETS = "/my/wallets"
        const val SEARCH = "/search"

        // Store
        const val URL_RE_ORDER = "/my/reorder/{orderNo}"

        // Other
        const val REVIEW_IMAGE_UPLOAD = "/file/upload"
        /**
         * ReviewApi.postReview fills {orderNo} from its argument. The image upload path above
         * serves ReviewApi.postImageUpload.
         */
        const val REVIEW_WRITE = "/my/orders/{orderNo}/review"
        const val FULL_EVENTS = "/events/banners"
        const val NOTICES = "/notices"
        const val INQUIRY = "/boards/9dc37b2ae7e6fe6/articles"
        const val MY_COUPON = "/my/coupons"
        const val POINT_HISTORY = "/my/point"
        const val HISTORY_TICKET = "/my/orders"
        const val NOTIFICATION_CENTER = "/my/notices"
        const val USE_TICKET = "/stores/{storeID}/using"
        const val USABLE_COUPON = "/my/usable-coupons"
        const val MY_TICKET = "/my/deals"
        /**
         * PushSettingApi uses PUSH_SETTING for both its POST and its PUT. This constant is a
         * different path without the /my prefix.
         */
        const val URL_PUSH_SETTING = "/preferences/push"
        const val PUSH_SETTING = "/my/preferences/push"

        const val URL_REVIEW = "/boards/{boardKey}/articles"
        const val POINT_WILL_EXPIRE = "/my/point/expiring"

        const val DELIVERY_BRAND_LIST = "/brands"
        const val DELIVERY_BRAND_STORE_LIST = "/brands/{brandID}/stores"
        const val DELIVERY_STORE_LIST = "/categories/{categoryID}/stores"
        const val DELIVERY_STORE_PRODUCT_OPTIONS = "/stores/{storeID}/products/{productID}/options"
        const val DELIVERY_STORE_RELEASABLE_COUPONS = "/stores/{storeID}/coupons"
        const val DELIVERY_STORE_COUPON_ALL_DOWNLOAD = "/my/get/stores/{storeID}/coupons"
        /**
         * The {key} segment picks one coupon, while DELIVERY_STORE_COUPON_ALL_DOWNLOAD uses the
         * same path without it.
         */
        const val DELIVERY_STORE_COUPON_DOWNLOAD = "/my/get/stores/{storeID}/coupons/{key}"
        const val DELIVERY_SEARCH = "/search"

        const val FRANCHISE_HOME_RELEASABLE_COUPONS = "/brands/{brandID}/coupons"
        const val FRANCHISE_HOME_COUPON_ALL_DOWNLOAD = "/my/get/brands/{brandID}/coupons"
        const val FRANCHISE_HOME_COUPON_DOWNLOAD = "/my/get/brands/{brandID}/coupons/{key}"
        const val FRANCHISE_HOME_LIKE = "/brands/{brandID}/like"
        const val FRANCHISE_HOME_ENTER_STORE = "/brands/{brandID}/open-request"
        const val FRANCHISE_FAVORITE = "/my/favorite-brands"
        const val FRANCHISE_NOTICES_LIST = "/brands/{brandID}/notices"
        const val EXHIBIT = "/exhibitions/{exhibitionID}"
    }
}

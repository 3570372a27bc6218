/*
 * Holds keys shared across delivery screens: five action names for opening them, intent extra keys
 * for coupon selection and amounts, and mutable static state.
 */
package com.renrito.cupping.core.delivery;

public class DeliveryConstants {

    public static final String ACTION_OPEN_DELIVERY_MAIN ="ACTION_OPEN_DELIVERY_MAIN";
    public static final String ACTION_OPEN_DELIVERY_CART ="ACTION_OPEN_DELIVERY_CART";
    public static final String ACTION_OPEN_DELIVERY_HISTORY ="ACTION_OPEN_DELIVERY_HISTORY";
    public static final String ACTION_OPEN_DELIVERY_PICKUP ="ACTION_OPEN_DELIVERY_PICKUP";
    public static final String ACTION_OPEN_DELIVERY_SEARCH ="ACTION_OPEN_DELIVERY_SEARCH";

    public static final String INTENT_KEY_PREV_SELECTED_ID_FOR_COUPON = "previousSelectedIDForCoupon";
    public static final String INTENT_KEY_COUPON_SELECTED_ID = "couponCurrentSelectedID";
    public static final String INTENT_KEY_DELIVERY_FEE_FOR_COUPON = "deliveryFeeForCoupon";
    public static final String INTENT_KEY_DELIVERY_TYPE_FOR_COUPON = "deliveryTypeForCoupon";
    public static final String INTENT_KEY_SELECTED_STORE_ID_FOR_COUPON = "SelectedStoreIDForCoupon";
    public static final String INTENT_KET_TOTAL_AMOUNT_FOR_COUPON = "totalAmountForCoupon";
    public static final String INTENT_KEY_COUPON_DISCOUNTED_AMOUNT_FOR_TOTAL = "couponDiscountedAmountForTotal";
    public static final String INTENT_KEY_COUPON_DISCOUNTED_AMOUNT_FOR_DELIVERY_FEE = "couponDiscountedAmountForDeliveryFee";


    /**
     * These mutable statics start false and live as long as the process, so any class can set or
     * read them, and a process restart resets them.
     */
    public static boolean CART_INIT = false;
    public static boolean CHANGE_LOCATION = false;

    /**
     * Starts as an empty string until some code assigns a value.
     */
    public static String TEMP_USER_PHONE = "";

}

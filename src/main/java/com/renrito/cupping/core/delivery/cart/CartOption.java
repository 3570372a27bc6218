/*
 * One chosen option of a cart line, saved separately and joined to its CartItem through cartID.
 */
package com.renrito.cupping.core.delivery.cart;

// 장바구니 옵션
public class CartOption {
    public long cartID;
    public int optionID;
    public String optionName;
    public String alias;
    public String title;
    public int type;
    public String currency;
    public int originPrice;
    public int price;
    public int isPromotion;
    public int maxCount;
}

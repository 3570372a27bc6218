/*
 * One cart line, stored as a JSON element by CartStorage. It keeps a copy of the store's delivery,
 * pickup, fee and discount settings taken when the item was added, plus the product and its
 * orderCount. Its options are kept separately as CartOption entries that share its cartID.
 */
package com.renrito.cupping.core.delivery.cart;

import com.renrito.cupping.core.delivery.model.StoreInfo;

import java.util.ArrayList;

// 장바구니 상품
public class CartItem {
    public long cartID;
    public int storeID;
    public String storeName;
    public String zipcode;
    public int minDeliveryPrice;
    public int maxDeliveryCount;
    public String payType;

    public ArrayList<StoreInfo.PayTool> payTools;
    public ArrayList<StoreInfo.Category> categories;

    public int isDelivery;
    public int isPickup;
    public int standardDeliveryFee;
    public int deliveryFee;
    public int deliveryPayType;
    public int freeDeliveryPrice;
    public int pickupSaleType;
    public int pickupSaleValue;
    public int pickupSaleMinPrice;
    public int deliverySaleType;
    public int deliverySaleValue;
    public int deliverySaleMinPrice;
    public String imageUrl;
    public int pointRatio;
    public double lat;
    public double lon;

    public int productID;
    public String productName;
    public int alcohol;
    public int orderCount;


}

/*
 * Gson model for a cart's delivery fee, which stays 0 when the JSON lacks it.
 */
package com.renrito.cupping.core.delivery.model;

public class CartDelivery {
    @com.google.gson.annotations.SerializedName("deliveryFee")
    public int deliveryFee = 0;
}

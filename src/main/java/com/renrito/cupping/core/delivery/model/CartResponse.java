/*
 * Gson model mapping the JSON key "store" to resCartStore, which is null when absent.
 */
package com.renrito.cupping.core.delivery.model;

public class CartResponse {
    @com.google.gson.annotations.SerializedName("store")
    public CartDelivery resCartStore = null;
}

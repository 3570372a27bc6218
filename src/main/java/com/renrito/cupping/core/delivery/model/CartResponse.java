package com.renrito.cupping.core.delivery.model;

/**
 * Holds one store block; the field starts null, so callers must check before reading deliveryFee.
 */
public class CartResponse {
    @e.b.c.x.c_2("store")
    public CartDelivery resCartStore = null;
}

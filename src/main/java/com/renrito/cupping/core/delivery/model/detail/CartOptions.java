/*
 * Bundles one cart item with a list of cart options, both null until assigned.
 */
package com.renrito.cupping.core.delivery.model.detail;

import com.renrito.cupping.core.delivery.cart.CartItem;
import com.renrito.cupping.core.delivery.cart.CartOption;

import java.util.ArrayList;

public class CartOptions {
    public ArrayList<CartOption> options;
    public CartItem cartData;
}

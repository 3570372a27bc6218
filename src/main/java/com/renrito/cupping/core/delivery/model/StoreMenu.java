/*
 * Pairs a store's details with its list of products and is the body type returned by
 * HistoryDetailApi.
 */
package com.renrito.cupping.core.delivery.model;

import com.renrito.cupping.core.delivery.model.detail.Product;

import java.util.ArrayList;

public class StoreMenu {
    public StoreInfo store;
    public ArrayList<Product> products;
}

/*
 * Holds a store's menu as parsed from a response: origin text and link, legal notices, one
 * recommended category and a list of categories, each with its own products.
 */
package com.renrito.cupping.core.delivery.model;

import com.renrito.cupping.core.delivery.model.detail.Product;
import com.renrito.cupping.network.response.ResLegalNotices;

import java.util.ArrayList;

public class MenuResponse {
    public String origin;
    public String originUrl;
    public ArrayList<ResLegalNotices> legalNotices;
    public MenuCategory recommend;
    public ArrayList<MenuCategory> products;

    /**
     * One menu section, whose products list holds the items shown under categoryName.
     */
    public static class MenuCategory {
        public int categoryID;
        public String categoryName;
        public String description;
        public int represent;
        public int categoryFold;

        public ArrayList<Product> products;
    }
}

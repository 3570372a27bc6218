// Stand-in for Google Analytics (play-services-analytics-impl, not served): only the members the app calls. Records nothing.
package com.google.android.gms.analytics.ecommerce;

public class ProductAction {
    public ProductAction(String action) {
    }

    public ProductAction setTransactionId(String value) {
        return this;
    }

    public ProductAction setTransactionAffiliation(String value) {
        return this;
    }

    public ProductAction setTransactionCouponCode(String value) {
        return this;
    }

    public ProductAction setTransactionRevenue(double value) {
        return this;
    }

    public ProductAction setTransactionTax(double value) {
        return this;
    }

    public ProductAction setTransactionShipping(double value) {
        return this;
    }
}

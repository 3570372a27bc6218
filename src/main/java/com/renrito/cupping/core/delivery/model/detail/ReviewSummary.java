/*
 * Serializable review summary for a store: average point, review count, a link and a key.
 */
package com.renrito.cupping.core.delivery.model.detail;

import java.io.Serializable;

public class ReviewSummary implements Serializable {
    public double point;
    public int count;
    public String link;
    public String key;
}

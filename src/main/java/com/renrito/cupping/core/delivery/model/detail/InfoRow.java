/*
 * Serializable title/value pair that StoreInfo uses for company and detail rows.
 */
package com.renrito.cupping.core.delivery.model.detail;

import java.io.Serializable;

public class InfoRow implements Serializable {
    public String title;
    public String value;
}

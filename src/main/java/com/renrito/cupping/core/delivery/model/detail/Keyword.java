/*
 * Serializable keyword entry with a type and a color string, held in a store's keyword list.
 */
package com.renrito.cupping.core.delivery.model.detail;

import java.io.Serializable;

public class Keyword implements Serializable {
    public int type;
    public String color;
    public String keyword;
}

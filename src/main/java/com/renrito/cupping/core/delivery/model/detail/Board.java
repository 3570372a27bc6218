/*
 * Summary of one board: owner company, type, key, name, average score and article count.
 */
package com.renrito.cupping.core.delivery.model.detail;

public class Board {
    public int companyID;
    public int type;
    public double scoreAverage;
    public String key;
    public String name;
    public int articleCount;
}

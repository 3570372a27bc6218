/*
 * Describes one option group of a product: a title and alias, its options, each with KRW and CUP
 * prices, sold-out and promotion data, and counters for selection.
 */
package com.renrito.cupping.core.delivery.model.detail;

import java.util.ArrayList;

public class OptionGroup {
    public String title;
    public String alias;
    public ArrayList<Option> children;
    /**
     * type is a boxed Integer, so it is null when absent, unlike the int fields, which default to
     * 0.
     */
    public Integer type;

    public int limitChildren;
    /**
     * selectedCount starts at 0 and is not derived from the options' isSelected flags, so code
     * that changes a selection must update it too.
     */
    public int selectedCount = 0;

    public static class Option {
        public OptionPrices prices;
        public String name;
        public int optionID;
        public int isSoldout;
        public boolean isSelected;
        public OptionPromotion promotion;
    }

    public static class OptionPromotion {
        public int isPromotion;
        public int maxCount;
    }

    public static class OptionPrices {
        public OptionPrice KRW;
        public OptionPrice CUP;
    }

    public static class OptionPrice {
        public int originPrice;
        public int price;
        public String currency;
    }
}

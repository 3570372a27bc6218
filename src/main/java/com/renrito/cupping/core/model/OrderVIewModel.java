/*
 * Plain holder for an order's title, number and store name, a boxed total amount, and two ints,
 * isReception and isFirst.
 */
package com.renrito.cupping.core.model;

public class OrderVIewModel extends BaseModel {

    public DataObject data;

    public class DataObject{
        public String orderTitle;
        public String orderNo;
        public String storeName;
        public Integer totalAmount;
        public int isReception;
        public int isFirst;
    }

}

/*
 * Plain holder for an order number and a store ID, both strings.
 */
package com.renrito.cupping.core.model;

public class OrderNoModel extends BaseModel {

    public DataObject data;

    public class DataObject{
        public String orderNo;
        public String storeID;

    }

}

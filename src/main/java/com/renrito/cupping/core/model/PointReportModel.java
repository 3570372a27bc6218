/*
 * Plain holder for a search block and a list of point history entries. The search block's
 * executeType list pairs titles with int values. Each entry holds text fields, an order number,
 * and a long amount with its unit.
 */
package com.renrito.cupping.core.model;

import java.util.ArrayList;

public class PointReportModel extends BaseModel {

    /**
     * Created eagerly, so data is non-null on a new instance, though its search and point fields
     * start null.
     */
    public DataObject data = new DataObject();

    public class DataObject{
        public SearchObject search;
        public ArrayList<PointReportObject> point;

    }

    public class SearchObject{
        public String description;
        public ArrayList<SpinDTO> executeType;

        public class SpinDTO {
            public String title;
            public int value;
        }

    }

    public class PointReportObject{
        public String title;
        public String pointTitleText;
        public String orderNo;
        public long amount;
        public String amountUnit;
        public String statusText;
        public String executeDate;
        public String expireDate;
        public String detailUrl;
    }

}

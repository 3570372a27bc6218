/*
 * Plain holder for one store: a boxed ID, name, address and image URLs. It also holds a notice
 * subject and colored keywords. Latitude and longitude are strings, and there are opening entries
 * plus a banner whose width and height are strings.
 */
package com.renrito.cupping.core.model;

import java.util.ArrayList;

public class StoreInfoModel extends BaseModel {

    public DataObject data;

    public class DataObject{
        public Integer ID;
        public String isActive;
        public String name;
        public String address;
        public ArrayList<String> images;
        public NoticeObject notice;
        public ArrayList<KeywordObject> keywords;
        public String lat;
        public String lon;
        /**
         * Starts as null, not an empty list, until something assigns it.
         */
        public ArrayList<OpenObject> open = null;
        public BannerObject banner;

        public class BannerObject{
            public String imageUrl;
            public String width;
            public String height;

        }

        public class KeywordObject{
            public String keyword;
            public String color;
        }

        public class OpenObject{
            public String value;
        }

        public class NoticeObject{
            public String subject;
        }

    }

}

/*
 * Plain data holder: an int isValidAccess value and a secureCode block that holds one image URL.
 */
package com.renrito.cupping.core.model;

public class LoginInitModel extends BaseModel {

    public DataObject data;

    public class DataObject{

        public int isValidAccess;

        public SecureCode secureCode;

        public class SecureCode {
            public String imageUrl;
        }

    }

}

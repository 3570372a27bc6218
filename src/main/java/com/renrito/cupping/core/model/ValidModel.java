/*
 * Plain holder that pairs a member record with a token string and a boxed isConfirm flag.
 */
package com.renrito.cupping.core.model;

import com.renrito.cupping.network.response.MemberInfo;

public class ValidModel extends BaseModel {

    public DataObject data;

    public class DataObject{
        public MemberInfo member;
        public String token;
        public Boolean isConfirm;

    }

}

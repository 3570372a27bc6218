/*
 * Holds the two public fields every subclass inherits: a result block with a code, action and
 * message, and a paging block with page, limit and total count.
 */
package com.renrito.cupping.core.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public ResultObject result;

    public PagingObject paging;

    public class ResultObject implements Serializable {

        public Integer code;
        public String action;
        public String message;

    }

    public class PagingObject implements Serializable {

        public Integer page;
        public Integer limit;
        public Integer totalCount;

    }

}

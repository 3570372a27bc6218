/*
 * Holds a list of entries, each with a tag, an int ID, a subject, images, a URL and a createdText
 * string.
 */
package com.renrito.cupping.core.model;

import com.renrito.cupping.core.model.object.ImageObject;

import java.util.ArrayList;

public class NoticeListModel extends BaseModel {

    public ArrayList<DataObject> data;

    public class DataObject{
        public String tag;
        public int ID;
        public String subject;
        public ArrayList<ImageObject> images;
        public String url;
        public String createdText;

    }

}

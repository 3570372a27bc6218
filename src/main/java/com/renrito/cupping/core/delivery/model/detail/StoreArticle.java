/*
 * One article posted on a store board, with author and order fields, a score, string timestamps,
 * and lists of attached images and comments.
 */
package com.renrito.cupping.core.delivery.model.detail;

import java.util.ArrayList;

public class StoreArticle {
    public int articleID;
    public int companyID;
    /**
     * isDisplay and commentCount are strings, not booleans or ints, so they must be compared and
     * parsed as text.
     */
    public String isDisplay;
    public String memberID;
    public String loginID;
    public String memberName;
    public String memberEmail;
    public String orderNo;
    public String paymentDate;
    public String subject;
    public String header;
    public String content;
    public double score;
    public String lastModified;
    public String created;
    public String product;
    public String subjectTitle;
    public String subjectImageUrl;
    public int dealID;
    public int storeID;
    public String commentCount;

    public ArrayList<ArticleImage> images;
    public ArrayList<ArticleComment> comments;
    /**
     * nodata is a plain boolean on the article and stays false unless the response sets it.
     */
    public boolean nodata;

    public static class ArticleImage {
        public int imageID;
        public String imageUrl;
    }

    /**
     * Each comment keeps its ids, timestamps and its own isDisplay value as strings.
     */
    public static class ArticleComment {
        public String commentID;
        public String memberID;
        public String memberName;
        public String memberEmail;
        public String content;
        public String created;
        public String lastModified;
        public String isDisplay;
    }
}

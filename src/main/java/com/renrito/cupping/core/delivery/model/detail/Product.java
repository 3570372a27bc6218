package com.renrito.cupping.core.delivery.model.detail;

import java.util.ArrayList;

public class Product {

    public int productID; //메뉴 아이디
    public int orderCount;
    public String promotionText;
    public String name; //메뉴이름
    public String productDescription; //설명
    public int recommend; //추천
    public int isSoldout; //품절 여부
    public int alcohol; //알콜 여부
    public int orderQty; //주문수량
    public String imageUrl; //썸네일

    public ArrayList<OptionGroup> options;
    public int divider;

    /**
     * options starts as an empty list so an unfilled product has zero groups instead of null;
     * divider defaults to 8.
     */
    public Product() {
        options = new ArrayList<>();
        divider = 8;
    }
}

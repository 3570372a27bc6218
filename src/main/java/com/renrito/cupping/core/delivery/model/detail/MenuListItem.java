/*
 * One row of a flattened menu list, which can carry a category, a product, the whole menu response
 * and a list of child rows in invisibleChildren.
 */
package com.renrito.cupping.core.delivery.model.detail;

import com.renrito.cupping.core.delivery.model.MenuResponse;

import java.util.List;

public class MenuListItem {
    public int type;
    public int viewType;
    public int tabPostion;
    public MenuResponse.MenuCategory categoryData;
    public Product menuData;

    public MenuResponse resProducts;
    public List<MenuListItem> invisibleChildren;
}

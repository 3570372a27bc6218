/*
 * Plain holder for one option entry: product id, depth, name and sold-out flag, plus child and
 * option lists typed by DealOptionModel's nested classes.
 */
package com.renrito.cupping.core.model.object;

import com.renrito.cupping.core.model.DealOptionModel;

import java.util.ArrayList;

public class OrderOptionObject {
    public int productID;
    public int depth;
    public String name;
    public boolean isSoldout;
    public ArrayList<DealOptionModel.DataObject.ProductsObject.ChildrenObject> childrens;
    public ArrayList<DealOptionModel.DataObject.ProductsObject.ChildrenObject.OptionObject> options;
}

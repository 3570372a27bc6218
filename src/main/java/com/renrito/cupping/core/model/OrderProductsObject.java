/*
 * An ordered product line that can be passed through Android Parcels and compared for equality. It
 * holds product fields, a quantity, an int total and a list of chosen options. Two lines are equal
 * when they share a productID and their option lists match element by element, in order. Each
 * element match is decided by OptionsObject.equals. Parceling writes and reads the fields in one
 * fixed order, and the inherited result and paging fields are not written.
 */
package com.renrito.cupping.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderProductsObject extends BaseModel implements Parcelable {

    public int productID;
    public String currency;
    public String originPrice;
    public String price;
    public int qty;
    public String name;
    public int totalPrice;
    /**
     * Starts as an empty list so the Parcel constructor can fill it in place with readTypedList,
     * and so equals can call options.equals on this side.
     */
    public ArrayList<OptionsObject> options = new ArrayList<OptionsObject>();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The constructor below must read in this exact order: productID, currency, originPrice,
     * price, qty, name, totalPrice, then options.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.productID);
        dest.writeString(this.currency);
        dest.writeString(this.originPrice);
        dest.writeString(this.price);
        dest.writeInt(this.qty);
        dest.writeString(this.name);
        dest.writeInt(this.totalPrice);
        dest.writeTypedList(this.options);
    }

    public OrderProductsObject() {
    }

    private OrderProductsObject(Parcel in) {
        this.productID = in.readInt();
        this.currency = in.readString();
        this.originPrice = in.readString();
        this.price = in.readString();
        this.qty = in.readInt();
        this.name = in.readString();
        this.totalPrice = in.readInt();
        // readTypedList fills the list made by the field initializer, which runs before this body,
        // so the list is non-null here.
        in.readTypedList(this.options, OptionsObject.CREATOR);
    }

    public static final Parcelable.Creator<OrderProductsObject> CREATOR = new Parcelable.Creator<OrderProductsObject>() {
        @Override
        public OrderProductsObject createFromParcel(Parcel source) {
            return new OrderProductsObject(source);
        }

        @Override
        public OrderProductsObject[] newArray(int size) {
            return new OrderProductsObject[size];
        }
    };

    /**
     * One chosen option with an ID, text fields for name, currency and prices, an int qty and a
     * qtyText string.
     */
    public static class OptionsObject implements Parcelable {

        public int Id;
        public String name;
        public String currency;
        public String originPrice;
        public String price;
        public int qty;
        public String qtyText;

        public OptionsObject() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null)
                return false;
            if (!(obj instanceof OptionsObject))
                return false;
            OptionsObject detail = (OptionsObject) obj;
            if (this.Id == detail.Id) {
                // name, currency and prices are not compared. qtyText counts only when this side
                // has one, so Id 5 and qty 2 with a null qtyText here matches any object with Id 5
                // and qty 2, whatever its text.
                if ((this.qty == detail.qty) && (this.qtyText != null ? (this.qtyText.equals(detail.qtyText)) : true)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is Id, name, currency, originPrice, price, qty, qtyText, and the Parcel
            // constructor reads them back in this order.
            dest.writeInt(this.Id);
            dest.writeString(this.name);
            dest.writeString(this.currency);
            dest.writeString(this.originPrice);
            dest.writeString(this.price);
            dest.writeInt(this.qty);
            dest.writeString(this.qtyText);
        }

        OptionsObject(Parcel in) {
            this.Id = in.readInt();
            this.name = in.readString();
            this.currency = in.readString();
            this.originPrice = in.readString();
            this.price = in.readString();
            this.qty = in.readInt();
            this.qtyText = in.readString();
        }

        public static final Parcelable.Creator<OptionsObject> CREATOR = new Parcelable.Creator<OptionsObject>() {
            @Override
            public OptionsObject createFromParcel(Parcel source) {
                return new OptionsObject(source);
            }

            @Override
            public OptionsObject[] newArray(int size) {
                return new OptionsObject[size];
            }
        };
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (!(obj instanceof OrderProductsObject))
            return false;
        OrderProductsObject order = (OrderProductsObject) obj;

        if (this.productID == order.productID) {
            // ArrayList.equals checks size, then compares elements pairwise in order with
            // OptionsObject.equals, so the same options in a different order make two lines
            // unequal; qty, price and name of the line itself are not compared.
            return this.options.equals(order.options);
        }

        return false;
    }
}

/*
 * Carries a list of order summary entries and lets it travel through Android Parcels. Each entry
 * holds a title, product text, image URL, link URL and order-time text. The model parcels only its
 * data object, the data object parcels its orders list, and each entry writes its five strings.
 * Each reader consumes values in the order its writer produced them. The inherited result and
 * paging fields are not written, so they are null on a rebuilt copy.
 */
package com.renrito.cupping.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderReportModel extends BaseModel implements Parcelable {

    public DataObject data;

    /**
     * Returns 0 because none of these fields hold file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    /**
     * The only constructor is private, so the Parcel path comes through CREATOR; the DataObject
     * class loader lets readParcelable resolve the stored class name.
     */
    private OrderReportModel(Parcel in) {
        this.data = in.readParcelable(DataObject.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderReportModel> CREATOR = new Parcelable.Creator<OrderReportModel>() {
        @Override
        public OrderReportModel createFromParcel(Parcel source) {
            return new OrderReportModel(source);
        }

        @Override
        public OrderReportModel[] newArray(int size) {
            return new OrderReportModel[size];
        }
    };

    /**
     * Wraps the orders list so it can be written as one nested Parcelable.
     */
    public static class DataObject implements Parcelable {

        public ArrayList<OrdersObject> orders;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(orders);
        }

        protected DataObject(Parcel in) {
            // Each element is rebuilt with OrdersObject.CREATOR in the order it was written.
            this.orders = in.createTypedArrayList(OrdersObject.CREATOR);
        }

        public static final Parcelable.Creator<DataObject> CREATOR = new Parcelable.Creator<DataObject>() {
            @Override
            public DataObject createFromParcel(Parcel source) {
                return new DataObject(source);
            }

            @Override
            public DataObject[] newArray(int size) {
                return new DataObject[size];
            }
        };

        /**
         * One order summary line, made of five strings.
         */
        public static class OrdersObject implements Parcelable {

            public String title;
            public String productText;
            public String imageUrl;
            public String url;
            public String orderTimeText;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.productText);
                dest.writeString(this.imageUrl);
                dest.writeString(this.url);
                dest.writeString(this.orderTimeText);
            }

            /**
             * Reads back in the write order; swapping any two reads would put one field's text
             * into another, for example the title into productText.
             */
            OrdersObject(Parcel in) {
                this.title = in.readString();
                this.productText = in.readString();
                this.imageUrl = in.readString();
                this.url = in.readString();
                this.orderTimeText = in.readString();
            }

            public static final Parcelable.Creator<OrdersObject> CREATOR = new Parcelable.Creator<OrdersObject>() {
                @Override
                public OrdersObject createFromParcel(Parcel source) {
                    return new OrdersObject(source);
                }

                @Override
                public OrdersObject[] newArray(int size) {
                    return new OrdersObject[size];
                }
            };
        }
    }
}

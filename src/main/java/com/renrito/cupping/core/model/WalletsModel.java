/*
 * Holds a wallet payload made of a list of cards, a point object and a cash receipt record. The
 * model and its nested types all implement Parcelable. The model writes its data object with
 * writeParcelable and reads it back through DataObject.CREATOR. CashReceipt and CardsObject each
 * write their fields in a fixed order, and their Parcel constructors read back in that same order.
 * The inherited result and paging fields are not written.
 */
package com.renrito.cupping.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrito.cupping.core.model.object.PointObject;

import java.util.ArrayList;

public class WalletsModel extends BaseModel implements Parcelable{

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
     * The only constructor is private, so the Parcel path enters through CREATOR; the DataObject
     * class loader resolves the class name recorded on write.
     */
    private WalletsModel(Parcel in) {
        this.data = in.readParcelable(DataObject.class.getClassLoader());
    }

    /**
     * Entry point the Parcel framework uses to rebuild the model; newArray only allocates an empty
     * array of the requested size.
     */
    public static final Parcelable.Creator<WalletsModel> CREATOR = new Parcelable.Creator<WalletsModel>() {
        @Override
        public WalletsModel createFromParcel(Parcel source) {
            return new WalletsModel(source);
        }

        @Override
        public WalletsModel[] newArray(int size) {
            return new WalletsModel[size];
        }
    };


    public static class DataObject implements Parcelable {

        /**
         * cards, point and cashReceipt all start null on a new instance.
         */
        public ArrayList<CardsObject> cards = null;
        public PointObject point = null;
        public CashReceipt cashReceipt = null;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        protected DataObject(Parcel in) {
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
         * A cash receipt record of two strings, type and number, either of which may be null.
         */
        public static class CashReceipt implements Parcelable {

            public String type;
            public String number;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.type);
                dest.writeString(this.number);
            }

            /**
             * Package-private and reached through CREATOR; it reads type first and then number,
             * matching writeToParcel.
             */
            CashReceipt(Parcel in) {
                this.type = in.readString();
                this.number = in.readString();
            }

            public static final Parcelable.Creator<CashReceipt> CREATOR = new Parcelable.Creator<CashReceipt>() {
                @Override
                public CashReceipt createFromParcel(Parcel source) {
                    return new CashReceipt(source);
                }

                @Override
                public CashReceipt[] newArray(int size) {
                    return new CashReceipt[size];
                }
            };
        }

        /**
         * A wallet card entry with an int ID and three strings; its only constructor reads from a
         * Parcel.
         */
        public static class CardsObject implements Parcelable {

            public int walletCardID;
            public String cardName;
            public String number;
            public String companyCode;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.walletCardID);
                dest.writeString(this.cardName);
                dest.writeString(this.number);
                dest.writeString(this.companyCode);
            }

            /**
             * Mirrors writeToParcel: the int first, then the three strings in the same order, so
             * each value lands back in its own field.
             */
            CardsObject(Parcel in) {
                this.walletCardID = in.readInt();
                this.cardName = in.readString();
                this.number = in.readString();
                this.companyCode = in.readString();
            }

            public static final Parcelable.Creator<CardsObject> CREATOR = new Parcelable.Creator<CardsObject>() {
                @Override
                public CardsObject createFromParcel(Parcel source) {
                    return new CardsObject(source);
                }

                @Override
                public CardsObject[] newArray(int size) {
                    return new CardsObject[size];
                }
            };
        }
    }
}

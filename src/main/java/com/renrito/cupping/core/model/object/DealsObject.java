/*
 * Holds one deal's display, pricing, review and location fields as public members, and lets
 * Android pass it between components as a Parcel. writeToParcel writes the fields in a fixed
 * sequence of ints, strings, doubles and one long. The protected constructor, reached through
 * CREATOR, reads them back in that same sequence. The two lists must stay in lockstep: a Parcel
 * carries no field names, so reordering, adding or removing a field on one side shifts every later
 * read.
 */
package com.renrito.cupping.core.model.object;

import android.os.Parcel;
import android.os.Parcelable;

public class DealsObject implements Parcelable {

    public int ID;
    public int storeID;
    public String name;
    public String image;
    public String link;
    public String url;
    public String tag;
    public String useType;
    public String conditionText;
    public String discountText;
    public double pointRewardRatio;
    public String priceText;
    public String originPriceText;
    public String locationText;
    public double reviewPoint;
    public int reviewCount;
    public double lat;
    public double lon;
    public int isActive;
    public String purchaseText;
    /**
     * Stored as a long, so its write and read must use writeLong and readLong rather than the int
     * methods used elsewhere.
     */
    public long time;

    /**
     * Being protected, it is reached through CREATOR or a subclass outside this package. Each read
     * must match the type and position of its write, or later values are misread. For example,
     * reading lat before reviewCount would take reviewCount's int bytes as part of a double.
     */
    protected DealsObject(Parcel in) {
        ID = in.readInt();
        storeID = in.readInt();
        name = in.readString();
        image = in.readString();
        link = in.readString();
        url = in.readString();
        tag = in.readString();
        useType = in.readString();
        conditionText = in.readString();
        discountText = in.readString();
        pointRewardRatio = in.readDouble();
        priceText = in.readString();
        originPriceText = in.readString();
        locationText = in.readString();
        reviewPoint = in.readDouble();
        reviewCount = in.readInt();
        lat = in.readDouble();
        lon = in.readDouble();
        isActive = in.readInt();
        purchaseText = in.readString();
        time = in.readLong();
    }

    /**
     * Android finds this static field by name when unparcelling. newArray lets it build typed
     * arrays for parcelled lists.
     */
    public static final Creator<DealsObject> CREATOR = new Creator<DealsObject>() {
        @Override
        public DealsObject createFromParcel(Parcel in) {
            return new DealsObject(in);
        }

        @Override
        public DealsObject[] newArray(int size) {
            return new DealsObject[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ID);
        dest.writeInt(storeID);
        dest.writeString(name);
        dest.writeString(image);
        dest.writeString(link);
        dest.writeString(url);
        dest.writeString(tag);
        dest.writeString(useType);
        dest.writeString(conditionText);
        dest.writeString(discountText);
        dest.writeDouble(pointRewardRatio);
        dest.writeString(priceText);
        dest.writeString(originPriceText);
        dest.writeString(locationText);
        dest.writeDouble(reviewPoint);
        dest.writeInt(reviewCount);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeInt(isActive);
        dest.writeString(purchaseText);
        dest.writeLong(time);
    }
}

/*
 * Carries five integer point amounts and makes them Parcelable, so they can travel between Android
 * components. The private Parcel constructor is reached only through CREATOR. It reads the five
 * ints in exactly the order writeToParcel writes them, so any new field needs a matching write and
 * read at the same position.
 */
package com.renrito.cupping.core.model.object;

import android.os.Parcel;
import android.os.Parcelable;

public class PointObject implements Parcelable {
    public int remainAmount;
    public int freeAmount;
    public int paidAmount;
    public int expectationAmount;
    public int accumulationAmount;

    /**
     * Leaves every amount at 0 for callers that fill the public fields directly.
     */
    public PointObject() {

    }

    private PointObject(Parcel in) {
        remainAmount = in.readInt();
        freeAmount = in.readInt();
        paidAmount = in.readInt();
        expectationAmount = in.readInt();
        accumulationAmount = in.readInt();
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(remainAmount);
        parcel.writeInt(freeAmount);
        parcel.writeInt(paidAmount);
        parcel.writeInt(expectationAmount);
        parcel.writeInt(accumulationAmount);
    }

    public static final Creator<PointObject> CREATOR = new Creator<PointObject>() {
        @Override
        public PointObject createFromParcel(Parcel in) {
            return new PointObject(in);
        }

        @Override
        public PointObject[] newArray(int size) {
            return new PointObject[size];
        }
    };
}

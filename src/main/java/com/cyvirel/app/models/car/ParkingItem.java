/*
 * Wraps a ParkingModel with a display label and a selected flag, so a list of parkings can carry
 * selection state and keep it when parcelled.
 */
package com.cyvirel.app.models.car;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkingItem implements Parcelable {

    /**
     * The fields are public and mutable, so callers can change selected directly without going
     * through the getters.
     */
    public ParkingModel parking;
    public String label;
    public boolean selected;

    public ParkingItem(ParkingModel parking, String label, boolean selected) {
        this.parking = parking;
        this.label = label;
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public ParkingModel getParking() {
        return parking;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parking is written as a nested Parcelable and read back with ParkingModel's class
        // loader. The boolean travels as one byte, 1 for true and 0 for false.
        dest.writeParcelable(this.parking, flags);
        dest.writeString(this.label);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    public ParkingItem(Parcel in) {
        this.parking = in.readParcelable(ParkingModel.class.getClassLoader());
        this.label = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<ParkingItem> CREATOR = new Creator<ParkingItem>() {
        @Override
        public ParkingItem createFromParcel(Parcel source) {
            return new ParkingItem(source);
        }

        @Override
        public ParkingItem[] newArray(int size) {
            return new ParkingItem[size];
        }
    };
}

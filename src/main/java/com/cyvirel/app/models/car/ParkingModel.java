/*
 * Holds one parking's ids, category, name, address and reservable flag, read from JSON with short
 * keys. Static helpers copy these fields one by one to and from the parking library's ParkingInfo
 * type, either singly or as lists, so app code and library code can exchange the same data. It is
 * also Parcelable, writing the six fields in a fixed order that the Parcel constructor mirrors.
 */
package com.cyvirel.app.models.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.cyvirel.app.internal.GsonSerialization;

import java.util.ArrayList;
import java.util.List;

import parking.ParkingInfo;

public class ParkingModel implements GsonSerialization, Parcelable {

    @SerializedName("pid")
    private long parkingId;
    @SerializedName("pcid")
    private long categoryId;
    @SerializedName("pcname")
    private String categoryName;
    @SerializedName("pname")
    private String name;
    @SerializedName("addr")
    private String address;
    @SerializedName("reservable")
    private boolean reservable;

    //----------Getters

    public String getAddress() {
        return address;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public long getParkingId() {
        return parkingId;
    }

    public String getName() {
        return name;
    }

    public boolean isReservable() {
        return reservable;
    }

    /**
     * Always returns a new list. A null input gives an empty list and null elements are dropped,
     * so the result can be shorter than the input; for example, [a, null, b] maps to two items.
     */
    static public List<ParkingInfo> toLibraryList(List<ParkingModel> list) {
        List<ParkingInfo> results = new ArrayList<>();
        if (list == null) return results;

        for (ParkingModel m : list) {
            if (m == null) continue;
            results.add(ParkingModel.toLibraryItem(m));
        }

        return results;
    }

    /**
     * Copies all six fields into a new ParkingInfo. The argument must be non-null because its
     * fields are read directly, which is why the list helper filters out nulls first.
     */
    static public ParkingInfo toLibraryItem(ParkingModel parkingModel) {

        ParkingInfo new_item = new ParkingInfo();
        new_item.setAddress(parkingModel.address);
        new_item.setName(parkingModel.name);
        new_item.setCategoryName(parkingModel.categoryName);
        new_item.setParkingId(parkingModel.parkingId);
        new_item.setCategoryId(parkingModel.categoryId);
        new_item.setReservable(parkingModel.reservable);

        return new_item;
    }

    /**
     * Reverses toLibraryItem, copying the same six fields back through ParkingInfo's getters; the
     * argument must be non-null.
     */
    static public ParkingModel fromLibraryItem(ParkingInfo parking){
        ParkingModel parkingModel = new ParkingModel();
        parkingModel.address = parking.getAddress();
        parkingModel.name = parking.getName();
        parkingModel.categoryName = parking.getCategoryName();
        parkingModel.parkingId = parking.getParkingId();
        parkingModel.categoryId = parking.getCategoryId();
        parkingModel.reservable = parking.isReservable();
        return parkingModel;
    }

    /**
     * Handles nulls the same way as toLibraryList: a null input gives an empty list and null
     * entries are skipped.
     */
    static public List<ParkingModel> fromLibraryList(List<ParkingInfo> parkings){
        List<ParkingModel> results = new ArrayList<>();
        if (parkings == null) return results;

        for (ParkingInfo m : parkings) {
            if (m == null) continue;
            results.add(ParkingModel.fromLibraryItem(m));
        }

        return results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is parkingId, categoryId, category name, name, address, reservable byte (1 for
        // true, 0 for false), and the Parcel constructor reads in the same order.
        dest.writeLong(this.parkingId);
        dest.writeLong(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeByte(this.reservable ? (byte) 1 : (byte) 0);
    }

    public ParkingModel() {
    }

    public ParkingModel(Parcel in) {
        this.parkingId = in.readLong();
        this.categoryId = in.readLong();
        this.categoryName = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.reservable = in.readByte() != 0;
    }

    public static final Creator<ParkingModel> CREATOR = new Creator<ParkingModel>() {
        @Override
        public ParkingModel createFromParcel(Parcel source) {
            return new ParkingModel(source);
        }

        @Override
        public ParkingModel[] newArray(int size) {
            return new ParkingModel[size];
        }
    };
}

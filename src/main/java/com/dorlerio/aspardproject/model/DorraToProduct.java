/*
 * Packs product flags and a price for Parcel transfer, storing each boolean as one byte.
 */
package com.dorlerio.aspardproject.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DorraToProduct implements Parcelable {
    public boolean inStock;
    public boolean featured;
    public boolean enabled;
    public long price;

    public static Parcelable.Creator<DorraToProduct> CREATOR = new Parcelable.Creator<DorraToProduct>() {
        public DorraToProduct createFromParcel(Parcel dest) {
            return new DorraToProduct(dest);
        }

        public DorraToProduct[] newArray(int size) {
            return new DorraToProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as 0x01 or 0x00, and the reader treats any non-zero byte as true. The
        // order inStock, featured, enabled, price must match the Parcel constructor, or later
        // fields read the wrong bytes.
        dest.writeByte(inStock ? (byte) 0x01 : 0x00);
        dest.writeByte(featured ? (byte) 0x01 : 0x00);
        dest.writeByte(enabled ? (byte) 0x01 : 0x00);
        dest.writeLong(price);
    }

    public DorraToProduct(Parcel dest) {
        inStock = dest.readByte() != 0x00;
        featured = dest.readByte() != 0x00;
        enabled = dest.readByte() != 0x00;
        price = dest.readLong();
    }
}

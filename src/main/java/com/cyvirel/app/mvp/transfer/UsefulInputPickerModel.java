/*
 * Picker entry for a frequently used transfer input, holding a label, a value, a hidden flag and
 * an input type. It can be parcelled between components, and the picker displays it through
 * getDisplayItems.
 */
package com.cyvirel.app.mvp.transfer;

import android.os.Parcel;
import android.os.Parcelable;

import ir.welvotra.android.frequently.FrequentlyInputType;

import java.util.ArrayList;

import picker.PickerItem;

public class UsefulInputPickerModel implements Parcelable, PickerItem {

    public String label;
    public String value;
    public boolean hidden;

    public FrequentlyInputType inputType;

    /**
     * Always returns exactly one item. A hidden entry gives an empty string. DEST_CARD gives the
     * label and value joined by a space, so "Home" and "1234" show as "Home 1234". Every other
     * type shows the value alone.
     */
    @Override
    public ArrayList getDisplayItems() {
        ArrayList items = new ArrayList();

        String prefix = this.value;
        if(inputType == FrequentlyInputType.DEST_CARD) {
            prefix = this.label + " " + this.value;
        }
        items.add(hidden ? "" : prefix);
        return items;
    }

    /**
     * hidden is not parcelled, so a rebuilt instance always starts with hidden false. inputType is
     * restored from its ordinal.
     */
    public UsefulInputPickerModel(Parcel in) {
        label = in.readString();
        value = in.readString();
        inputType = FrequentlyInputType.values()[in.readInt()];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * inputType must be non-null here. It is written as an ordinal, so writer and reader must
     * share the same enum constant order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(label);
        dest.writeString(value);
        dest.writeInt(inputType.ordinal());
    }

    public static final Creator<UsefulInputPickerModel> CREATOR =
            new Creator<UsefulInputPickerModel>() {
                @Override public UsefulInputPickerModel createFromParcel(Parcel in) {
                    return new UsefulInputPickerModel(in);
                }

                @Override public UsefulInputPickerModel[] newArray(int size) {
                    return new UsefulInputPickerModel[size];
                }
            };
}

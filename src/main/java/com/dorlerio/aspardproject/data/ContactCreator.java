package com.dorlerio.aspardproject.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a {@link Contact} from a parcel (Contact's CREATOR).
 */
public class ContactCreator implements Parcelable.Creator<Contact> {

    @Override
    public Contact createFromParcel(Parcel source) {
        return new Contact(source);
    }

    @Override
    public Contact[] newArray(int size) {
        return new Contact[size];
    }
}

/*
 * Phone contact that can be passed between Android components as a Parcelable. writeToParcel
 * writes name, phone numbers, URI string and lookup key in that order, and the Parcel constructor
 * reads them back in the same order, so the two must change together. The no-argument constructor
 * and accessors let a caller fill the fields one by one. id and photoUri are never parcelled, so
 * they come back null after a round trip.
 */
package com.cyvirel.app.models.common;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Contact implements Parcelable {

    public String name;
    public ArrayList phoneNumbers;

    public Uri uri;
    public String lookupKey;

    public Contact(Parcel in) {
        name = in.readString();
        // Reads back the array written by writeArray as a list, resolving its elements with the
        // String class loader.
        phoneNumbers = in.readArrayList(String.class.getClassLoader());
        uri = Uri.parse(in.readString());
        lookupKey = in.readString();
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    @Override
    public String toString() {
        // String concatenation prints "null" for a missing name or phone list instead of throwing.
        return name + " " + phoneNumbers + " ";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // phoneNumbers and uri must be non-null here, because calling toArray or toString on null
        // throws.
        dest.writeArray(phoneNumbers.toArray());
        dest.writeString(uri.toString());
        dest.writeString(lookupKey);
    }

    // ---- what the phone contact picker (activities/common/PhoneContactActivity) reads and sets

    public String id;
    public Uri photoUri;

    public Contact() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getPhotoUri() {
        return photoUri;
    }

    public void setPhotoUri(Uri photoUri) {
        this.photoUri = photoUri;
    }

    public ArrayList getPhoneNumbers() {
        return phoneNumbers;
    }

    public void setPhoneNumbers(ArrayList phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }
}

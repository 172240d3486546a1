/*
 * Holds one name/value pair of a contract, filled by Gson from JSON and parcelled inside its
 * owning Contract through writeTypedList and CREATOR. Either string may be null, and equals and
 * hashCode treat null as an ordinary value.
 */
package com.cyvirel.app.mvp.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ContractField implements Parcelable {
    /**
     * Contract's Parcel constructor hands this creator to createTypedArrayList to rebuild its list
     * of fields.
     */
    public static final ContractFieldCreator CREATOR = new ContractFieldCreator();
    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public String value;

    public ContractField(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public ContractField(Parcel parcel) {
        // Java evaluates arguments left to right, so name is read before value, which matches the
        // order in writeToParcel.
        this(parcel.readString(), parcel.readString());
    }

    public ContractField() {
        this(null, null);
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ContractField) {
                ContractField field = (ContractField) o;
                if (Intrinsics.areEqual(name, field.name) && Intrinsics.areEqual(value, field.value)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: name "a" and value null give 97 * 31 + 0 = 3007.
        int result = (name != null ? name.hashCode() : 0) * 31;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ContractField(name=" + name + ", value=" + value + ")";
    }

    public static final class ContractFieldCreator implements Parcelable.Creator<ContractField> {
        public ContractFieldCreator() {}

        @Override
        public ContractField createFromParcel(Parcel parcel) {
            return new ContractField(parcel);
        }

        @Override
        public ContractField[] newArray(int size) {
            return new ContractField[size];
        }
    }
}

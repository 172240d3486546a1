/*
 * Holds one cabin class option, mapped by Gson from a short name, a long name and an id, plus a
 * selected flag that callers toggle with setSelected. Between Android components it travels as a
 * Parcelable: writeToParcel emits the three strings and then the flag, and ParcelCreator reads
 * them back in that same order through the four-argument constructor. equals, hashCode and
 * toString cover all four fields, so flipping selected changes both equality and hash.
 */
package tr.com.telriro.android.flight.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FlightCabin implements Parcelable {

    @SerializedName("shName")
    public String shortName;

    @SerializedName("lngName")
    public String longName;

    @SerializedName("id")
    public String flightClassId;

    public boolean selected;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "parcel");
        dest.writeString(shortName);
        dest.writeString(longName);
        dest.writeString(flightClassId);
        // The boolean goes out as 1 or 0, and the creator treats any non-zero int as true.
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlightCabin> CREATOR = new ParcelCreator();

    public String getShortName() {
        return shortName;
    }

    public FlightCabin(String shortName, String longName, String flightClassId, boolean selected) {
        this.shortName = shortName;
        this.longName = longName;
        this.flightClassId = flightClassId;
        this.selected = selected;
    }

    public FlightCabin() {
        // Gson fills in only the keys it finds, so fields missing from the JSON keep these blank
        // names and the null class id.
        this("","",null,false);
    }

    public String getLongName() {
        return longName;
    }

    public String getFlightClassId() {
        return flightClassId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FlightCabin)) return false;

        FlightCabin that = (FlightCabin) other;

        return Intrinsics.areEqual(shortName, that.shortName)
                && Intrinsics.areEqual(longName, that.longName)
                && Intrinsics.areEqual(flightClassId, that.flightClassId)
                && selected == that.selected;
    }

    @Override
    public int hashCode() {
        int result = shortName != null ? shortName.hashCode() : 0;
        result = 31 * result + (longName != null ? longName.hashCode() : 0);
        result = 31 * result + (flightClassId != null ? flightClassId.hashCode() : 0);
        // Because selected is part of the hash, a cabin stored in a HashSet and then toggled lands
        // in a different bucket.
        result = 31 * result + (selected ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FlightCabin(shortName=" + shortName + ", longName=" + longName +
                ", flightClassId=" + flightClassId + ", isSelected=" + selected + ")";
    }

    public static final class ParcelCreator implements Creator<FlightCabin> {
        @Override
        public FlightCabin createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the reads follow the write order: short
            // name, long name, class id, flag.
            return new FlightCabin(in.readString(), in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override
        public FlightCabin[] newArray(int size) {
            return new FlightCabin[size];
        }
    }
}

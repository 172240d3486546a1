/*
 * Wraps the list of selectable cabins together with the id of the default one, as Gson reads them
 * from the classes and defaultClass keys. For parceling, the list is written as a presence flag, a
 * count and then each FlightCabin inline. The creator rebuilds it by reading the same flag and
 * count and calling FlightCabin's creator once per element. A null list stays null across a parcel
 * round trip, and an empty list comes back empty.
 */
package tr.com.telriro.android.flight.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class FlightCabinData implements Parcelable {

    @SerializedName("classes")
    public ArrayList<FlightCabin> classes;

    @SerializedName("defaultClass")
    public String defaultClass;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "parcel");
        if (classes != null) {
            dest.writeInt(1);
            dest.writeInt(classes.size());
            for (FlightCabin item : classes) {
                // Elements are written with no class header, so the reader must know they are
                // FlightCabin and read them with its CREATOR in the same order.
                item.writeToParcel(dest, 0);
            }
        } else {
            dest.writeInt(0);
        }
        dest.writeString(defaultClass);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlightCabinData> CREATOR = new ParcelCreator();

    public ArrayList<FlightCabin> getClasses() {
        return classes;
    }

    public String getDefaultClass() {
        return defaultClass;
    }

    public FlightCabinData(ArrayList<FlightCabin> classes, String defaultClass) {
        this.classes = classes;
        this.defaultClass = defaultClass;
    }

    public FlightCabinData() {
        // Starts with no list and a default class of "0"; Gson replaces these only for keys
        // present in the JSON.
        this(null, "0");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FlightCabinData)) return false;

        FlightCabinData that = (FlightCabinData) other;

        return Intrinsics.areEqual(classes, that.classes)
                && Intrinsics.areEqual(defaultClass, that.defaultClass);
    }

    @Override
    public int hashCode() {
        int result = classes != null ? classes.hashCode() : 0;
        result = 31 * result + (defaultClass != null ? defaultClass.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FlightCabinData(classes=" + classes + ", defaultClass=" + defaultClass + ")";
    }

    public static final class ParcelCreator implements Creator<FlightCabinData> {
        @Override
        public FlightCabinData createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            ArrayList<FlightCabin> classes;
            if (in.readInt() != 0) {
                int len = in.readInt();
                // len is the count written just before the elements. For example, 3 cabins give a
                // capacity of 3 and three calls to the FlightCabin creator.
                classes = new ArrayList<>(len);
                for (int i = 0; i < len; i++) {
                    classes.add(FlightCabin.CREATOR.createFromParcel(in));
                }
            } else {
                classes = null;
            }
            // Read after the whole list, matching its position in writeToParcel.
            String defaultClass = in.readString();
            return new FlightCabinData(classes, defaultClass);
        }

        @Override
        public FlightCabinData[] newArray(int size) {
            return new FlightCabinData[size];
        }
    }
}

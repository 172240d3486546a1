/*
 * Wraps the single FlightCabinData that Gson reads from the JSON key "international" and carries
 * it through a Parcel as a presence flag, followed by the cabin data's own parcel form when
 * present. A mask-taking constructor and a no-argument constructor let an instance start with null
 * data, and equals, hashCode and toString all depend on that one field.
 */
package tr.com.telriro.android.flight.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlightSyncResponse implements Parcelable {

    @SerializedName("international")
    public FlightCabinData flightCabinData;

    /**
     * Returns the wrapped field directly, which may be null.
     */
    public final FlightCabinData a() {
        return this.flightCabinData;
    }

    public FlightSyncResponse(FlightCabinData flightCabinData) {
        this.flightCabinData = flightCabinData;
    }

    // Bit 0 of mask set means flightCabinData falls back to null.
    public FlightSyncResponse(FlightCabinData flightCabinData, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1 gives null whatever is passed, and mask 0 keeps the argument.
        this((mask & 1) != 0 ? (FlightCabinData)null : flightCabinData);
    }

    public FlightSyncResponse() {
        // Passes mask 1, so the null argument is ignored anyway and flightCabinData starts as
        // null.
        this(null,1, null);
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FlightSyncResponse)) {
            return false;
        }
        FlightSyncResponse other = (FlightSyncResponse) o;
        return Objects.equals(this.flightCabinData, other.flightCabinData);
    }

    @Override
    public int hashCode() {
        return this.flightCabinData != null ? this.flightCabinData.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "FlightSyncResponse(flightCabinData=" + this.flightCabinData + ")";
    }

    /**
     * Writes 1 and then the cabin data, or just 0. createFromParcel reads that flag before it
     * calls FlightCabinData.CREATOR.
     */
    public void writeToParcel(Parcel in, int flags) {
        FlightCabinData flightCabinData = this.flightCabinData;
        if (flightCabinData != null) {
            in.writeInt(1);
           flightCabinData.writeToParcel(in, 0);
        } else {
            in.writeInt(0);
        }
    }

    public static class FlightSyncResponseCreator implements Parcelable.Creator<FlightSyncResponse> {
        public FlightSyncResponse createFromParcel( Parcel in) {
            return new FlightSyncResponse(in.readInt() != 0 ? FlightCabinData.CREATOR.createFromParcel(in) : null);
        }

        public FlightSyncResponse[] newArray(int size) {
            return new FlightSyncResponse[size];
        }
    }

    public static final Parcelable.Creator<FlightSyncResponse> CREATOR = new FlightSyncResponseCreator();
}

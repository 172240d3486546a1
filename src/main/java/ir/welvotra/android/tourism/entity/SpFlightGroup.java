/*
 * Holds one flight group: route and timing summary strings, an optional stop count and duration,
 * and an ordered list of SpFlightDetail legs. It is filled by Gson from short JSON keys, by the
 * constructor, or from a Parcel. writeToParcel and CREATOR share a layout where each nullable
 * boxed value and the list are preceded by an int presence flag. Each leg is written and read
 * inline through SpFlightDetail's own parcel code. equals and hashCode cover all seventeen fields
 * and compare legs element by element through SpFlightDetail.equals.
 */
package ir.welvotra.android.tourism.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The class is final, so equals never compares against a subclass, and the instanceof test keeps
 * equality symmetric.
 */
public final class SpFlightGroup implements GsonSerialization, Parcelable, Serializable {

    @SerializedName("org")
    public final String originCode;
    @SerializedName("des")
    public final String destinationCode;
    @SerializedName("dtm")
    public final String departureDateTime;
    @SerializedName("atm")
    public final String arrivalDateTime;
    /**
     * durationDescription maps to key dus2, while detailDurationDescription takes dus, the key
     * SpFlightDetail uses for its own durationDescription. Swapping the keys would fill each field
     * with the other's text.
     */
    @SerializedName("dus2")
    public final String durationDescription;
    @SerializedName("dus")
    public final String detailDurationDescription;
    /**
     * Boxed, so a missing JSON value stays null rather than 0; the parcel code keeps that null
     * through a presence flag.
     */
    @SerializedName("nsp")
    public final Integer numberOfStops;
    @SerializedName("bfa")
    public final String baggageAllowance;
    @SerializedName("shd")
    public final String shortDescription;
    @SerializedName("desc")
    public final String detailDescription;
    /**
     * Gson fills this List from a JSON array. The list is stored by reference, so changing it
     * afterwards changes the equals and hashCode results for this group.
     */
    @SerializedName("fds")
    public final List<SpFlightDetail> details;
    @SerializedName("sda")
    public final String serverData;
    /**
     * Boxed for the same reason as numberOfStops, and it gets its own presence flag in the parcel.
     */
    @SerializedName("dur")
    public final Long durationTime;
    @SerializedName("orgn")
    public final String originAirportName;
    @SerializedName("oc")
    public final String originCityName;

    @SerializedName("desn")
    public final String destinationAirportName;
    @SerializedName("dc")
    public final String destinationCityName;

    /**
     * The argument order matches the order CREATOR reads and writeToParcel writes. details is kept
     * as the list that was passed in.
     */
    public SpFlightGroup(String originCode,
                         String destinationCode,
                         String departureDateTime,
                         String arrivalDateTime,
                         String durationDescription,
                         String detailDurationDescription,
                         Integer numberOfStops,
                         String baggageAllowance,
                         String shortDescription,
                         String detailDescription,
                         List<SpFlightDetail> details,
                         String serverData,
                         Long durationTime,
                         String originAirportName,
                         String originCityName,
                         String destinationAirportName,
                         String destinationCityName) {
        this.originCode = originCode;
        this.destinationCode = destinationCode;
        this.departureDateTime = departureDateTime;
        this.arrivalDateTime = arrivalDateTime;
        this.durationDescription = durationDescription;
        this.detailDurationDescription = detailDurationDescription;
        this.numberOfStops = numberOfStops;
        this.baggageAllowance = baggageAllowance;
        this.shortDescription = shortDescription;
        this.detailDescription = detailDescription;
        this.details = details;
        this.serverData = serverData;
        this.durationTime = durationTime;
        this.originAirportName = originAirportName;
        this.originCityName = originCityName;
        this.destinationAirportName = destinationAirportName;
        this.destinationCityName = destinationCityName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof SpFlightGroup)) return false;

        SpFlightGroup flightGroupData = (SpFlightGroup) o;

        if (originCode != null ? !originCode.equals(flightGroupData.originCode) : flightGroupData.originCode != null)
            return false;
        if (destinationCode != null ? !destinationCode.equals(flightGroupData.destinationCode) : flightGroupData.destinationCode != null)
            return false;
        if (departureDateTime != null ? !departureDateTime.equals(flightGroupData.departureDateTime) : flightGroupData.departureDateTime != null)
            return false;
        if (arrivalDateTime != null ? !arrivalDateTime.equals(flightGroupData.arrivalDateTime) : flightGroupData.arrivalDateTime != null)
            return false;
        if (durationDescription != null ? !durationDescription.equals(flightGroupData.durationDescription) : flightGroupData.durationDescription != null)
            return false;
        if (detailDurationDescription != null ? !detailDurationDescription.equals(flightGroupData.detailDurationDescription) : flightGroupData.detailDurationDescription != null)
            return false;
        // Integer.equals compares values, so two separately boxed stop counts of 2 are equal, and
        // null only matches null.
        if (numberOfStops != null ? !numberOfStops.equals(flightGroupData.numberOfStops) : flightGroupData.numberOfStops != null)
            return false;
        if (baggageAllowance != null ? !baggageAllowance.equals(flightGroupData.baggageAllowance) : flightGroupData.baggageAllowance != null)
            return false;
        if (shortDescription != null ? !shortDescription.equals(flightGroupData.shortDescription) : flightGroupData.shortDescription != null)
            return false;
        if (detailDescription != null ? !detailDescription.equals(flightGroupData.detailDescription) : flightGroupData.detailDescription != null)
            return false;
        // List.equals is order-sensitive and uses SpFlightDetail.equals. The same legs in another
        // order, or a leg with a different imageId, make the groups unequal. A null list equals
        // only a null list, not an empty one.
        if (details != null ? !details.equals(flightGroupData.details) : flightGroupData.details != null)
            return false;
        if (serverData != null ? !serverData.equals(flightGroupData.serverData) : flightGroupData.serverData != null)
            return false;
        if (durationTime != null ? !durationTime.equals(flightGroupData.durationTime) : flightGroupData.durationTime != null)
            return false;
        if (originAirportName != null ? !originAirportName.equals(flightGroupData.originAirportName) : flightGroupData.originAirportName != null)
            return false;
        if (originCityName != null ? !originCityName.equals(flightGroupData.originCityName) : flightGroupData.originCityName != null)
            return false;
        if (destinationAirportName != null ? !destinationAirportName.equals(flightGroupData.destinationAirportName) : flightGroupData.destinationAirportName != null)
            return false;
        return destinationCityName != null ? destinationCityName.equals(flightGroupData.destinationCityName) : flightGroupData.destinationCityName == null;

    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier fold over the seventeen fields equals checks, with null
        // counted as 0. details contributes List.hashCode, which folds each leg's hashCode, so
        // equal groups hash equally.
        int result = originCode != null ? originCode.hashCode() : 0;
        result = 31 * result + (destinationCode != null ? destinationCode.hashCode() : 0);
        result = 31 * result + (departureDateTime != null ? departureDateTime.hashCode() : 0);
        result = 31 * result + (arrivalDateTime != null ? arrivalDateTime.hashCode() : 0);
        result = 31 * result + (durationDescription != null ? durationDescription.hashCode() : 0);
        result = 31 * result + (detailDurationDescription != null ? detailDurationDescription.hashCode() : 0);
        result = 31 * result + (numberOfStops != null ? numberOfStops.hashCode() : 0);
        result = 31 * result + (baggageAllowance != null ? baggageAllowance.hashCode() : 0);
        result = 31 * result + (shortDescription != null ? shortDescription.hashCode() : 0);
        result = 31 * result + (detailDescription != null ? detailDescription.hashCode() : 0);
        result = 31 * result + (details != null ? details.hashCode() : 0);
        result = 31 * result + (serverData != null ? serverData.hashCode() : 0);
        result = 31 * result + (durationTime != null ? durationTime.hashCode() : 0);
        result = 31 * result + (originAirportName != null ? originAirportName.hashCode() : 0);
        result = 31 * result + (originCityName != null ? originCityName.hashCode() : 0);
        result = 31 * result + (destinationAirportName != null ? destinationAirportName.hashCode() : 0);
        result = 31 * result + (destinationCityName != null ? destinationCityName.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // details is printed through the list's toString, which calls SpFlightDetail.toString for
        // each leg.
        return "SpFlightGroup(originCode=" + originCode + ", destinationCode=" + destinationCode + ", departureDateTime=" + departureDateTime + ", arrivalDateTime=" + arrivalDateTime + ", durationDescription=" + durationDescription + ", detailDurationDescription=" + detailDurationDescription + ", numberOfStops=" + numberOfStops + ", baggageAllowance=" + baggageAllowance + ", shortDescription=" + shortDescription + ", detailDescription=" + detailDescription + ", details=" + details + ", serverData=" + serverData + ", durationTime=" + durationTime + ", originAirportName=" + originAirportName + ", originCityName=" + originCityName + ", destinationAirportName=" + destinationAirportName + ", destinationCityName=" + destinationCityName + ")";
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and numbers, and the nested legs add
        // only the same kinds.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originCode);
        dest.writeString(destinationCode);
        dest.writeString(departureDateTime);
        dest.writeString(arrivalDateTime);
        dest.writeString(durationDescription);
        dest.writeString(detailDurationDescription);
        // A presence flag comes before each nullable value. A numberOfStops of 2 writes 1 then 2,
        // while null writes just 0. CREATOR reads the flag first to learn whether a value follows.
        if (numberOfStops != null) {
            dest.writeInt(1);
            dest.writeInt(numberOfStops);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(baggageAllowance);
        dest.writeString(shortDescription);
        dest.writeString(detailDescription);
        // The list is written as flag 1, then its size, then each leg's fields in list order. With
        // three legs that is 1, 3, and three records of nineteen strings and one int each. An
        // empty list writes 1, 0 and reads back as an empty list, distinct from null, which writes
        // only 0.
        if (details != null) {
            dest.writeInt(1);
            dest.writeInt(details.size());
            for (SpFlightDetail flightDetails : details) {
                // Each leg is written with flags 0, whatever flags this call received.
                flightDetails.writeToParcel(dest, 0);
            }
        } else {
            dest.writeInt(0);
        }
        dest.writeString(serverData);
        // durationTime uses the same flag-then-value scheme, with writeLong for the value.
        if (durationTime != null) {
            dest.writeInt(1);
            dest.writeLong(durationTime);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(originAirportName);
        dest.writeString(originCityName);
        dest.writeString(destinationAirportName);
        dest.writeString(destinationCityName);
    }

    /**
     * Reads the fields into locals in exactly the order writeToParcel wrote them, then calls the
     * constructor once with all of them.
     */
    public static final Creator<SpFlightGroup> CREATOR = new Creator<SpFlightGroup>() {
        @Override
        public final SpFlightGroup createFromParcel(Parcel in) {
            String originCode = in.readString();
            String destinationCode = in.readString();
            String departureDateTime = in.readString();
            String arrivalDateTime = in.readString();
            String durationDescription = in.readString();
            String detailDurationDescription = in.readString();
            // The ternary reads the flag before deciding whether to read a value. A 0 flag
            // consumes one int, and a 1 flag consumes two.
            Integer numberOfStops = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            String baggageAllowance = in.readString();
            String shortDescription = in.readString();
            String detailDescription = in.readString();
            List<SpFlightDetail> details = null;
            // A non-zero flag means a size and that many leg records follow. A negative size from
            // a malformed parcel makes the ArrayList constructor throw IllegalArgumentException.
            if (in.readInt() != 0) {
                int size = in.readInt();
                details = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    // SpFlightDetail.CREATOR reads one leg from the current position. Each leg
                    // must consume exactly what its writeToParcel produced, or the later group
                    // fields will not line up.
                    details.add(SpFlightDetail.CREATOR.createFromParcel(in));
                }
            }
            String serverData = in.readString();
            // Uses the same flag scheme as numberOfStops, reading a long when the flag is set.
            Long durationTime = in.readInt() != 0 ? Long.valueOf(in.readLong()) : null;
            String originAirportName = in.readString();
            String originCityName = in.readString();
            String destinationAirportName = in.readString();
            String destinationCityName = in.readString();
            return new SpFlightGroup(originCode,
                    destinationCode,
                    departureDateTime,
                    arrivalDateTime,
                    durationDescription,
                    detailDurationDescription,
                    numberOfStops,
                    baggageAllowance,
                    shortDescription,
                    detailDescription,
                    details,
                    serverData,
                    durationTime,
                    originAirportName,
                    originCityName,
                    destinationAirportName,
                    destinationCityName);
        }

        @Override
        public final SpFlightGroup[] newArray(int size) {
            // Returns an array of nulls of the requested length for Parcel to fill.
            return new SpFlightGroup[size];
        }
    };

}

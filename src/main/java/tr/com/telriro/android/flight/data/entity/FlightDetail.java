/*
 * Describes one flight leg: airports, airline, aircraft, times, several display texts and a flight
 * number, all strings mapped by Gson from short JSON keys. It also carries an int image id that
 * the app assigns afterwards through setImageId. The object moves either as a Parcelable, where
 * writeToParcel and ParcelCreator must list the nineteen strings and the int in exactly the same
 * order, or through Java serialization. FlightGroup needs the latter, since it holds a List of
 * these and is itself Serializable. Equality, hashing and toString take every field into account,
 * imageId included.
 */
package tr.com.telriro.android.flight.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class FlightDetail implements Parcelable, Serializable {

    /**
     * The string fields are final, so after construction only imageId can change through this
     * class's own methods.
     */
    @SerializedName("org")
    public final String originCode;
    @SerializedName("des")
    public final String destinationCode;
    @SerializedName("alc")
    public final String airlineCode;
    @SerializedName("acf")
    public final String aircraftName;
    @SerializedName("cls")
    public final String classCode;
    @SerializedName("dtm")
    public final String departureTime;
    @SerializedName("atm")
    public final String arrivalTime;
    @SerializedName("dda")
    public final String departureDateDesc;
    @SerializedName("ada")
    public final String arrivalDateDesc;
    @SerializedName("dus")
    public final String durationDescription;
    @SerializedName("stt")
    public final String stopDescription;
    @SerializedName("desc")
    public final String description;
    @SerializedName("fln")
    public final String flightNumber;
    /**
     * Carried through unchanged: nothing here reads or formats it; it is only parceled, compared
     * and printed.
     */
    @SerializedName("sda")
    public final String serverData;
    @SerializedName("ana")
    public final String airlineName;
    @SerializedName("orgn")
    public final String originAirportName;
    @SerializedName("oc")
    public final String originCityName;
    @SerializedName("desn")
    public final String destinationAirportName;
    @SerializedName("dc")
    public final String destinationCityName;

    /**
     * transient keeps it out of Java serialization and out of Gson's default mapping, so such a
     * copy comes back with 0 here. The parcel path writes and reads it.
     */
    public transient int imageId;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fails fast with an exception on a null parcel, before anything is written.
        Intrinsics.checkNotNullParameter(dest, "parcel");
        // Write order is the wire format. The creator reads by position, so inserting, removing or
        // reordering a line here needs the same change in createFromParcel.
        dest.writeString(originCode);
        dest.writeString(destinationCode);
        dest.writeString(airlineCode);
        dest.writeString(aircraftName);
        dest.writeString(classCode);
        dest.writeString(departureTime);
        dest.writeString(arrivalTime);
        dest.writeString(departureDateDesc);
        dest.writeString(arrivalDateDesc);
        dest.writeString(durationDescription);
        dest.writeString(stopDescription);
        dest.writeString(description);
        dest.writeString(flightNumber);
        dest.writeString(serverData);
        dest.writeString(airlineName);
        dest.writeString(originAirportName);
        dest.writeString(originCityName);
        dest.writeString(destinationAirportName);
        dest.writeString(destinationCityName);
        // Written last as a plain int, so an image id set before parceling survives the trip,
        // unlike with Java serialization.
        dest.writeInt(imageId);
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR when unparceling, so it has to stay public,
     * static and under that name.
     */
    public static final Creator<FlightDetail> CREATOR = new ParcelCreator();

    /**
     * Plain getters over the final fields; each returns the stored reference as is.
     */
    public String getOriginCode() {
        return originCode;
    }

    public String getServerData() {
        return serverData;
    }

    public String getStopDescription() {
        return stopDescription;
    }

    public String getAircraftName() {
        return aircraftName;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public String getArrivalDateDesc() {
        return arrivalDateDesc;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getClassCode() {
        return classCode;
    }

    public String getDepartureDateDesc() {
        return departureDateDesc;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDestinationAirportName() {
        return destinationAirportName;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getDurationDescription() {
        return durationDescription;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public int getImageId() {
        return imageId;
    }

    public String getOriginAirportName() {
        return originAirportName;
    }

    public String getOriginCityName() {
        return originCityName;
    }

    /**
     * The only mutator. Since imageId takes part in equals and hashCode, setting it after the
     * object is in a hash-based collection changes its hash there.
     */
    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    /**
     * Takes every field in declaration order, which is also parcel order; the creator depends on
     * this, passing its reads straight into these parameters.
     */
    public FlightDetail(String originCode, String destinationCode, String airlineCode, String aircraftName, String classCode, String departureTime,
                        String arrivalTime, String departureDateDesc, String arrivalDateDesc, String durationDescription, String stopDescription,
                        String description, String flightNumber, String serverData, String airlineName, String originAirportName, String originCityName,
                        String destinationAirportName, String destinationCityName, int imageId) {
        this.originCode = originCode;
        this.destinationCode = destinationCode;
        this.airlineCode = airlineCode;
        this.aircraftName = aircraftName;
        this.classCode = classCode;
        this.departureTime = departureTime;
        this.arrivalTime = arrivalTime;
        this.departureDateDesc = departureDateDesc;
        this.arrivalDateDesc = arrivalDateDesc;
        this.durationDescription = durationDescription;
        this.stopDescription = stopDescription;
        this.description = description;
        this.flightNumber = flightNumber;
        this.serverData = serverData;
        this.airlineName = airlineName;
        this.originAirportName = originAirportName;
        this.originCityName = originCityName;
        this.destinationAirportName = destinationAirportName;
        this.destinationCityName = destinationCityName;
        this.imageId = imageId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FlightDetail)) return false;

        FlightDetail that = (FlightDetail) other;

        // Each field is compared with null-safe Intrinsics.areEqual, so two legs with null in the
        // same fields still count as equal.
        return Intrinsics.areEqual(originCode, that.originCode)
                && Intrinsics.areEqual(destinationCode, that.destinationCode)
                && Intrinsics.areEqual(airlineCode, that.airlineCode)
                && Intrinsics.areEqual(aircraftName, that.aircraftName)
                && Intrinsics.areEqual(classCode, that.classCode)
                && Intrinsics.areEqual(departureTime, that.departureTime)
                && Intrinsics.areEqual(arrivalTime, that.arrivalTime)
                && Intrinsics.areEqual(departureDateDesc, that.departureDateDesc)
                && Intrinsics.areEqual(arrivalDateDesc, that.arrivalDateDesc)
                && Intrinsics.areEqual(durationDescription, that.durationDescription)
                && Intrinsics.areEqual(stopDescription, that.stopDescription)
                && Intrinsics.areEqual(description, that.description)
                && Intrinsics.areEqual(flightNumber, that.flightNumber)
                && Intrinsics.areEqual(serverData, that.serverData)
                && Intrinsics.areEqual(airlineName, that.airlineName)
                && Intrinsics.areEqual(originAirportName, that.originAirportName)
                && Intrinsics.areEqual(originCityName, that.originCityName)
                && Intrinsics.areEqual(destinationAirportName, that.destinationAirportName)
                && Intrinsics.areEqual(destinationCityName, that.destinationCityName)
                && imageId == that.imageId;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash over the same fields that equals compares. Nulls add 0 and int
        // overflow simply wraps. For example, with every string null and imageId 5, the result is
        // 5.
        int result = originCode != null ? originCode.hashCode() : 0;
        result = 31 * result + (destinationCode != null ? destinationCode.hashCode() : 0);
        result = 31 * result + (airlineCode != null ? airlineCode.hashCode() : 0);
        result = 31 * result + (aircraftName != null ? aircraftName.hashCode() : 0);
        result = 31 * result + (classCode != null ? classCode.hashCode() : 0);
        result = 31 * result + (departureTime != null ? departureTime.hashCode() : 0);
        result = 31 * result + (arrivalTime != null ? arrivalTime.hashCode() : 0);
        result = 31 * result + (departureDateDesc != null ? departureDateDesc.hashCode() : 0);
        result = 31 * result + (arrivalDateDesc != null ? arrivalDateDesc.hashCode() : 0);
        result = 31 * result + (durationDescription != null ? durationDescription.hashCode() : 0);
        result = 31 * result + (stopDescription != null ? stopDescription.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (flightNumber != null ? flightNumber.hashCode() : 0);
        result = 31 * result + (serverData != null ? serverData.hashCode() : 0);
        result = 31 * result + (airlineName != null ? airlineName.hashCode() : 0);
        result = 31 * result + (originAirportName != null ? originAirportName.hashCode() : 0);
        result = 31 * result + (originCityName != null ? originCityName.hashCode() : 0);
        result = 31 * result + (destinationAirportName != null ? destinationAirportName.hashCode() : 0);
        result = 31 * result + (destinationCityName != null ? destinationCityName.hashCode() : 0);
        // Integer.hashCode of an int is the int itself.
        result = 31 * result + Integer.hashCode(imageId);
        return result;
    }

    @Override
    public String toString() {
        // Fields are printed in declaration order, and a null prints as the text null.
        return "FlightDetail(originCode=" + originCode + ", destinationCode=" + destinationCode + ", airlineCode=" + airlineCode +
                ", aircraftName=" + aircraftName + ", classCode=" + classCode + ", departureTime=" + departureTime + ", arrivalTime=" + arrivalTime +
                ", departureDateDesc=" + departureDateDesc + ", arrivalDateDesc=" +  arrivalDateDesc + ", durationDescription=" + durationDescription +
                ", stopDescription=" + stopDescription + ", description=" + description + ", flightNumber=" + flightNumber + ", serverData=" + serverData +
                ", airlineName=" + airlineName + ", originAirportName=" + originAirportName + ", originCityName=" + originCityName +
                ", destinationAirportName=" + destinationAirportName + ", destinationCityName=" +  destinationCityName + ", imageId=" + imageId + ")";
    }

    public static final class ParcelCreator implements Creator<FlightDetail> {
        @Override
        public FlightDetail createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are evaluated left to right, so the nineteen readString calls fill the
            // constructor parameters in the order writeToParcel wrote them, and the final readInt
            // restores imageId.
            return new FlightDetail(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public FlightDetail[] newArray(int size) {
            // Used when Parcel reads arrays of this type; it only allocates, and every slot starts
            // null.
            return new FlightDetail[size];
        }
    }
}

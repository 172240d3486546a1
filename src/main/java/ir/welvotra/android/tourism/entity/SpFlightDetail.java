/*
 * Holds one flight leg: nineteen final strings plus a mutable imageId. It is built by Gson from
 * short JSON keys, by the constructor, or from a Parcel. One field order runs through the
 * constructor, writeToParcel and CREATOR, so CREATOR can pass its reads straight into the
 * constructor. equals and hashCode cover every string field and imageId, which is what lets
 * SpFlightGroup compare whole lists of legs. A Parcel carries imageId, but JSON and Java
 * serialization do not.
 */
package ir.welvotra.android.tourism.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

import java.io.Serializable;

/**
 * The class is final, so the instanceof test in equals never meets a subclass with extra state,
 * and equality stays symmetric.
 */
public final class SpFlightDetail implements GsonSerialization, Parcelable, Serializable {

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
     * Gson skips transient fields by default, and so does Java serialization, so imageId comes
     * back as 0 after either round trip. Of the three ways to build an instance, only the
     * constructor and the Parcel path keep it.
     */
    public transient int imageId;

    /**
     * The parameter order is the parcel order, because CREATOR passes its reads straight into
     * these slots. Reordering parameters without reordering writeToParcel swaps values silently,
     * for example departureTime landing in arrivalTime, since both are strings.
     */
    public SpFlightDetail(String originCode,
                          String destinationCode,
                          String airlineCode,
                          String aircraftName,
                          String classCode,
                          String departureTime,
                          String arrivalTime,
                          String departureDateDesc,
                          String arrivalDateDesc,
                          String durationDescription,
                          String stopDescription,
                          String description,
                          String flightNumber,
                          String serverData,
                          String airlineName,
                          String originAirportName,
                          String originCityName,
                          String destinationAirportName,
                          String destinationCityName,
                          int imageId) {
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
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false here without a separate
        // check.
        if (!(o instanceof SpFlightDetail)) return false;

        SpFlightDetail flightDetails = (SpFlightDetail) o;

        // Each field is compared null-safely: two nulls match, a null against a value does not,
        // and otherwise String.equals decides, case-sensitively.
        if (originCode != null ? !originCode.equals(flightDetails.originCode) : flightDetails.originCode != null)
            return false;
        if (destinationCode != null ? !destinationCode.equals(flightDetails.destinationCode) : flightDetails.destinationCode != null)
            return false;
        if (airlineCode != null ? !airlineCode.equals(flightDetails.airlineCode) : flightDetails.airlineCode != null)
            return false;
        if (aircraftName != null ? !aircraftName.equals(flightDetails.aircraftName) : flightDetails.aircraftName != null)
            return false;
        if (classCode != null ? !classCode.equals(flightDetails.classCode) : flightDetails.classCode != null)
            return false;
        if (departureTime != null ? !departureTime.equals(flightDetails.departureTime) : flightDetails.departureTime != null)
            return false;
        if (arrivalTime != null ? !arrivalTime.equals(flightDetails.arrivalTime) : flightDetails.arrivalTime != null)
            return false;
        if (departureDateDesc != null ? !departureDateDesc.equals(flightDetails.departureDateDesc) : flightDetails.departureDateDesc != null)
            return false;
        if (arrivalDateDesc != null ? !arrivalDateDesc.equals(flightDetails.arrivalDateDesc) : flightDetails.arrivalDateDesc != null)
            return false;
        if (durationDescription != null ? !durationDescription.equals(flightDetails.durationDescription) : flightDetails.durationDescription != null)
            return false;
        if (stopDescription != null ? !stopDescription.equals(flightDetails.stopDescription) : flightDetails.stopDescription != null)
            return false;
        if (description != null ? !description.equals(flightDetails.description) : flightDetails.description != null)
            return false;
        if (flightNumber != null ? !flightNumber.equals(flightDetails.flightNumber) : flightDetails.flightNumber != null)
            return false;
        if (serverData != null ? !serverData.equals(flightDetails.serverData) : flightDetails.serverData != null)
            return false;
        if (airlineName != null ? !airlineName.equals(flightDetails.airlineName) : flightDetails.airlineName != null)
            return false;
        if (originAirportName != null ? !originAirportName.equals(flightDetails.originAirportName) : flightDetails.originAirportName != null)
            return false;
        if (originCityName != null ? !originCityName.equals(flightDetails.originCityName) : flightDetails.originCityName != null)
            return false;
        if (destinationAirportName != null ? !destinationAirportName.equals(flightDetails.destinationAirportName) : flightDetails.destinationAirportName != null)
            return false;
        if (destinationCityName != null ? !destinationCityName.equals(flightDetails.destinationCityName) : flightDetails.destinationCityName != null)
            return false;
        // imageId takes part in equality. Two legs parsed from the same JSON but given different
        // image ids through the constructor are therefore unequal.
        return imageId == flightDetails.imageId;

    }

    @Override
    public int hashCode() {
        // Folds the same fields equals compares, in the same order, multiplying by 31 each step,
        // with null counted as 0; int overflow just wraps. With every string null and imageId 0,
        // each step gives 31*0+0, so the result is 0.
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
        // Integer.hashCode returns the int itself, so imageId is added unchanged after the last
        // multiply.
        result = 31 * result + Integer.hashCode(imageId);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, with nulls shown as the text null.
        return "SpFlightDetail(originCode=" + originCode + ", destinationCode=" + destinationCode + ", airlineCode=" + airlineCode + ", aircraftName=" + aircraftName + ", classCode=" + classCode + ", departureTime=" + departureTime + ", arrivalTime=" + arrivalTime + ", departureDateDesc=" + departureDateDesc + ", arrivalDateDesc=" + arrivalDateDesc + ", durationDescription=" + durationDescription + ", stopDescription=" + stopDescription + ", description=" + description + ", flightNumber=" + flightNumber + ", serverData=" + serverData + ", airlineName=" + airlineName + ", originAirportName=" + originAirportName + ", originCityName=" + originCityName + ", destinationAirportName=" + destinationAirportName + ", destinationCityName=" + destinationCityName + ", imageId=" + imageId + ")";
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and an int, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written in constructor-parameter order and must stay in step with CREATOR.
        // Parcel encodes a null string so that it reads back as null.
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
        // imageId goes last, matching the final readInt in CREATOR.
        dest.writeInt(imageId);
    }

    /**
     * Rebuilds an instance by reading fields in writeToParcel order. SpFlightGroup calls it
     * directly for each nested leg, so the number of reads must match the number of writes
     * exactly, or the group's later fields are read from the wrong position.
     */
    public static final Creator<SpFlightDetail> CREATOR = new Creator<SpFlightDetail>() {
        @Override
        public final SpFlightDetail createFromParcel(Parcel in) {
            // Java evaluates constructor arguments left to right. The nineteen readString calls
            // therefore consume the strings in the order they were written, and the final readInt
            // takes imageId.
            return new SpFlightDetail(in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt());
        }

        @Override
        public final SpFlightDetail[] newArray(int size) {
            // Returns an array of nulls of the requested length for Parcel to fill.
            return new SpFlightDetail[size];
        }
    };

}

/*
 * Models one journey between an origin and a destination, as Gson maps it from short JSON keys. It
 * holds times, several duration and description texts, a stop count and a total duration that may
 * be absent, a mutable baggage allowance, and the ordered list of FlightDetail legs. Parceling
 * writes the nullable Integer, Long and List fields behind a 1/0 presence flag and nests each leg
 * inline through FlightDetail's own writeToParcel. ParcelCreator reads everything back in the same
 * sequence. getStopCount derives a count from the legs, independent of numberOfStops, and equals
 * and hashCode cover all seventeen fields.
 */
package tr.com.telriro.android.flight.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FlightGroup implements Parcelable, Serializable {
    @SerializedName("org")
    public final String originCode;
    @SerializedName("des")
    public final String destinationCode;
    @SerializedName("dtm")
    public final String departureDateTime;
    @SerializedName("atm")
    public final String arrivalDateTime;
    /**
     * The key dus2 feeds durationDescription while dus feeds detailDurationDescription, whereas
     * FlightDetail maps its own dus to durationDescription.
     */
    @SerializedName("dus2")
    public final String durationDescription;
    @SerializedName("dus")
    public final String detailDurationDescription;
    /**
     * Boxed so that a missing nsp key can stay null; both parceling and equality handle that case.
     */
    @SerializedName("nsp")
    public final Integer numberOfStops;
    /**
     * Unlike the other fields it is not final, so setBaggageAllowance can replace it after
     * parsing, which also changes equals and hashCode.
     */
    @SerializedName("bfa")
    public String baggageAllowance;
    @SerializedName("shd")
    public final String shortDescription;
    @SerializedName("desc")
    public final String detailDescription;
    /**
     * Legs in the order received. The constructor stores the list reference it is given, so the
     * caller and this object share the same list.
     */
    @SerializedName("fds")
    public final List<FlightDetail> details;
    @SerializedName("sda")
    public final String serverData;
    /**
     * Boxed Long, parceled behind its own presence flag and written with writeLong.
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Rejects a null parcel before writing anything.
        Intrinsics.checkNotNullParameter(dest, "parcel");
        dest.writeString(originCode);
        dest.writeString(destinationCode);
        dest.writeString(departureDateTime);
        dest.writeString(arrivalDateTime);
        dest.writeString(durationDescription);
        dest.writeString(detailDurationDescription);
        // A nullable Integer needs a flag: 1 followed by the value, or just 0 for null. For
        // example, 2 stops writes 1 then 2, and null writes only 0.
        if (numberOfStops != null) {
            dest.writeInt(1);
            dest.writeInt(numberOfStops);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(baggageAllowance);
        dest.writeString(shortDescription);
        dest.writeString(detailDescription);
        // The same flag scheme applies to the list, followed by the size and each leg via
        // FlightDetail.writeToParcel, so every leg's twenty values sit inline in this parcel.
        if (details != null) {
            dest.writeInt(1);
            dest.writeInt(details.size());
            for (FlightDetail item : details) {
                item.writeToParcel(dest, 0);
            }
        } else {
            dest.writeInt(0);
        }
        // serverData follows the leg list, so a reader must consume all legs before reaching it.
        dest.writeString(serverData);
        // A flag and then a long; the creator reads the flag with readInt and the value with
        // readLong to match.
        if (durationTime != null) {
            dest.writeInt(1);
            dest.writeLong(durationTime);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(originAirportName);
        dest.writeString(originCityName);
        dest.writeString(destinationAirportName);
        // The last value written, and createFromParcel also reads destinationCityName last.
        dest.writeString(destinationCityName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this by the name CREATOR when unparceling, so it must remain public, static
     * and named this way.
     */
    public static final Creator<FlightGroup> CREATOR = new ParcelCreator();

    public String getShortDescription() {
        return shortDescription;
    }

    public void setBaggageAllowance(String baggageAllowance) {
        this.baggageAllowance = baggageAllowance;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public String getBaggageAllowance() {
        return baggageAllowance;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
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

    public String getDetailDescription() {
        return detailDescription;
    }

    public String getDetailDurationDescription() {
        return detailDurationDescription;
    }

    public List<FlightDetail> getDetails() {
        return details;
    }

    public String getDurationDescription() {
        return durationDescription;
    }

    public Long getDurationTime() {
        return durationTime;
    }

    public Integer getNumberOfStops() {
        return numberOfStops;
    }

    public String getOriginAirportName() {
        return originAirportName;
    }

    public String getOriginCityName() {
        return originCityName;
    }

    public String getOriginCode() {
        return originCode;
    }

    public String getServerData() {
        return serverData;
    }

    // Based on the non-blank airline names of the legs
    public int getStopCount() {
        // A null details list leaves temp empty, which yields 0 below.
        ArrayList<String> temp = new ArrayList<>();
        if (details != null) {
            for (FlightDetail item : details) {
                String airlineName = item.getAirlineName();
                if (airlineName != null && !StringsKt.isBlank(airlineName)) {
                    temp.add(item.getAirlineName());
                }
            }
        }
        // distinct drops repeated names. For example, legs named A, B, A and one blank give temp
        // [A, B, A], a distinct size of 2 and a result of 1. A single airline, or none, returns 0,
        // so the result depends on how many different airlines appear, not on the number of legs.
        int count = CollectionsKt.distinct(temp).size();
        return count > 1 ? count - 1 : 0;
    }

    /**
     * Parameters follow declaration order, which is also parcel order; departureDate and
     * arrivalDate feed the departureDateTime and arrivalDateTime fields.
     */
    public FlightGroup(String originCode, String destinationCode, String departureDate, String arrivalDate, String durationDescription,
                       String detailDurationDescription, Integer numberOfStops, String baggageAllowance, String shortDescription,
                       String detailDescription, List<FlightDetail> details, String serverData, Long durationTime, String originAirportName,
                       String originCityName, String destinationAirportName, String destinationCityName) {
        this.originCode = originCode;
        this.destinationCode = destinationCode;
        this.departureDateTime = departureDate;
        this.arrivalDateTime = arrivalDate;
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
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FlightGroup)) return false;

        FlightGroup that = (FlightGroup) other;

        // Null-safe comparison of every field. The details lists are compared element by element
        // through FlightDetail.equals, so each leg's imageId counts too.
        return Intrinsics.areEqual(originCode, that.originCode)
                && Intrinsics.areEqual(destinationCode, that.destinationCode)
                && Intrinsics.areEqual(departureDateTime, that.departureDateTime)
                && Intrinsics.areEqual(arrivalDateTime, that.arrivalDateTime)
                && Intrinsics.areEqual(durationDescription, that.durationDescription)
                && Intrinsics.areEqual(detailDurationDescription, that.detailDurationDescription)
                && Intrinsics.areEqual(numberOfStops, that.numberOfStops)
                && Intrinsics.areEqual(baggageAllowance, that.baggageAllowance)
                && Intrinsics.areEqual(shortDescription, that.shortDescription)
                && Intrinsics.areEqual(detailDescription, that.detailDescription)
                && Intrinsics.areEqual(details, that.details)
                && Intrinsics.areEqual(serverData, that.serverData)
                && Intrinsics.areEqual(durationTime, that.durationTime)
                && Intrinsics.areEqual(originAirportName, that.originAirportName)
                && Intrinsics.areEqual(originCityName, that.originCityName)
                && Intrinsics.areEqual(destinationAirportName, that.destinationAirportName)
                && Intrinsics.areEqual(destinationCityName, that.destinationCityName);
    }

    @Override
    public int hashCode() {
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
        // A list's hashCode combines each leg's hashCode, so changing one leg's imageId alters
        // this group's hash as well.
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
        return "FlightGroup(originCode=" + originCode + ", destinationCode=" + destinationCode + ", departureDateTime=" + departureDateTime +
                ", arrivalDateTime=" + arrivalDateTime + ", durationDescription=" + durationDescription + ", detailDurationDescription=" + detailDurationDescription +
                ", numberOfStops=" + numberOfStops + ", baggageAllowance=" + baggageAllowance + ", shortDescription=" + shortDescription +
                ", detailDescription=" + detailDescription + ", details=" + details + ", serverData=" + serverData + ", durationTime=" + durationTime +
                ", originAirportName=" + originAirportName + ", originCityName=" + originCityName + ", destinationAirportName=" + destinationAirportName +
                ", destinationCityName=" + destinationCityName + ")";
    }

    public static final class ParcelCreator implements Creator<FlightGroup> {
        @Override
        public FlightGroup createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            String originCode = in.readString();
            String destinationCode = in.readString();
            String departureDateTime = in.readString();
            String arrivalDateTime = in.readString();
            String durationDescription = in.readString();
            String detailDurationDescription = in.readString();
            // Operands run left to right, so the flag is read first and the value only when the
            // flag is non-zero; a 0 flag consumes one int and yields null.
            Integer numberOfStops = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            String baggageAllowance = in.readString();
            String shortDescription = in.readString();
            String detailDescription = in.readString();
            ArrayList<FlightDetail> details;
            if (in.readInt() != 0) {
                // Reads the count, then exactly that many legs with FlightDetail.CREATOR. For
                // example, a count of 2 consumes two full FlightDetail records before serverData
                // is read.
                int len = in.readInt();
                details = new ArrayList<>(len);
                for (int i = 0; i < len; i++) {
                    details.add(FlightDetail.CREATOR.createFromParcel(in));
                }
            } else {
                details = null;
            }
            String serverData = in.readString();
            // Mirrors the durationTime write: the flag comes from readInt and the value from
            // readLong.
            Long durationTime = in.readInt() != 0 ? Long.valueOf(in.readLong()) : null;
            String originAirportName = in.readString();
            String originCityName = in.readString();
            String destinationAirportName = in.readString();
            String destinationCityName = in.readString();
            // The locals hold values in parcel order and are passed in constructor order, and here
            // the two orders are the same.
            return new FlightGroup(originCode, destinationCode, departureDateTime, arrivalDateTime, durationDescription,
                    detailDurationDescription, numberOfStops, baggageAllowance, shortDescription, detailDescription, details,
                    serverData, durationTime, originAirportName, originCityName, destinationAirportName, destinationCityName);
        }

        @Override
        public FlightGroup[] newArray(int size) {
            // Allocates an array of the requested size, all slots null, for Parcel's array
            // reading.
            return new FlightGroup[size];
        }
    }
}

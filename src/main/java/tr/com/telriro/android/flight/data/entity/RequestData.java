/*
 * Gathers a request's inputs: int-keyed DataPack entries, each with two AirportModel endpoints and
 * a departure day, plus an arrival day, a PassengerPack, a selected FlightProposalItem, a
 * TicketType, a trip id, a server string and a FlightCabin. Every constructor passes through the
 * primary one, which makes sure there are DataPack entries at keys 0 and 1, and both readiness
 * checks look only at key 0. The parcel holds the map as a count followed by key and DataPack
 * pairs, then each optional field behind a 1 or 0 flag. The creator reads in exactly that order
 * and rebuilds through the same constructor.
 */
package tr.com.telriro.android.flight.data.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import tr.com.telriro.android.flight.widgets.datepicker.DayEntity;

public final class RequestData implements Parcelable {
    public static final Parcelable.Creator<RequestData> CREATOR = new RequestDataCreator();
    /**
     * The getter returns the map itself, so edits made through it, such as setting from and to on
     * the DataPack at key 0, change what isSearchable and isBookable see.
     */
    public SparseArray<RequestData.DataPack> dataPacks;
    /**
     * Only isBookable needs this; isSearchable ignores it.
     */
    public DayEntity arrivalDay;
    /**
     * Both readiness checks need this to be non-null.
     */
    public PassengerPack passengerPack;
    public FlightProposalItem selectedTicket;
    public TicketType ticketType;
    /**
     * A nullable Long, sent behind a presence flag so that null survives the parcel.
     */
    public Long tripId;
    /**
     * The one field sent without a flag: Parcel.writeString encodes null by itself, and readString
     * returns it as null.
     */
    public String serverData;
    public FlightCabin flightCabin;

    public final DayEntity getArrivalDay() {
        return this.arrivalDay;
    }

    public final SparseArray<RequestData.DataPack> getDataPacks() {
        return this.dataPacks;
    }

    public final FlightCabin getFlightCabin() {
        return this.flightCabin;
    }

    public final PassengerPack getPassengerPack() {
        return this.passengerPack;
    }

    public final FlightProposalItem getSelectedTicket() {
        return this.selectedTicket;
    }

    public final String getServerData() {
        return this.serverData;
    }

    public final TicketType getTicketType() {
        return this.ticketType;
    }

    public final Long getTripId() {
        return this.tripId;
    }

    /**
     * True only when key 0 holds a DataPack with from, to and departureDay all set and a
     * PassengerPack is present; key 1 and any other keys are not checked. Right after the
     * no-argument constructor it is false, because key 0 holds a DataPack with all fields null.
     */
    public final boolean isSearchable() {
        // SparseArray.get returns null when the key is missing, for example after key 0 is removed
        // from the map returned by getDataPacks.
        RequestData.DataPack pack = this.dataPacks.get(0);
        return pack != null && pack.isComplete() && this.passengerPack != null;
    }

    /**
     * The same test as isSearchable plus a non-null arrivalDay. Every bookable request is
     * therefore also searchable, but a searchable one without an arrivalDay is not bookable.
     */
    public final boolean isBookable() {
        RequestData.DataPack pack = this.dataPacks.get(0);
        return pack != null && pack.isComplete() && this.passengerPack != null && this.arrivalDay != null;
    }

    public final void setArrivalDay(DayEntity arrivalDay) {
        this.arrivalDay = arrivalDay;
    }

    public final void setPassengerPack(PassengerPack passengerPack) {
        this.passengerPack = passengerPack;
    }

    public final void setSelectedTicket(FlightProposalItem selectedTicket) {
        this.selectedTicket = selectedTicket;
    }

    public final void setTicketType(TicketType ticketType) {
        this.ticketType = ticketType;
    }

    public final void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    public final void setServerData(String serverData) {
        this.serverData = serverData;
    }

    public final void setFlightCabin(FlightCabin flightCabin) {
        this.flightCabin = flightCabin;
    }

    public RequestData(SparseArray<RequestData.DataPack> dataPacks, DayEntity arrivalDay, PassengerPack passengerPack, FlightProposalItem selectedTicket, TicketType ticketType, Long tripId, String serverData, FlightCabin flightCabin) {
        // Only dataPacks is checked for null; every other argument may be null.
        Intrinsics.checkNotNullParameter(dataPacks, "dataPacks");
        // The array is stored as passed, not copied, so the puts below also add keys 0 and 1 to
        // the caller's SparseArray.
        this.dataPacks = dataPacks;
        this.arrivalDay = arrivalDay;
        this.passengerPack = passengerPack;
        this.selectedTicket = selectedTicket;
        this.ticketType = ticketType;
        this.tripId = tripId;
        this.serverData = serverData;
        this.flightCabin = flightCabin;
        // Every constructor path ends here. Once construction finishes, keys 0 and 1 hold
        // DataPacks; a key the passed array had no entry for gets one with all fields null.
        // Other keys are kept.
        if (this.dataPacks.get(0) == null) {
            // Mask 7 gives a DataPack with from, to and departureDay all null, and isComplete is
            // false for such a DataPack.
            this.dataPacks.put(0, new RequestData.DataPack((AirportModel)null, (AirportModel)null, (DayEntity)null, 7, (DefaultConstructorMarker)null));
        }
        if (this.dataPacks.get(1) == null) {
            this.dataPacks.put(1, new RequestData.DataPack((AirportModel)null, (AirportModel)null, (DayEntity)null, 7, (DefaultConstructorMarker)null));
        }
    }

    // Bits in mask select which arguments fall back to their defaults
    public RequestData(SparseArray<RequestData.DataPack> dataPacks, DayEntity arrivalDay, PassengerPack passengerPack, FlightProposalItem selectedTicket, TicketType ticketType, Long tripId, String serverData, FlightCabin flightCabin, int mask, DefaultConstructorMarker marker) {
        // Mask bit 1 puts a new SparseArray with capacity 3 in place of dataPacks. This is how the
        // no-argument constructor passes the primary constructor's null check. Bit 0x80 is tested
        // with == 0 and the branches swapped, which has the same effect as the other bits.
        this((mask & 1) != 0 ? new SparseArray<RequestData.DataPack>(3) : dataPacks, (mask & 2) != 0 ? null : arrivalDay, (mask & 4) != 0 ? null : passengerPack,
                (mask & 8) != 0 ? null : selectedTicket, (mask & 0x10) != 0 ? null : ticketType, (mask & 0x20) != 0 ? null : tripId,
                (mask & 0x40) != 0 ? null : serverData, (mask & 0x80) == 0 ? flightCabin : null);
    }

    public RequestData() {
        // 255 sets all eight low bits. The result is a new map holding blank DataPacks at keys 0
        // and 1, with every other field null.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RequestData) {
                RequestData data = (RequestData)other;
                // Each field is compared with null allowed, in declaration order, and the check
                // stops at the first difference.
                if (Intrinsics.areEqual(this.dataPacks, data.dataPacks) && Intrinsics.areEqual(this.arrivalDay, data.arrivalDay) && Intrinsics.areEqual(this.passengerPack, data.passengerPack) && Intrinsics.areEqual(this.selectedTicket, data.selectedTicket) && Intrinsics.areEqual(this.ticketType, data.ticketType) && Intrinsics.areEqual(this.tripId, data.tripId) && Intrinsics.areEqual(this.serverData, data.serverData) && Intrinsics.areEqual(this.flightCabin, data.flightCabin)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // The same base-31 fold as the other classes in this package: dataPacks comes first and
        // flightCabin last, and each null field counts as 0.
        int hash = 0;
        int result;
        int fieldHash;
        if (this.dataPacks != null) {
            result = this.dataPacks.hashCode();
        } else {
            result = hash;
        }

        if (this.arrivalDay != null) {
            fieldHash = this.arrivalDay.hashCode();
        } else {
            fieldHash = hash;
        }

        result = (result * 31 + fieldHash) * 31;
        if (this.passengerPack != null) {
            fieldHash = this.passengerPack.hashCode();
        } else {
            fieldHash = hash;
        }

        result = (result + fieldHash) * 31;
        if (this.selectedTicket != null) {
            fieldHash = this.selectedTicket.hashCode();
        } else {
            fieldHash = hash;
        }

        result = (result + fieldHash) * 31;
        if (this.ticketType != null) {
            fieldHash = this.ticketType.hashCode();
        } else {
            fieldHash = hash;
        }

        result = (result + fieldHash) * 31;
        if (this.tripId != null) {
            fieldHash = this.tripId.hashCode();
        } else {
            fieldHash = hash;
        }

        result = (result + fieldHash) * 31;
        if (this.serverData != null) {
            fieldHash = this.serverData.hashCode();
        } else {
            fieldHash = hash;
        }

        result = (result + fieldHash) * 31;
        if (this.flightCabin != null) {
            hash = this.flightCabin.hashCode();
        }

        return result + hash;
    }

    public String toString() {
        SparseArray<RequestData.DataPack> dataPacksValue = this.dataPacks;
        DayEntity arrivalDayValue = this.arrivalDay;
        PassengerPack passengerPackValue = this.passengerPack;
        FlightProposalItem selectedTicketValue = this.selectedTicket;
        TicketType ticketTypeValue = this.ticketType;
        Long tripIdValue = this.tripId;
        String serverDataValue = this.serverData;
        FlightCabin flightCabinValue = this.flightCabin;
        StringBuilder sb = new StringBuilder();
        sb.append("RequestData(dataPacks=");
        sb.append(dataPacksValue);
        sb.append(", arrivalDay=");
        sb.append(arrivalDayValue);
        sb.append(", passengerPack=");
        sb.append(passengerPackValue);
        sb.append(", selectedTicket=");
        sb.append(selectedTicketValue);
        sb.append(", ticketType=");
        sb.append(ticketTypeValue);
        sb.append(", tripId=");
        sb.append(tripIdValue);
        sb.append(", serverData=");
        sb.append(serverDataValue);
        sb.append(", flightCabin=");
        sb.append(flightCabinValue);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The layout starts with the entry count, then each key followed by its DataPack's fields.
        // With only the two default entries this writes 2, then key 0 and three 0 flags, then key
        // 1 and three 0 flags.
        SparseArray<RequestData.DataPack> packs = this.dataPacks;
        int size = packs.size();
        parcel.writeInt(size);
        int index = 0;

        for(size = size > 0 ? size : 0; index < size; ++index) {
            // keyAt walks the keys in ascending order, so key 0 is written before key 1.
            parcel.writeInt(packs.keyAt(index));
            // Map values have no presence flag, so every value stored in the map has to be
            // non-null.
            packs.valueAt(index).writeToParcel(parcel, 0);
        }

        DayEntity arrivalDayValue = this.arrivalDay;
        // Each optional field follows the same pattern: the int 1 and then its payload, or the int
        // 0 alone. The creator tests readInt() != 0, so it treats any nonzero flag as present.
        if (arrivalDayValue != null) {
            parcel.writeInt(1);
            arrivalDayValue.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        PassengerPack passengerPackValue = this.passengerPack;
        if (passengerPackValue != null) {
            parcel.writeInt(1);
            passengerPackValue.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        FlightProposalItem selectedTicketValue = this.selectedTicket;
        if (selectedTicketValue != null) {
            parcel.writeInt(1);
            selectedTicketValue.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

        TicketType ticketTypeValue = this.ticketType;
        if (ticketTypeValue != null) {
            parcel.writeInt(1);
            // The enum is sent as its name() and read back with Enum.valueOf, so both ends must
            // use the same constant names.
            parcel.writeString(ticketTypeValue.name());
        } else {
            parcel.writeInt(0);
        }

        Long tripIdValue = this.tripId;
        if (tripIdValue != null) {
            parcel.writeInt(1);
            parcel.writeLong(tripIdValue);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.serverData);
        FlightCabin flightCabinValue = this.flightCabin;
        if (flightCabinValue != null) {
            parcel.writeInt(1);
            flightCabinValue.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class RequestDataCreator implements Creator<RequestData> {
        public final RequestData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            int count = parcel.readInt();
            // The initial capacity matches the written count, and the constructor may then add
            // keys 0 and 1 on top.
            SparseArray<RequestData.DataPack> dataPacks = new SparseArray<>(count);

            // A negative count is clamped to 0 so that no entries are read. Otherwise exactly
            // count key and DataPack pairs are read.
            for(count = count > 0 ? count : 0; count > 0; --count) {
                // Arguments are evaluated left to right, so the key int is read before its
                // DataPack, as the writer wrote them.
                dataPacks.put(parcel.readInt(), RequestData.DataPack.CREATOR.createFromParcel(parcel));
            }

            DayEntity arrivalDay;
            PassengerPack passengerPack;
            FlightProposalItem selectedTicket;
            TicketType ticketType;
            Long tripId;
            // Flags are read in the writer's order: arrivalDay, passengerPack, selectedTicket,
            // ticketType, tripId, then serverData and flightCabin.
            if (parcel.readInt() != 0) {
                arrivalDay = DayEntity.CREATOR.createFromParcel(parcel);
            } else {
                arrivalDay = null;
            }

            if (parcel.readInt() != 0) {
                passengerPack = PassengerPack.CREATOR.createFromParcel(parcel);
            } else {
                passengerPack = null;
            }

            if (parcel.readInt() != 0) {
                selectedTicket = FlightProposalItem.CREATOR.createFromParcel(parcel);
            } else {
                selectedTicket = null;
            }

            if (parcel.readInt() != 0) {
                // Enum.valueOf throws IllegalArgumentException when the name matches no TicketType
                // constant.
                ticketType = Enum.valueOf(TicketType.class, parcel.readString());
            } else {
                ticketType = null;
            }

            if (parcel.readInt() != 0) {
                tripId = parcel.readLong();
            } else {
                tripId = null;
            }

            // Read between tripId and flightCabin, matching the flagless writeString in
            // writeToParcel.
            String serverData = parcel.readString();
            FlightCabin flightCabin;
            if (parcel.readInt() != 0) {
                flightCabin = FlightCabin.CREATOR.createFromParcel(parcel);
            } else {
                flightCabin = null;
            }

            // Using the primary constructor means unparcelled objects go through the same
            // dataPacks checks as newly built ones.
            return new RequestData(dataPacks, arrivalDay, passengerPack, selectedTicket, ticketType, tripId, serverData, flightCabin);
        }

        public final RequestData[] newArray(int size) {
            return new RequestData[size];
        }
    }

    /**
     * Pairs a from and a to AirportModel with a departure DayEntity; all three can be null and
     * changed through setters. It is sent as three flag-prefixed fields and read back in the same
     * order.
     */
    public static final class DataPack implements Parcelable {
        public static final Parcelable.Creator<RequestData.DataPack> CREATOR = new DataPackCreator();
        public AirportModel from;
        public AirportModel to;
        public DayEntity departureDay;

        public final AirportModel getFrom() {
            return this.from;
        }

        public final AirportModel getTo() {
            return this.to;
        }

        /**
         * All three fields must be set; any null returns false, so a default DataPack is never
         * complete.
         */
        public final boolean isComplete() {
            return this.from != null && this.to != null && this.departureDay != null;
        }

        public final DayEntity getDepartureDay() {
            return this.departureDay;
        }

        public final void setFrom(AirportModel from) {
            this.from = from;
        }

        public final void setTo(AirportModel to) {
            this.to = to;
        }

        public final void setDepartureDay(DayEntity departureDay) {
            this.departureDay = departureDay;
        }

        public DataPack(AirportModel from, AirportModel to, DayEntity departureDay) {
            this.from = from;
            this.to = to;
            this.departureDay = departureDay;
        }

        // Bits in mask select which arguments fall back to null
        public DataPack(AirportModel from, AirportModel to, DayEntity departureDay, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : from, (mask & 2) != 0 ? null : to, (mask & 4) != 0 ? null : departureDay);
        }

        public DataPack() {
            // Mask 7 covers the three low bits, so all three fields are null.
            this(null, null, null, 7, null);
        }

        public int describeContents() {
            return 0;
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof RequestData.DataPack) {
                    RequestData.DataPack pack = (RequestData.DataPack)other;
                    if (Intrinsics.areEqual(this.from, pack.from) && Intrinsics.areEqual(this.to, pack.to) && Intrinsics.areEqual(this.departureDay, pack.departureDay)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * Folds in from first, then to, then departureDay, with each null counted as 0, so three
         * nulls give 0.
         */
        public int hashCode() {
            int hash = 0;
            int result;
            int fieldHash;
            if (this.from != null) {
                result = this.from.hashCode();
            } else {
                result = hash;
            }

            if (this.to != null) {
                fieldHash = this.to.hashCode();
            } else {
                fieldHash = hash;
            }

            result = (result * 31 + fieldHash) * 31;
            if (this.departureDay != null) {
                hash = this.departureDay.hashCode();
            }

            return result + hash;
        }

        public String toString() {
            AirportModel fromValue = this.from;
            AirportModel toValue = this.to;
            DayEntity departureDayValue = this.departureDay;
            StringBuilder sb = new StringBuilder();
            sb.append("DataPack(from=");
            sb.append(fromValue);
            sb.append(", to=");
            sb.append(toValue);
            sb.append(", departureDay=");
            sb.append(departureDayValue);
            sb.append(")");
            return sb.toString();
        }

        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            AirportModel airport = this.from;
            if (airport != null) {
                parcel.writeInt(1);
                airport.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }

            airport = this.to;
            if (airport != null) {
                parcel.writeInt(1);
                airport.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }

            DayEntity day = this.departureDay;
            if (day != null) {
                parcel.writeInt(1);
                day.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }

        }

        public static final class DataPackCreator implements Creator<RequestData.DataPack> {
            public final RequestData.DataPack createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "in");
                AirportModel from;
                // Reads the three flag and payload pairs that writeToParcel writes, in the order
                // from, to, departureDay.
                if (parcel.readInt() != 0) {
                    from = AirportModel.CREATOR.createFromParcel(parcel);
                } else {
                    from = null;
                }

                AirportModel to;
                if (parcel.readInt() != 0) {
                    to = AirportModel.CREATOR.createFromParcel(parcel);
                } else {
                    to = null;
                }

                DayEntity departureDay;
                if (parcel.readInt() != 0) {
                    departureDay = DayEntity.CREATOR.createFromParcel(parcel);
                } else {
                    departureDay = null;
                }

                return new RequestData.DataPack(from, to, departureDay);
            }

            public final RequestData.DataPack[] newArray(int size) {
                return new RequestData.DataPack[size];
            }
        }
    }
}

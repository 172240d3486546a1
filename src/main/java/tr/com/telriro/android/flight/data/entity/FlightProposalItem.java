/*
 * Holds one flight offer as parsed by Gson from short JSON keys, and turns its trip groups into an
 * ordered list of detail rows for display. createDetailData walks tripGroups and picks a row type
 * for each flight group and each of its details, based on position and detail count. The same
 * twelve fields are used, in one fixed order, by equals, hashCode, toString and the Parcel round
 * trip, so a new field has to be added to every one of them. writeToParcel and
 * FlightProposalItemCreator.createFromParcel must read and write that order in step.
 */
package tr.com.telriro.android.flight.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.interflight.domain.model.InterFlightDetailType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class FlightProposalItem implements Parcelable {

    /**
     * Gson fills each public field below from the short key in its SerializedName, so a Java field
     * can be renamed without touching JSON parsing, but changing a key string changes what is
     * read.
     */
    @SerializedName("fid")
    public String flightProposalId;

    /**
     * Prices are boxed, so a key missing from the JSON leaves null rather than 0, and the parcel
     * format keeps that null through a presence flag.
     */
    @SerializedName("otp")
    public Long originPrice;

    @SerializedName("ptp")
    public Long payablePrice;

    /**
     * When null, createDetailData returns an empty list and the parcel writes only a 0 flag for
     * it.
     */
    @SerializedName("fgs")
    public List<FlightGroup> tripGroups;

    @SerializedName(value = "sd1")
    public String primarySubDescription;

    @SerializedName(value = "sd2")
    public String secondarySubDescription;

    @SerializedName(value = "dec")
    public String description;

    @SerializedName(value = "sda")
    public String serverData;

    /**
     * These boxed Booleans have three states (null, true, false), and the parcel format keeps all
     * three.
     */
    @SerializedName(value = "ich")
    public Boolean isCharter;

    @SerializedName(value = "ira")
    public Boolean isRefundable;

    @SerializedName(value = "cbk")
    public Long walletGift;

    @SerializedName(value = "rst")
    public Integer capacity;

    /**
     * Builds the detail rows: an overview row, then for each trip group a title row,
     * its stop rows and a subtitle row.
     *
     * @param ticketType Ticket view type
     */
    public final ArrayList<DetailData> createDetailData(TicketType ticketType) {
        // Starting with an empty list means a null tripGroups gives an empty result, never null.
        ArrayList<DetailData> uiData = new ArrayList<>();

        if (tripGroups != null) {
            List<DetailData> tmp = new ArrayList<>();
            // The overview row is the only row that carries this whole item; every later row
            // carries its flight group instead.
            tmp.add(new DetailData(InterFlightDetailType.OverInfo, this, null, null, null, 28, null));
            // The index goes up for every group, including groups with no details, so a row's
            // index always matches its group's position in tripGroups.
            int groupIndex = 0;
            // Example, RoundTrip with two groups holding 1 and 3 details: OverInfo,
            // GroupTitleWent(0), StopInfoAlone, GroupSubtitle, GroupTitleReturn(1), StopInfoTop,
            // StopInfoMiddle, StopInfoBottom, GroupSubtitle, so 9 rows.
            for (FlightGroup flightGroup : tripGroups) {
                // With RoundTrip every group after the first gets GroupTitleReturn; the first group
                // and any other ticket type give GroupTitleWent.
                InterFlightDetailType groupTitleType = InterFlightDetailType.GroupTitleWent;

                if (ticketType == TicketType.RoundTrip && groupIndex > 0)
                    groupTitleType = InterFlightDetailType.GroupTitleReturn;
                tmp.add(new DetailData(groupTitleType, null, flightGroup, null, groupIndex, 10, null));
                // A group with null or empty details gets only its title row, with no stop or
                // subtitle rows.
                if (flightGroup.getDetails() != null && !flightGroup.getDetails().isEmpty()) {
                    // One detail gives a single StopInfoAlone row; two give a Top and a Bottom row
                    // with nothing between them.
                    if (flightGroup.getDetails().size() == 1) {
                        tmp.add(new DetailData(InterFlightDetailType.StopInfoAlone, null, flightGroup, flightGroup.getDetails().get(0), groupIndex, 2, null));

                        flightGroup.getShortDescription();
                        tmp.add(new DetailData(InterFlightDetailType.GroupSubtitle, null, flightGroup, null, groupIndex, 10, null));
                    }
                    else if (flightGroup.getDetails().size() == 2) {
                        tmp.add(new DetailData(InterFlightDetailType.StopInfoTop, null, flightGroup, flightGroup.getDetails().get(0), groupIndex, 2, null));
                        tmp.add(new DetailData(InterFlightDetailType.StopInfoBottom, null, flightGroup, flightGroup.getDetails().get(1), groupIndex, 2, null));

                        flightGroup.getShortDescription();
                        tmp.add(new DetailData(InterFlightDetailType.GroupSubtitle, null, flightGroup, null, groupIndex, 10, null));
                    }
                    else {
                        // Reached for three or more details.
                        tmp.add(new DetailData(InterFlightDetailType.StopInfoTop, null, flightGroup, flightGroup.getDetails().get(0), groupIndex, 2, null));
                        // The middle rows cover indexes 1 to size-2. With 4 details, i runs 1 and
                        // 2, so details 0 and 3 are left for the Top and Bottom rows.
                        for (int i = 1; i <= flightGroup.getDetails().size() - 2; i++) {
                            tmp.add(new DetailData(InterFlightDetailType.StopInfoMiddle, null, flightGroup, flightGroup.getDetails().get(i), groupIndex, 2, null));
                        }
                        tmp.add(new DetailData(InterFlightDetailType.StopInfoBottom, null, flightGroup, flightGroup.getDetails().get(flightGroup.getDetails().size() - 1), groupIndex, 2, null));
                        flightGroup.getShortDescription();
                        tmp.add(new DetailData(InterFlightDetailType.GroupSubtitle, null, flightGroup, null, groupIndex, 10, null));
                    }
                }
                groupIndex++;
            }

             // The result is a new ArrayList holding the same DetailData objects in order, built
             // from its own copy of tmp.
             uiData = new ArrayList<>(
                    new ArrayList<>(tmp)
            );
        }
        return uiData;
    }

    public final  String getFlightProposalId() {
        return this.flightProposalId;
    }

    public final  Long getOriginPrice() {
        return this.originPrice;
    }

    public final Long getPayablePrice() {
        return this.payablePrice;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getServerData() {
        return this.serverData;
    }

    public final Integer getCapacity() {
        return this.capacity;
    }

    public final Boolean isRefundable() {
        return this.isRefundable;
    }

    public final Boolean isCharter() {
        return this.isCharter;
    }

    public final List<FlightGroup> getTripGroups() {
        return this.tripGroups;
    }

    public final String getSecondarySubDescription() {
        return this.secondarySubDescription;
    }

    public final String getPrimarySubDescription() {
        return this.primarySubDescription;
    }

    public final Long getWalletGift() {
        return this.walletGift;
    }

    /**
     * Every argument is stored as given; tripGroups keeps the caller's list instance, and nulls
     * are accepted for every field.
     */
    public FlightProposalItem(String flightProposalId, Long originPrice, Long payablePrice, List<FlightGroup> tripGroups, String primarySubDescription, String secondarySubDescription, String description, String serverData, Boolean isCharter, Boolean isRefundable, Long walletGift, Integer capacity) {
        this.flightProposalId = flightProposalId;
        this.originPrice = originPrice;
        this.payablePrice = payablePrice;
        this.tripGroups = tripGroups;
        this.primarySubDescription = primarySubDescription;
        this.secondarySubDescription = secondarySubDescription;
        this.description = description;
        this.serverData = serverData;
        this.isCharter = isCharter;
        this.isRefundable = isRefundable;
        this.walletGift = walletGift;
        this.capacity = capacity;
    }
    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FlightProposalItem)) {
            return false;
        }
        FlightProposalItem other = (FlightProposalItem) o;
        // Compares all twelve fields null-safely; tripGroups uses List.equals, so two items with
        // the same groups in a different order are not equal.
        return Objects.equals(this.flightProposalId, other.flightProposalId)
                && Objects.equals(this.originPrice, other.originPrice)
                && Objects.equals(this.payablePrice, other.payablePrice)
                && Objects.equals(this.tripGroups, other.tripGroups)
                && Objects.equals(this.primarySubDescription, other.primarySubDescription)
                && Objects.equals(this.secondarySubDescription, other.secondarySubDescription)
                && Objects.equals(this.description, other.description)
                && Objects.equals(this.serverData, other.serverData)
                && Objects.equals(this.isCharter, other.isCharter)
                && Objects.equals(this.isRefundable, other.isRefundable)
                && Objects.equals(this.walletGift, other.walletGift)
                && Objects.equals(this.capacity, other.capacity);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with null counting as 0 and a multiplier of 31, so equal
        // items hash alike; int overflow just wraps.
        int result = this.flightProposalId != null ? this.flightProposalId.hashCode() : 0;
        result = result * 31 + (this.originPrice != null ? this.originPrice.hashCode() : 0);
        result = result * 31 + (this.payablePrice != null ? this.payablePrice.hashCode() : 0);
        result = result * 31 + (this.tripGroups != null ? this.tripGroups.hashCode() : 0);
        result = result * 31 + (this.primarySubDescription != null ? this.primarySubDescription.hashCode() : 0);
        result = result * 31 + (this.secondarySubDescription != null ? this.secondarySubDescription.hashCode() : 0);
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + (this.serverData != null ? this.serverData.hashCode() : 0);
        result = result * 31 + (this.isCharter != null ? this.isCharter.hashCode() : 0);
        result = result * 31 + (this.isRefundable != null ? this.isRefundable.hashCode() : 0);
        result = result * 31 + (this.walletGift != null ? this.walletGift.hashCode() : 0);
        result = result * 31 + (this.capacity != null ? this.capacity.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FlightProposalItem(flightProposalId=" + this.flightProposalId + ", originPrice=" + this.originPrice
                + ", payablePrice=" + this.payablePrice + ", tripGroups=" + this.tripGroups
                + ", primarySubDescription=" + this.primarySubDescription + ", secondarySubDescription="
                + this.secondarySubDescription + ", description=" + this.description + ", serverData="
                + this.serverData + ", isCharter=" + this.isCharter + ", isRefundable=" + this.isRefundable
                + ", walletGift=" + this.walletGift + ", capacity=" + this.capacity + ")";
    }

    /**
     * Each boxed field is written as an int presence flag, then its value only when the flag is 1.
     * This order must match createFromParcel exactly, or every later read shifts.
     */
    public void writeToParcel(Parcel in, int flags) {
        in.writeString(this.flightProposalId);
        Long originPrice = this.originPrice;
        if (originPrice != null) {
            // Example: originPrice null and payablePrice 1500 write 0, then 1, 1500L.
            in.writeInt(1);
            in.writeLong(originPrice);
        } else {
            in.writeInt(0);
        }

        Long payablePrice = this.payablePrice;
        if (payablePrice != null) {
            in.writeInt(1);
            in.writeLong(payablePrice);
        } else {
            in.writeInt(0);
        }

        List<FlightGroup> tripGroups = this.tripGroups;
        if (tripGroups != null) {
            in.writeInt(1);
            // The element count goes first, then each group in its own parcel form with no
            // per-element flag, so every element must be non-null to be written.
            in.writeInt(tripGroups.size());
            for (FlightGroup flightGroupitem: tripGroups) {
                flightGroupitem.writeToParcel(in, 0);
            }
        } else {
            in.writeInt(0);
        }

        // Strings go in directly, because Parcel.writeString accepts null and readString gives it
        // back.
        in.writeString(this.primarySubDescription);
        in.writeString(this.secondarySubDescription);
        in.writeString(this.description);
        in.writeString(this.serverData);

        Boolean isCharter = this.isCharter;
        if (isCharter != null) {
            in.writeInt(1);
            // A Boolean takes two ints: the presence flag, then 1 for true or 0 for false.
            in.writeInt((boolean)isCharter ? 1 : 0);
        } else {
            in.writeInt(0);
        }

        Boolean it = this.isRefundable;
        if (it != null) {
            in.writeInt(1);
            in.writeInt((boolean)it ? 1 : 0);
        } else {
            in.writeInt(0);
        }

        Long walletGift = this.walletGift;
        if (walletGift != null) {
            in.writeInt(1);
            in.writeLong(walletGift);
        } else {
            in.writeInt(0);
        }

        Integer capacity = this.capacity;
        if (capacity != null) {
            in.writeInt(1);
            in.writeInt(capacity);
        } else {
            in.writeInt(0);
        }
    }

    /**
     * Reads fields in the order writeToParcel wrote them and passes them to the twelve-argument
     * constructor.
     */
    public static class FlightProposalItemCreator implements Parcelable.Creator<FlightProposalItem> {
        public FlightProposalItem createFromParcel( Parcel in) {
            String flightProposalId = in.readString();
            // The conditional reads the flag first and reads the long only when the flag is
            // nonzero, so a null price uses one int.
            Long originPrice = in.readInt() != 0 ? in.readLong() : null;
            Long payablePrice = in.readInt() != 0 ? in.readLong() : null;
            ArrayList<FlightGroup> tripGroups;
            if (in.readInt() != 0) {
                int size = in.readInt();
                tripGroups = new ArrayList<>(size);
                // Counts down from the stored size, so exactly that many FlightGroup records are
                // read before the description strings.
                for (; size != 0; size--) {
                    tripGroups.add(FlightGroup.CREATOR.createFromParcel(in));
                }
            } else {
                tripGroups = null;
            }

            String primarySubDescription = in.readString();
            String secondarySubDescription = in.readString();
            String description = in.readString();
            String serverData = in.readString();
            // Two ints per Boolean: a nonzero flag leads to a second read, which is true when it
            // is nonzero.
            Boolean isCharter = in.readInt() != 0 ? in.readInt() != 0 : null;
            Boolean isRefundable = in.readInt() != 0 ? in.readInt() != 0 : null;
            Long walletGift = in.readInt() != 0 ? in.readLong() : null;
            Integer capacity = in.readInt() != 0 ? in.readInt() : null;
            return new FlightProposalItem(flightProposalId, originPrice, payablePrice, tripGroups, primarySubDescription, secondarySubDescription, description, serverData, isCharter, isRefundable, walletGift, capacity);
        }

        public FlightProposalItem[] newArray(int size) {
            return new FlightProposalItem[size];
        }
    }

    /**
     * Android finds this static field by the name CREATOR when it recreates the object from a
     * Parcel.
     */
    public static final Parcelable.Creator<FlightProposalItem> CREATOR = new FlightProposalItemCreator();

}

package tr.com.telriro.android.flight.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import ir.welvotra.android.interflight.domain.model.InterFlightDetailType;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * One row of a ticket's detail list (FlightProposalItem.createDetailData): its row type and,
 * by type, the proposal (overview row), the trip group, the flight leg and the group's index.
 */
public final class DetailData implements Parcelable {
    public static final Parcelable.Creator<DetailData> CREATOR = new Parcelable.Creator<DetailData>() {
        @Override
        public DetailData createFromParcel(Parcel in) {
            InterFlightDetailType type = InterFlightDetailType.valueOf(in.readString());
            FlightProposalItem item = in.readInt() != 0 ? FlightProposalItem.CREATOR.createFromParcel(in) : null;
            FlightGroup group = in.readInt() != 0 ? FlightGroup.CREATOR.createFromParcel(in) : null;
            FlightDetail detail = in.readInt() != 0 ? FlightDetail.CREATOR.createFromParcel(in) : null;
            Integer index = in.readInt() != 0 ? in.readInt() : null;
            return new DetailData(type, item, group, detail, index);
        }

        @Override
        public DetailData[] newArray(int size) {
            return new DetailData[size];
        }
    };

    public final InterFlightDetailType detailType;
    public final FlightProposalItem item;
    public final FlightGroup flightGroup;
    public final FlightDetail flightDetail;
    public final Integer groupIndex;

    public DetailData(InterFlightDetailType detailType, FlightProposalItem item, FlightGroup flightGroup,
                      FlightDetail flightDetail, Integer groupIndex) {
        this.detailType = detailType;
        this.item = item;
        this.flightGroup = flightGroup;
        this.flightDetail = flightDetail;
        this.groupIndex = groupIndex;
    }

    // Bits in mask select which arguments fall back to null (item 2, group 4, detail 8, index 16)
    public DetailData(InterFlightDetailType detailType, FlightProposalItem item, FlightGroup flightGroup,
                      FlightDetail flightDetail, Integer groupIndex, int mask, DefaultConstructorMarker marker) {
        this(detailType, (mask & 2) != 0 ? null : item, (mask & 4) != 0 ? null : flightGroup,
                (mask & 8) != 0 ? null : flightDetail, (mask & 16) != 0 ? null : groupIndex);
    }

    public final FlightGroup getFlightGroup() {
        return flightGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(detailType.name());
        writeOptional(parcel, item, flags);
        writeOptional(parcel, flightGroup, flags);
        writeOptional(parcel, flightDetail, flags);
        if (groupIndex != null) {
            parcel.writeInt(1);
            parcel.writeInt(groupIndex);
        } else {
            parcel.writeInt(0);
        }
    }

    private static void writeOptional(Parcel parcel, Parcelable value, int flags) {
        if (value != null) {
            parcel.writeInt(1);
            value.writeToParcel(parcel, flags);
        } else {
            parcel.writeInt(0);
        }
    }
}

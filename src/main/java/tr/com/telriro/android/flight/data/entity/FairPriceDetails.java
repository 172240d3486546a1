package tr.com.telriro.android.flight.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fare of one passenger age group (adult, child, infant) that a ticket summary carries
 * (TicketInfoDataBundle, FairPrice): what the group pays in all.
 */
public final class FairPriceDetails implements Parcelable {
    public static final Parcelable.Creator<FairPriceDetails> CREATOR = new Parcelable.Creator<FairPriceDetails>() {
        @Override
        public FairPriceDetails createFromParcel(Parcel in) {
            return new FairPriceDetails(in.readLong());
        }

        @Override
        public FairPriceDetails[] newArray(int size) {
            return new FairPriceDetails[size];
        }
    };

    public final long total;

    public FairPriceDetails(long total) {
        this.total = total;
    }

    public FairPriceDetails() {
        this(0L);
    }

    public final long getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(total);
    }
}

package tr.com.telriro.android.flight.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fare of one passenger age group (adult, child, infant) that a ticket summary carries
 * (TicketInfoDataBundle). No caller reads a field of it yet, so it holds none.
 */
public final class FairPriceDetails implements Parcelable {
    public static final Parcelable.Creator<FairPriceDetails> CREATOR = new Parcelable.Creator<FairPriceDetails>() {
        @Override
        public FairPriceDetails createFromParcel(Parcel in) {
            return new FairPriceDetails();
        }

        @Override
        public FairPriceDetails[] newArray(int size) {
            return new FairPriceDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}

/*
 * Carries a phone number and its region, which Gson reads from the JSON keys phone and
 * phone_region, and moves them between components as a Parcelable. A Parcel holds values by
 * position, not by name. So writeToParcel and EnrichmentCreator must keep the same order: phone
 * first, then region.
 */
package tr.com.telriro.android.registration.data.entity.respons;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Enrichment implements Parcelable {

    @SerializedName("phone")
    public final String phone;

    @SerializedName("phone_region")
    public final String region;

    @NotNull
    public static final Parcelable.Creator<Enrichment> CREATOR = new EnrichmentCreator();

    public Enrichment(@NotNull String phone,
                      @NotNull String region) {

        this.phone = phone;
        this.region = region;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two instances are equal when both strings match, nulls included; hashCode combines the same
     * two fields as phone hash * 31 + region hash.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof Enrichment) {
                Enrichment enrichment = (Enrichment)o;
                if (Intrinsics.areEqual(this.phone, enrichment.phone) && Intrinsics.areEqual(this.region, enrichment.region)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = phone != null ? phone.hashCode() : 0;
        return result * 31 + (region != null ? region.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Enrichment(phone=" + phone + ", region=" + region + ")";
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {

        parcel.writeString(phone);

        parcel.writeString(region);
    }

    public static final class EnrichmentCreator implements Parcelable.Creator<Enrichment> {
        public final Enrichment createFromParcel(@NotNull Parcel in) {

            // Java evaluates arguments left to right, so the first readString yields the phone and
            // the second the region. A null written by writeString comes back as null, even though
            // the constructor marks both as @NotNull.
            return new Enrichment(
                    in.readString(),
                    in.readString()
            );
        }

        public final Enrichment[] newArray(int size) {
            return new Enrichment[size];
        }
    }
}

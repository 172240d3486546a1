/*
 * Holds adult, child and infant head counts as public mutable ints and turns them into a localized
 * summary label. The counts travel through a Parcel as three ints in a fixed order, and the nested
 * creator reads them back in that same order. equals and hashCode use all three counts. Two packs
 * with equal counts therefore act as the same map key, as long as nothing changes the counts while
 * the pack is stored.
 */
package tr.com.telriro.android.flight.data.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.dorlerio.aspardproject.app.R;

public final class PassengerPack implements Parcelable {
    /**
     * Android's unparceling finds this field by name, so it has to stay public, static and named
     * CREATOR.
     */
    public static final Parcelable.Creator<PassengerPack> CREATOR = new PassengerPackCreator();

    public enum Type {
        Economy,
        Business,
        First
    }

    /**
     * No range checks are made, so negative counts are stored as given; formatLabel leaves out any
     * count at or below zero.
     */
    public int adultCount;
    public int childCount;
    public int infantCount;

    public PassengerPack(int adultCount, int childCount, int infantCount) {
        this.adultCount = adultCount;
        this.childCount = childCount;
        this.infantCount = infantCount;
    }

    public final int getAdultCount() {
        return adultCount;
    }

    public final int getChildCount() {
        return childCount;
    }

    public final int getInfantCount() {
        return infantCount;
    }

    /**
     * A plain int sum with no overflow check: counts of 2, 1 and 1 give 4.
     */
    public final int getTotalCount() {
        return adultCount + childCount + infantCount;
    }

    public final void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public final void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public final void setInfantCount(int infantCount) {
        this.infantCount = infantCount;
    }

    /**
     * Builds a "N word" part for each count above zero and puts ", " only between parts. With 2
     * adults, 0 children and 1 infant the result is "2 " plus the adult string, then ", 1 " plus
     * the infant string. When all counts are zero it returns an empty string.
     */
    public final String formatLabel(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String str = "";
        // Adults come first, so only the child and infant blocks need the separator check.
        if (adultCount > 0) {
            str = adultCount + " " + context.getString(R.string.sp_general_adult);
        }
        if (childCount > 0) {
            if (!StringsKt.isBlank((CharSequence) str)) {
                str = str + ", ";
            }
            str = str + childCount + ' ' + context.getString(R.string.sp_general_child);
        }
        if (infantCount > 0) {
            if (!StringsKt.isBlank((CharSequence) str)) {
                str = str + ", ";
            }
            str = str + infantCount + ' ' + context.getString(R.string.sp_general_infant);
        }
        return str;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PassengerPack) {
                PassengerPack pack = (PassengerPack)other;
                if (this.adultCount == pack.adultCount && this.childCount == pack.childCount && this.infantCount == pack.infantCount) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so counts 1, 2 and 3 hash to (1*31 + 2)*31 +
        // 3 = 1026.
        int result = Integer.hashCode(this.adultCount);
        int partial = result * 31 + Integer.hashCode(this.childCount);
        result = partial * 31;
        int infantHash = Integer.hashCode(this.infantCount);
        return result + infantHash;
    }

    public String toString() {
        int adults = this.adultCount;
        int children = this.childCount;
        int infants = this.infantCount;
        StringBuilder sb = new StringBuilder();
        sb.append("PassengerPack(adultCount=");
        sb.append(adults);
        sb.append(", childCount=");
        sb.append(children);
        sb.append(", infantCount=");
        sb.append(infants);
        sb.append(")");
        return sb.toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order adult, child, infant must match the three readInt calls in
        // createFromParcel, which Java evaluates as arguments from left to right.
        parcel.writeInt(this.adultCount);
        parcel.writeInt(this.childCount);
        parcel.writeInt(this.infantCount);
    }

    public static final class PassengerPackCreator implements Creator<PassengerPack> {
        public final PassengerPack createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            return new PassengerPack(parcel.readInt(), parcel.readInt(), parcel.readInt());
        }

        public final PassengerPack[] newArray(int size) {
            return new PassengerPack[size];
        }
    }
}

/*
 * Holds an unsuccessful flag together with two login records, lastSuccess and lastFailed, which
 * Gson maps from JSON through the SerializedName keys. equals and hashCode both cover all three
 * fields. As a Parcel the object is one flag int followed by the two Login records written inline,
 * and the creator reads them back in that same order.
 */
package tr.com.telriro.android.lock.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LastLoginDetails implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        // Compares the same three fields that hashCode combines, so equal objects hash alike.
        if (this != other) {
            if (other instanceof LastLoginDetails) {
                LastLoginDetails details = (LastLoginDetails) other;
                if (this.unsuccessful == details.unsuccessful && Intrinsics.areEqual(this.lastSuccess, details.lastSuccess) && Intrinsics.areEqual(this.lastFailed, details.lastFailed)) {
                    return true;
                }

                return false;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the flag and both records in field order with 31 as the multiplier: a true flag
        // with both record hashes 0 gives (1*31 + 0)*31 + 0 = 961.
        int result = this.unsuccessful ? 1 : 0;
        result = result * 31;

        Login login = this.lastSuccess;
        int nullHash = 0;

        int hash;
        if (login != null) {
            hash = login.hashCode();
        } else {
            hash = 0;
        }

        result += hash;
        result *= 31;
        login = this.lastFailed;

        hash = nullHash;
        if (login != null) {
            hash = login.hashCode();
        }

        result += hash;
        return result;
    }

    @Override
    public String toString() {
        return "LastLoginDetails(unsuccessful=" + this.unsuccessful + ", lastSuccess=" + this.lastSuccess + ", lastFailed=" + this.lastFailed + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order flag, lastSuccess, lastFailed is what createFromParcel expects; each Login
        // writes its own fields with no length or marker, so the two records simply follow one
        // another.
        parcel.writeInt(this.unsuccessful ? 1 : 0);
        this.lastSuccess.writeToParcel(parcel, 0);
        this.lastFailed.writeToParcel(parcel, 0);
    }

    @SerializedName(value = "unsuccessful")
    public final boolean unsuccessful;

    @SerializedName(value = "last_success")
    public final Login lastSuccess;

    @SerializedName(value = "last_failed")
    public final Login lastFailed;

    public static final class LastLoginDetailsCreator implements Parcelable.Creator<LastLoginDetails> {

        @Override
        public LastLoginDetails createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are evaluated left to right, so the first Login read becomes lastSuccess
            // and the second becomes lastFailed, matching writeToParcel.
            return new LastLoginDetails(in.readInt() != 0, Login.CREATOR.createFromParcel(in), Login.CREATOR.createFromParcel(in));
        }

        @Override
        public LastLoginDetails[] newArray(int size) {
            return new LastLoginDetails[size];
        }

    }

    public LastLoginDetails(boolean unsuccessful, Login lastSuccess, Login lastFailed) {
        // Both records must be present; a null one is rejected here, and writeToParcel relies on
        // that.
        Intrinsics.checkNotNullParameter(lastSuccess, "lastSuccess");
        Intrinsics.checkNotNullParameter(lastFailed, "lastFailed");
        this.unsuccessful = unsuccessful;
        this.lastSuccess = lastSuccess;
        this.lastFailed = lastFailed;
    }

    public static final Parcelable.Creator<LastLoginDetails> CREATOR = new LastLoginDetailsCreator();

}

/*
 * Holds an optional limit time in seconds, which Gson reads from the accesscode_limit_ttl key, and
 * moves it between components as a Parcelable. Because the value is a nullable Long, the parcel
 * uses a presence flag. It holds an int 1 followed by the long, or a lone int 0 for null.
 * writeToParcel and the creator must keep that layout for a round trip to return an equal object.
 */
package tr.com.telriro.android.registration.data.entity.respons;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RegisterInactivePasscodeLimitResponse implements Parcelable {

    @SerializedName("accesscode_limit_ttl")
    public final Long limitTimeInSec;

    @NotNull
    public static final Parcelable.Creator<RegisterInactivePasscodeLimitResponse> CREATOR = new RegisterInactivePasscodeLimitResponseCreator();

    public static final class RegisterInactivePasscodeLimitResponseCreator implements Parcelable.Creator<RegisterInactivePasscodeLimitResponse> {

        public final RegisterInactivePasscodeLimitResponse createFromParcel(@NotNull Parcel in) {
            // The flag is read first as the condition, so readLong runs only when a value follows.
            // For 30 the parcel holds 1 then 30, and Long 30 comes back; for null it holds only 0.
            return new RegisterInactivePasscodeLimitResponse(in.readInt() != 0 ? Long.valueOf(in.readLong()) : null);
        }

        public final RegisterInactivePasscodeLimitResponse[] newArray(int size) {
            return new RegisterInactivePasscodeLimitResponse[size];
        }
    }

    public RegisterInactivePasscodeLimitResponse(Long limitTimeInSec) {


        this.limitTimeInSec = limitTimeInSec;
    }

   public final Long getLimitTimeInSec() {
        return this.limitTimeInSec;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof RegisterInactivePasscodeLimitResponse) {
                RegisterInactivePasscodeLimitResponse response = (RegisterInactivePasscodeLimitResponse)o;
                if (Intrinsics.areEqual(this.limitTimeInSec, response.limitTimeInSec)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        int result = 0;
        // Long.hashCode of a small non-negative value is the value itself, so 30 hashes to 30.
        // Null hashes to 0, the same as a stored 0L, but equals still tells the two apart.
        result = this.limitTimeInSec != null ? (this).limitTimeInSec.hashCode() : 0;
        return result;
    }

    public String toString() {
        return "RegisterInactivePasscodeLimitResponse(limitTimeInSec=" + this.limitTimeInSec + ")";
    }

    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Long limit = this.limitTimeInSec;
        if (limit != null) {
            parcel.writeInt(1);
            parcel.writeLong((long)(limit));
        } else {
            parcel.writeInt(0);
        }

    }

}

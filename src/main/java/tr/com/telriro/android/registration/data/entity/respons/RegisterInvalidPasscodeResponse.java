/*
 * Holds an optional remaining count, which Gson reads from the invalid_passcode_remaining key, and
 * moves it between components as a Parcelable. Because the count is a nullable Integer, the parcel
 * holds an int 1 followed by the value, or a single int 0 for null.
 * RegisterInvalidPasscodeResponseCreator must read that same layout back, or later values in the
 * parcel would shift.
 */
package tr.com.telriro.android.registration.data.entity.respons;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RegisterInvalidPasscodeResponse implements Parcelable {

    @SerializedName("invalid_passcode_remaining")
    public final Integer remainingCount;

    @NotNull
    public static final Parcelable.Creator<RegisterInvalidPasscodeResponse> CREATOR = new RegisterInvalidPasscodeResponseCreator();

    public static final class RegisterInvalidPasscodeResponseCreator implements Parcelable.Creator<RegisterInvalidPasscodeResponse> {

        public final RegisterInvalidPasscodeResponse createFromParcel(@NotNull Parcel in) {
            // The flag is read first. With flag 1 the second readInt is boxed into the Integer;
            // with flag 0 no further int is read and the count stays null. The conditional has
            // type Integer, so its null branch is never unboxed.
            return new RegisterInvalidPasscodeResponse(in.readInt() != 0 ? in.readInt() : null);
        }

        public final RegisterInvalidPasscodeResponse[] newArray(int size) {
            return new RegisterInvalidPasscodeResponse[size];
        }
    }

    public RegisterInvalidPasscodeResponse(Integer remainingCount) {
        this.remainingCount = remainingCount;
    }

    public final Integer getRemainingCount() {
        return this.remainingCount;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof RegisterInvalidPasscodeResponse) {
                RegisterInvalidPasscodeResponse response = (RegisterInvalidPasscodeResponse) o;
                if (Intrinsics.areEqual(this.remainingCount, response.remainingCount)) {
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
        // Integer.hashCode is the value itself, so a count of 3 hashes to 3, while null and 0 both
        // hash to 0.
        result = this.remainingCount != null ? (this).remainingCount.hashCode() : 0;
        return result;
    }

    public String toString() {
        return "RegisterInvalidPasscodeResponse(remainingCount=" + this.remainingCount + ")";
    }

    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Integer remaining = this.remainingCount;
        if (remaining != null) {
               int value;
            parcel.writeInt(1);
            // Reached only when remaining is non-null, so this unboxing never sees null.
            value = (remaining);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

    }

}

/*
 * Records one login event as a time value, an ip string and a kind string, which Gson fills from
 * JSON keys of the same names. equals and hashCode compare all three fields. As a Parcel it is a
 * long followed by two strings, and LoginCreator reads them back in that order.
 */
package tr.com.telriro.android.lock.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Login implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (this != other) {
            if (other instanceof Login) {
                Login login = (Login) other;
                if (this.time == login.time && Intrinsics.areEqual(this.ip, login.ip) && Intrinsics.areEqual(this.kind, login.kind)) {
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
        // Long.hashCode folds the 64-bit time into an int by XOR-ing its upper and lower halves;
        // ip and kind are then mixed in with 31 as the multiplier.
        int result = Long.hashCode(this.time);
        result *= 31;
        String value = this.ip;
        int nullHash = 0;

        int hash;
        if (value != null) {
            hash = value.hashCode();
        } else {
            hash = 0;
        }

        result += hash;
        result *= 31;
        value = this.kind;

        hash = nullHash;
        if (value != null) {
            hash = value.hashCode();
        }

        result += hash;
        return result;
    }

    @Override
    public String toString() {
        return "Login(time=" + this.time + ", ip=" + this.ip + ", kind=" + this.kind + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order long, string, string must match createFromParcel, because LastLoginDetails
        // writes two Logins back to back and a mismatch would shift the second one.
        parcel.writeLong(this.time);
        parcel.writeString(this.ip);
        parcel.writeString(this.kind);
    }

    @SerializedName(value = "time")
    public final long time;

    public static final class LoginCreator implements Creator<Login> {

        @Override
        public Login createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // readString can return null, but the constructor rejects a null ip or kind, so the
            // parcel must hold both strings.
            return new Login(in.readLong(), in.readString(), in.readString());
        }

        @Override
        public Login[] newArray(int size) {
            return new Login[size];
        }

    }

    @SerializedName(value = "ip")
    public final String ip;

    @SerializedName(value = "kind")
    public final String kind;

    public Login(long time, String ip, String kind) {
        // ip and kind may not be null; time has no range check.
        Intrinsics.checkNotNullParameter(ip, "ip");
        Intrinsics.checkNotNullParameter(kind, "kind");
        this.time = time;
        this.ip = ip;
        this.kind = kind;
    }

    public static final Parcelable.Creator<Login> CREATOR = new LoginCreator();
}

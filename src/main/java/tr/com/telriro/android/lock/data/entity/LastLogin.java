/*
 * Wraps the login details that Gson reads from the "last_login" JSON key and passes them between
 * Android components as a Parcel by writing the nested details inline.
 */
package tr.com.telriro.android.lock.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LastLogin implements Parcelable {
    @SerializedName(value = "last_login")
    public final LastLoginDetails lastLogin;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        // Equal when both wrap equal details, compared with areEqual, which also treats two nulls
        // as equal.
        if (this != other) {
            if (other instanceof LastLogin) {
                LastLogin login = (LastLogin) other;
                return Intrinsics.areEqual(this.lastLogin, login.lastLogin);
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        LastLoginDetails details = this.lastLogin;
        return details != null ? details.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "LastLogin(lastLogin=" + this.lastLogin + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The details are written inline with no presence marker, so LastLoginCreator reads them
        // back through LastLoginDetails.CREATOR from the same position.
        this.lastLogin.writeToParcel(parcel, 0);
    }

    public LastLogin(LastLoginDetails lastLogin) {
        // A null details object is rejected here, so writeToParcel can call into it without a
        // check.
        Intrinsics.checkNotNullParameter(lastLogin, "lastLogin");
        this.lastLogin = lastLogin;
    }

    public static final class LastLoginCreator implements Parcelable.Creator<LastLogin> {
        @Override
        public LastLogin createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new LastLogin(LastLoginDetails.CREATOR.createFromParcel(in));
        }

        @Override
        public LastLogin[] newArray(int size) {
            return new LastLogin[size];
        }
    }

    public static final Parcelable.Creator<LastLogin> CREATOR = new LastLoginCreator();

}

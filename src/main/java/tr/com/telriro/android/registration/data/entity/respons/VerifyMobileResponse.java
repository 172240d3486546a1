/*
 * Carries which passcode mode the server requires after mobile verification: none, register or
 * login. The mode may be null. Gson reads it from JSON, and it is parceled as a presence flag
 * followed by the enum constant's name.
 */
package tr.com.telriro.android.registration.data.entity.respons;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyMobileResponse implements Parcelable {

    @SerializedName("passcode_mode")
    public final PassCodeMode passCodeMode;

    public VerifyMobileResponse(PassCodeMode passCodeMode) {
        this.passCodeMode = passCodeMode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        PassCodeMode passCodeMode = this.passCodeMode;
        // A 1 flag followed by the constant name marks a present mode, and a lone 0 marks null.
        // createFromParcel reads the flag first and reads the name only when the flag is nonzero.
        if (passCodeMode != null) {
            parcel.writeInt(1);
            parcel.writeString(passCodeMode.name());
            return;
        }
        parcel.writeInt(0);
    }

    public final PassCodeMode getPassCodeMode() {
        return this.passCodeMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    public static final class VerifyMobileResponseCreator implements Creator<VerifyMobileResponse> {
        @Override
        public VerifyMobileResponse[] newArray(int size) {
            return new VerifyMobileResponse[size];
        }

        @Override
        public VerifyMobileResponse createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Enum.valueOf throws IllegalArgumentException if the stored name matches no constant.
            // Renaming a constant therefore breaks any parcel written before the rename.
            return new VerifyMobileResponse(in.readInt() != 0 ? Enum.valueOf(PassCodeMode.class, in.readString()) : null);
        }
    }

    /**
     * Authentication Code Mode.
     */
    public enum PassCodeMode {
        /**
         * The annotations give the JSON strings that Gson maps to each constant, so the wire
         * values stay fixed even if the Java names change.
         */
        @SerializedName("NONE")
        NONE,
        @SerializedName("REGISTER")
        REGISTER,
        @SerializedName("LOGIN")
        LOGIN
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof VerifyMobileResponse) {
            // Two instances are equal when their modes match, including when both are null.
            if (Intrinsics.areEqual(this.passCodeMode, ((VerifyMobileResponse) obj).passCodeMode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null mode hashes to 0. Otherwise the enum's own hash is used, which agrees with the
        // reference comparison of constants in equals.
        PassCodeMode passCodeMode = this.passCodeMode;
        if (passCodeMode != null) {
            return passCodeMode.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("VerifyMobileResponse(passCodeMode=");
        stringBuilder.append(this.passCodeMode);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public static final Creator<VerifyMobileResponse> CREATOR = new VerifyMobileResponseCreator();
}

/*
 * Holds the server's reply to an activation-code request: the seconds left, the expected code
 * length and two texts. Gson fills it from JSON, and it can travel between Android components as a
 * Parcelable through writeToParcel and CREATOR. The value methods compare, hash and print all four
 * fields.
 */
package tr.com.telriro.android.registration.data.entity.respons;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SendActivationCode implements Parcelable {

    /**
     * Gson binds the three annotated fields to the JSON keys named here; description has no
     * annotation, so Gson matches it by its field name.
     */
    @SerializedName("remaining_time")
    public final int remainingTime;

    @SerializedName("code_length")
    public final int codeLength;

    @SerializedName("verify_desc")
    public final String verifyDesc;

    public String description;

    public SendActivationCode(int remainingTime, int codeLength, String verifyDesc, String description) {
        this.remainingTime = remainingTime;
        this.codeLength = codeLength;
        this.verifyDesc = verifyDesc;
        this.description = description;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(remainingTime);
        parcel.writeInt(codeLength);
        parcel.writeString(verifyDesc);
        parcel.writeString(description);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    public static final Creator<SendActivationCode> CREATOR = new SendActivationCodeCreator();
    public static final class SendActivationCodeCreator implements Creator<SendActivationCode> {
        @Override
        public SendActivationCode[] newArray(int size) {
            return new SendActivationCode[size];
        }

        @Override
        public SendActivationCode createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the four reads line up with the
            // constructor's parameter order and with the write order.
            return new SendActivationCode(in.readInt(), in.readInt(), in.readString(), in.readString());
        }
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final int getCodeLength() {
        return this.codeLength;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getRemainingTime() {
        return this.remainingTime;
    }

    public final String getVerifyDesc() {
        return this.verifyDesc;
    }

    public static SendActivationCode copy$default(SendActivationCode sendActivationCode, int i, int i2, String str,
            String str2, int mask, Object obj) {
        // Each set bit in mask keeps the original field instead of the passed value. For example,
        // mask 5 (bits 1 and 4) keeps remainingTime and verifyDesc, and takes i2 for codeLength
        // and str2 for description.
        return sendActivationCode.copy((mask & 1) != 0 ? sendActivationCode.remainingTime : i,
                (mask & 2) != 0 ? sendActivationCode.codeLength : i2,
                (mask & 4) != 0 ? sendActivationCode.verifyDesc : str,
                (mask & 8) != 0 ? sendActivationCode.description : str2);
    }

    public final SendActivationCode copy(int i, int i2, String str, String str2) {
        return new SendActivationCode(i, i2, str, str2);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SendActivationCode) {
            SendActivationCode sendActivationCode = (SendActivationCode) obj;
            // Ints are compared with ==, and strings with Intrinsics.areEqual, which counts two
            // nulls as equal.
            if (this.remainingTime == sendActivationCode.remainingTime) {
                if ((this.codeLength == sendActivationCode.codeLength) 
                        && Intrinsics.areEqual((Object) this.verifyDesc, (Object) sendActivationCode.verifyDesc) 
                        && Intrinsics.areEqual((Object) this.description, (Object) sendActivationCode.description)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fields are combined with multiplier 31, and a null string adds 0. An instance with both
        // ints 0 and both strings null hashes to 0, which keeps it consistent with equals.
        int hashCode = ((Integer.hashCode(this.remainingTime) * 31) + Integer.hashCode(this.codeLength)) * 31;
        String str = this.verifyDesc;
        int i = 0;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.description;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SendActivationCode(remainingTime=");
        stringBuilder.append(this.remainingTime);
        stringBuilder.append(", codeLength=");
        stringBuilder.append(this.codeLength);
        stringBuilder.append(", verifyDesc=");
        stringBuilder.append(this.verifyDesc);
        stringBuilder.append(", description=");
        stringBuilder.append(this.description);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}

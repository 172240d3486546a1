/*
 * Carries a boolean with an optional message and moves them through a Parcel as an int (1 or 0)
 * followed by a string. ErrorMessageCreator reads the same two values back in that order.
 */
package tr.com.telriro.android.bill.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorMessage implements Parcelable{
    public boolean value;
    public String message;

    public ErrorMessage(boolean value, String message) {
        this.value = value;
        this.message = message;
    }

    public final boolean getValue() {
        return value;
    }

    public final String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The boolean is stored as an int, and the reader turns any non-zero value back into true.
        parcel.writeInt(value ? 1 : 0);
        parcel.writeString(message);
    }

    @Override
    public String toString() {
        return "ErrorMessage(value=" + this.value + ", message=" + this.message + ")";
    }


    /**
     * value contributes 1 or 0, multiplied by 31, and then the message hash is added. true with a
     * null message gives 31, and false with a null message gives 0.
     */
    @Override
    public int hashCode() {
        int i = (this.value ? 1 : 0) * 31;
        String message = this.message;
        return i + (message != null ? message.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ErrorMessage) {
                ErrorMessage errorMessage = (ErrorMessage) obj;
                if (this.value != errorMessage.value || !Intrinsics.areEqual(this.message, errorMessage.message)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public static final Parcelable.Creator<ErrorMessage> CREATOR = new ErrorMessageCreator();

    public static final class ErrorMessageCreator implements Creator<ErrorMessage> {
        @Override
        public final ErrorMessage createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The int is read before the string, mirroring writeToParcel; swapping them would
            // misread both values.
            return new ErrorMessage(in.readInt() != 0, in.readString());
        }

        @Override
        public final ErrorMessage[] newArray(int size) {
            return new ErrorMessage[size];
        }
    }
}

/*
 * Holds a single validation rule as a type string and an optional Integer value. Gson reads it
 * from JSON, and it is nested inside SubscriberNo's parcel. writeToParcel and ValidationCreator
 * agree on a string, then a presence flag, then the value only when it is present. The static
 * initializer assigns CREATOR and builds a Companion instance.
 */
package ir.welvotra.android.spbill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Validation implements Parcelable {
    /**
     * This field is final but is assigned in the static block below rather than here.
     */
    public static final Parcelable.Creator<Validation> CREATOR;

    @SerializedName("type")
    public String type;

    @SerializedName("value")
    public Integer value;

    static {
        new Companion(null);
        CREATOR = new ValidationCreator();
    }

    public Validation(String type, Integer value) {
        this.type = type;
        this.value = value;
    }

    public final String getType() {
        return this.type;
    }

    public final Integer getValue() {
        return this.value;
    }

    // Each set bit of defaultsMask replaces the matching argument with null.
    public Validation(String type, Integer value, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? null : type, (defaultsMask & 2) != 0 ? null : value);
    }

    public Validation() {
        // 3 sets both low bits, so both fields start null.
        this(null, null, 3, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Validation) {
                Validation validation = (Validation) obj;
                if (!Intrinsics.areEqual(this.type, validation.type) || !Intrinsics.areEqual(this.value, validation.value)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String type = this.type;
        int valueHash = 0;
        // Computes the type hash times 31 plus the value hash, with 0 for nulls. For a null type
        // and a value of 7 this gives 7.
        int hashCode = (type != null ? type.hashCode() : 0) * 31;
        Integer num = this.value;
        if (num != null) {
            valueHash = num.hashCode();
        }
        return hashCode + valueHash;
    }

    @Override
    public String toString() {
        return "Validation(type=" + this.type + ", value=" + this.value + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.type);
        Integer num = this.value;
        // intValue does double duty. For a present value the 1 flag is written first and intValue
        // holds the number; for null, intValue is 0 and is itself the flag. The output is 1, 7 for
        // a value of 7 and just 0 for null.
        int intValue;
        if (num != null) {
            parcel.writeInt(1);
            intValue = num.intValue();
        } else {
            intValue = 0;
        }
        parcel.writeInt(intValue);
    }

    public static final class ValidationCreator implements Parcelable.Creator<Validation> {
        @Override // android.os.Parcelable.Creator
        public final Validation createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads the flag, and only then the value, matching both layouts written above.
            return new Validation(parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
        }

        @Override // android.os.Parcelable.Creator
        public final Validation[] newArray(int size) {
            return new Validation[size];
        }
    }

    // Holder of the Kotlin companion object; it has no members.
    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker argument is ignored; it only gives this constructor a distinct signature.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Pairs a rule type string with an optional Integer value and moves them through a Parcel as the
 * string, then a presence flag and, when set, the int. ValidationEntityCreator reads the same
 * sequence back. SubscriberNoEntity relies on this format when it writes and reads its rule lists
 * element by element.
 */
package tr.com.telriro.android.bill.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ValidationEntity implements Parcelable {
    public String type;
    public Integer value;

    /**
     * Neither argument is checked, so both may be null.
     */
    public ValidationEntity(String type, Integer value) {
        this.type = type;
        this.value = value;
    }

    public final String getType() {
        return this.type;
    }

    public final Integer getValue() {
        return this.value;
    }

    // Each set bit of the mask replaces the matching argument with null
    public ValidationEntity(String type, Integer value, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : type, (i & 2) != 0 ? null : value);
    }

    public ValidationEntity() {
        // Mask 3 sets both bits, so both fields start null.
        this(null, null, 3, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.type);
        Integer num = this.value;
        // A value of 10 writes 1 then 10, and a null value writes a single 0.
        if (num != null) {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        } else {
            parcel.writeInt(0);
        }
    }


    @Override
    public String toString() {
        return "ValidationEntity(type=" + this.type + ", value=" + this.value + ")";
    }


    /**
     * Hashes as type's hash times 31 plus the value's Integer hash, with nulls counting 0. A null
     * type with value 5 gives 5.
     */
    @Override
    public int hashCode() {
        String type = this.type;
        int i = 0;
        int typeHash = (type != null ? type.hashCode() : 0) * 31;
        Integer num = this.value;
        if (num != null) {
            i = Integer.hashCode(num.intValue());
        }
        return typeHash + i;
    }


    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ValidationEntity) {
                ValidationEntity validationEntity = (ValidationEntity) obj;
                if (!Intrinsics.areEqual(this.type, validationEntity.type) || !Intrinsics.areEqual(this.value, validationEntity.value)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    // The companion instance is created and discarded before CREATOR is set
    static {
        new ValidationEntityCompanion((DefaultConstructorMarker) null);
    }

    public static final Parcelable.Creator<ValidationEntity> CREATOR = new ValidationEntityCreator();

    /**
     * Holds no state or members beyond its two constructors.
     */
    public static final class ValidationEntityCompanion {
        public ValidationEntityCompanion() {
        }

        public ValidationEntityCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final class ValidationEntityCreator implements Creator<ValidationEntity> {
        @Override
        public final ValidationEntity createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The flag is read before the int it guards. A 0 flag passes null and leaves the next
            // bytes for whatever follows, such as the next rule in a SubscriberNoEntity list.
            return new ValidationEntity(in.readString(),
                    in.readInt() != 0 ? in.readInt() : null);
        }

        /**
         * Allocates a null-filled array for Parcel array reads.
         */
        @Override
        public final ValidationEntity[] newArray(int size) {
            return new ValidationEntity[size];
        }
    }
}

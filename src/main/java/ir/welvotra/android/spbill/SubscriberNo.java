/*
 * Describes one subscriber-number input: a placeholder string, a description and an optional list
 * of Validation rules, all nullable. Gson binds it from JSON, and it is passed through a Parcel.
 * writeToParcel writes the two strings, then a flag saying whether the list exists, then the list
 * size and each Validation inline. SubscriberNoCreator mirrors those steps and hands each element
 * to Validation.CREATOR, so Validation's layout is nested in this one.
 */
package ir.welvotra.android.spbill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriberNo implements Parcelable {
    public static final Parcelable.Creator<SubscriberNo> CREATOR = new SubscriberNoCreator();

    @SerializedName("placeHolder")
    public String placeHolder;

    @SerializedName("description")
    public String description;

    @SerializedName("validations")
    public List<Validation> validations;

    /**
     * Has no null checks: any argument, including the list, may be null.
     */
    public SubscriberNo(String placeHolder, String description, List<Validation> validations) {
        this.placeHolder = placeHolder;
        this.description = description;
        this.validations = validations;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getPlaceHolder() {
        return this.placeHolder;
    }

    public final List<Validation> getValidations() {
        return this.validations;
    }

    // Each set bit of defaultsMask replaces the matching argument with null.
    public SubscriberNo(String placeHolder, String description, List list, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a mask of 4 keeps the two strings and sets the list to null.
        this((defaultsMask & 1) != 0 ? null : placeHolder, (defaultsMask & 2) != 0 ? null : description, (defaultsMask & 4) != 0 ? null : list);
    }

    public SubscriberNo() {
        // 7 sets all three low bits, so the no-argument form yields an instance with every field
        // null.
        this(null, null, null, 7, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SubscriberNo) {
                SubscriberNo subscriberNo = (SubscriberNo) obj;
                // List equality compares elements in order through Validation.equals, and a null
                // list only equals another null list.
                if (!Intrinsics.areEqual(this.placeHolder, subscriberNo.placeHolder) || !Intrinsics.areEqual(this.description, subscriberNo.description) || !Intrinsics.areEqual(this.validations, subscriberNo.validations)) {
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
        String placeHolder = this.placeHolder;
        int validationsHash = 0;
        // Uses the same 31-multiplier fold as the other models. The list hash combines each
        // Validation's hash in order, and a null list counts as 0.
        int hashCode = (placeHolder != null ? placeHolder.hashCode() : 0) * 31;
        String description = this.description;
        int hashCode2 = (hashCode + (description != null ? description.hashCode() : 0)) * 31;
        List<Validation> list = this.validations;
        if (list != null) {
            validationsHash = list.hashCode();
        }
        return hashCode2 + validationsHash;
    }

    @Override
    public String toString() {
        return "SubscriberNo(placeHolder=" + this.placeHolder + ", description=" + this.description + ", validations=" + this.validations + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.placeHolder);
        parcel.writeString(this.description);
        List<Validation> list = this.validations;
        // A list is written as flag 1, then its size, then its elements; null is written as a lone
        // 0. An empty list writes 1, 0, so it comes back empty rather than null.
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (Validation validation : list) {
                validation.writeToParcel(parcel, 0);
            }
            // Returns early so the null flag below is not also written.
            return;
        }
        parcel.writeInt(0);
    }

    public static final class SubscriberNoCreator implements Parcelable.Creator<SubscriberNo> {
        @Override // android.os.Parcelable.Creator
        public final SubscriberNo createFromParcel(Parcel parcel) {
            ArrayList<Validation> arrayList;
            Intrinsics.checkNotNullParameter(parcel, "in");
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            // Reads the presence flag first; the size int is read only when the flag is nonzero.
            if (parcel.readInt() != 0) {
                int readInt = parcel.readInt();
                ArrayList<Validation> arrayList2 = new ArrayList<>(readInt);
                // Each pass consumes one Validation's fields in the order Validation.writeToParcel
                // wrote them.
                while (readInt != 0) {
                    arrayList2.add(Validation.CREATOR.createFromParcel(parcel));
                    readInt--;
                }
                arrayList = arrayList2;
            } else {
                arrayList = null;
            }
            return new SubscriberNo(readString, readString2, arrayList);
        }

        @Override // android.os.Parcelable.Creator
        public final SubscriberNo[] newArray(int size) {
            return new SubscriberNo[size];
        }
    }
}

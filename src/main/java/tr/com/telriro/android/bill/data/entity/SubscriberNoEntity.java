/*
 * Holds a placeholder, a description and an optional list of ValidationEntity rules, and moves
 * them through a Parcel. writeToParcel writes the two strings, then a presence flag for the list.
 * When the list is present it also writes the size and each rule via
 * ValidationEntity.writeToParcel. SubscriberNoEntityCreator reverses this, using
 * ValidationEntity.CREATOR for each element. The no-argument constructor gives an all-null
 * instance through the mask constructor.
 */
package tr.com.telriro.android.bill.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriberNoEntity implements Parcelable {
    public String placeHolder;
    public String description;
    public List<ValidationEntity> validations;

    /**
     * No argument is checked, so any of the three may be null.
     */
    public SubscriberNoEntity(String placeHolder, String description, List<ValidationEntity> validations) {
        this.placeHolder = placeHolder;
        this.description = description;
        this.validations = validations;
    }

    public final String getPlaceHolder() {
        return placeHolder;
    }

    public final String getDescription() {
        return description;
    }

    public final List<ValidationEntity> getValidations() {
        return validations;
    }

    // Each set bit of the mask replaces the matching argument with null
    public SubscriberNoEntity(String placeHolder, String description, List validations, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? (String) null : placeHolder, (i & 2) != 0 ? (String) null : description, (i & 4) != 0 ? (List) null : validations);
    }

    public SubscriberNoEntity() {
        // Mask 7 sets bits 1, 2 and 4, nulling all three arguments.
        this((String) null, (String) null, (List) null, 7, (DefaultConstructorMarker) null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(placeHolder);
        parcel.writeString(description);
        List<ValidationEntity> list = validations;
        // A null list writes only a 0 flag, while an empty list writes 1 and then size 0, so the
        // reader can restore null and empty distinctly. A two-rule list writes 1, 2 and then both
        // rules.
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator<ValidationEntity> it = list.iterator();
            while (it.hasNext()) {
                it.next().writeToParcel(parcel, 0);
            }

        } else {
            parcel.writeInt(0);
        }
    }

    @Override
    public String toString() {
        return "SubscriberNoEntity(placeHolder=" + this.placeHolder + ", description=" + this.description + ", validations=" + this.validations + ")";
    }


    /**
     * Hashes as placeHolder's hash times 31, plus description's hash, times 31, plus the list
     * hash, with nulls counting 0. The list hash depends on each ValidationEntity hashCode in
     * order.
     */
    @Override
    public int hashCode() {
        String placeHolder = this.placeHolder;
        int i = 0;
        int placeHolderHash = (placeHolder != null ? placeHolder.hashCode() : 0) * 31;
        String description = this.description;
        int descriptionHash = (placeHolderHash + (description != null ? description.hashCode() : 0)) * 31;
        List<ValidationEntity> list = this.validations;
        if (list != null) {
            i = list.hashCode();
        }
        return descriptionHash + i;
    }


    /**
     * Lists compare through Intrinsics.areEqual using List.equals, which needs the same rules in
     * the same order.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SubscriberNoEntity) {
                SubscriberNoEntity subscriberNoEntity = (SubscriberNoEntity) obj;
                if (!Intrinsics.areEqual(this.placeHolder, subscriberNoEntity.placeHolder) || !Intrinsics.areEqual(this.description, subscriberNoEntity.description) || !Intrinsics.areEqual(this.validations, subscriberNoEntity.validations)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public static final Parcelable.Creator<SubscriberNoEntity> CREATOR = new SubscriberNoEntityCreator();

    public static final class SubscriberNoEntityCreator implements Parcelable.Creator<SubscriberNoEntity> {
        @Override
        public final SubscriberNoEntity createFromParcel(Parcel in) {
            ArrayList<ValidationEntity> arrayList;
            Intrinsics.checkParameterIsNotNull(in, "in");
            String placeHolder = in.readString();
            String description = in.readString();
            // A 0 flag gives a null list. Otherwise the next int is the size, and the loop counts
            // it down, reading one ValidationEntity per step.
            if (in.readInt() != 0) {
                int readInt = in.readInt();
                arrayList = new ArrayList<>(readInt);
                while (readInt != 0) {
                    arrayList.add(ValidationEntity.CREATOR.createFromParcel(in));
                    readInt--;
                }
            } else {
                arrayList = null;
            }
            return new SubscriberNoEntity(placeHolder, description, arrayList);
        }

        /**
         * Allocates a null-filled array for Parcel array reads.
         */
        @Override
        public final SubscriberNoEntity[] newArray(int size) {
            return new SubscriberNoEntity[size];
        }
    }
}

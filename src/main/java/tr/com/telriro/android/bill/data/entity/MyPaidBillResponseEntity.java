/*
 * Wraps a list of PaidBillEntity results and parcels it as an element count followed by each
 * entry's own fields. MyPaidBillResponseEntityCreator rebuilds the list from that count.
 */
package tr.com.telriro.android.bill.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class MyPaidBillResponseEntity implements  Parcelable {

    public ArrayList<PaidBillEntity> paidBills;

    /**
     * paidBills must be non-null, and a null argument throws. An empty list is accepted.
     */
    public MyPaidBillResponseEntity(ArrayList<PaidBillEntity> paidBills) {
        Intrinsics.checkParameterIsNotNull(paidBills, "paidBills");
        this.paidBills = paidBills;
    }

    public final ArrayList<PaidBillEntity> getPaidBills() {
        return paidBills;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        ArrayList<PaidBillEntity> paidBills = this.paidBills;
        // No presence flag is written, so the list must not be null here; the constructor's check
        // is what ensures that. A two-entry list writes 2 and then both entries in iteration
        // order.
        parcel.writeInt(paidBills.size());
        Iterator<PaidBillEntity> it = paidBills.iterator();
        while (it.hasNext()) {
            it.next().writeToParcel(parcel, 0);
        }
    }

    @Override
    public String toString() {
        return "MyPaidBillResponseEntity(paidBills=" + this.paidBills + ")";
    }


    @Override
    public int hashCode() {
        ArrayList<PaidBillEntity> arrayList = this.paidBills;
        return arrayList != null ? arrayList.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MyPaidBillResponseEntity) {
                if (!Intrinsics.areEqual(this.paidBills, ((MyPaidBillResponseEntity) obj).paidBills)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public static final Parcelable.Creator<MyPaidBillResponseEntity> CREATOR = new MyPaidBillResponseEntityCreator();

    public static final class MyPaidBillResponseEntityCreator implements Parcelable.Creator<MyPaidBillResponseEntity> {
        @Override
        public final MyPaidBillResponseEntity createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // readInt is the element count. The loop counts it down to zero, reading one
            // PaidBillEntity per step, so 0 gives an empty list and 3 reads three entries in write
            // order. The capacity hint avoids regrowing the list during the adds.
            int readInt = in.readInt();
            ArrayList<PaidBillEntity> arrayList = new ArrayList<>(readInt);
            while (readInt != 0) {
                arrayList.add(PaidBillEntity.CREATOR.createFromParcel(in));
                readInt--;
            }
            return new MyPaidBillResponseEntity(arrayList);
        }

        @Override
        public final MyPaidBillResponseEntity[] newArray(int size) {
            return new MyPaidBillResponseEntity[size];
        }
    }

}

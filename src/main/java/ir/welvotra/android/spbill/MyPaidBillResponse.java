/*
 * Wraps the list of paid bills returned under the paidBills JSON key and carries it through a
 * Parcel. The list is flattened as a count followed by each PaidBill's own fields.
 * MyPaidBillResponseCreator reads that count and calls PaidBill.CREATOR the same number of times,
 * so PaidBill's parcel layout is part of this one.
 */
package ir.welvotra.android.spbill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MyPaidBillResponse implements Parcelable {
    public static final Parcelable.Creator<MyPaidBillResponse> CREATOR = new MyPaidBillResponseCreator();

    @SerializedName("paidBills")
    public ArrayList<PaidBill> paidBills;

    public MyPaidBillResponse(ArrayList<PaidBill> paidBills) {
        // A null list is rejected here. An empty list is accepted and parcels as a count of 0.
        Intrinsics.checkNotNullParameter(paidBills, "paidBills");
        this.paidBills = paidBills;
    }

    public final ArrayList<PaidBill> getPaidBills() {
        return this.paidBills;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MyPaidBillResponse) {
                if (!Intrinsics.areEqual(this.paidBills, ((MyPaidBillResponse) obj).paidBills)) {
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
        ArrayList<PaidBill> arrayList = this.paidBills;
        // Gives 0 for a null list; otherwise it returns the list hash, which combines each bill's
        // hashCode in order.
        if (arrayList != null) {
            return arrayList.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "MyPaidBillResponse(paidBills=" + this.paidBills + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        ArrayList<PaidBill> arrayList = this.paidBills;
        // The count is written with no null flag, so the list must be non-null here, as the
        // constructor requires.
        parcel.writeInt(arrayList.size());
        for (PaidBill paidBill : arrayList) {
            // Each bill is written inline with no type marker, which is why the reader calls
            // PaidBill.CREATOR directly rather than a generic parcelable read.
            paidBill.writeToParcel(parcel, 0);
        }
    }

    public static final class MyPaidBillResponseCreator implements Parcelable.Creator<MyPaidBillResponse> {
        @Override // android.os.Parcelable.Creator
        public final MyPaidBillResponse createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            int readInt = parcel.readInt();
            ArrayList<PaidBill> arrayList = new ArrayList<>(readInt);
            // Counts down from the size that was written; a count of 0 yields an empty list.
            while (readInt != 0) {
                arrayList.add(PaidBill.CREATOR.createFromParcel(parcel));
                readInt--;
            }
            return new MyPaidBillResponse(arrayList);
        }

        @Override // android.os.Parcelable.Creator
        public final MyPaidBillResponse[] newArray(int size) {
            return new MyPaidBillResponse[size];
        }
    }
}

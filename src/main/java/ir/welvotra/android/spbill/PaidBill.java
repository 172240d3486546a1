/*
 * Describes one paid bill: the company and category by integer id, name and URL, the subscriber
 * numbers, and two placeholder strings. Gson reads it from JSON, and it is sent across components
 * as a Parcelable. The constructor requires companyName, categoryName and subscriberNo1 to be
 * non-null, while the other strings may be null. writeToParcel writes two ints then eight strings,
 * and PaidBillCreator reads them back in that order and passes them straight to that constructor;
 * MyPaidBillResponse embeds this layout inside its own parcel.
 */
package ir.welvotra.android.spbill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PaidBill implements Parcelable {
    public static final Parcelable.Creator<PaidBill> CREATOR = new PaidBillCreator();

    /**
     * The two ids are primitive ints and cannot be null. They are therefore parcelled with
     * writeInt and no flag, and compared with != in equals.
     */
    @SerializedName("companyID")
    public int companyId;

    @SerializedName("categoryID")
    public int categoryId;

    @SerializedName("companyURL")
    public String companyUrl;

    @SerializedName("categoryURL")
    public String categoryUrl;

    @SerializedName("companyName")
    public String companyName;

    @SerializedName("categoryName")
    public String categoryName;

    @SerializedName("subscriberNo1")
    public String subscriberNo1;

    @SerializedName("subscriberNo2")
    public String subscriberNo2;

    @SerializedName("sno1PlaceHolder")
    public String placeHolder1;

    @SerializedName("sno2laceHolder")
    public String placeHolder2;

    /**
     * Throws on a null companyName, categoryName or subscriberNo1 before any field is set. The
     * other seven arguments are stored as given.
     */
    public PaidBill(int companyId, int categoryId, String companyUrl, String categoryUrl, String companyName, String categoryName, String subscriberNo1, String subscriberNo2, String placeHolder1, String placeHolder2) {
        Intrinsics.checkNotNullParameter(companyName, "companyName");
        Intrinsics.checkNotNullParameter(categoryName, "categoryName");
        Intrinsics.checkNotNullParameter(subscriberNo1, "subscriberNo1");
        this.companyId = companyId;
        this.categoryId = categoryId;
        this.companyUrl = companyUrl;
        this.categoryUrl = categoryUrl;
        this.companyName = companyName;
        this.categoryName = categoryName;
        this.subscriberNo1 = subscriberNo1;
        this.subscriberNo2 = subscriberNo2;
        this.placeHolder1 = placeHolder1;
        this.placeHolder2 = placeHolder2;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final String getCategoryUrl() {
        return this.categoryUrl;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final String getCompanyUrl() {
        return this.companyUrl;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final int getCompanyId() {
        return this.companyId;
    }

    public final String getPlaceHolder1() {
        return this.placeHolder1;
    }

    public final String getPlaceHolder2() {
        return this.placeHolder2;
    }

    public final String getSubscriberNo1() {
        return this.subscriberNo1;
    }

    public final String getSubscriberNo2() {
        return this.subscriberNo2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaidBill) {
                PaidBill paidBill = (PaidBill) obj;
                // The ints are compared directly and the eight strings through
                // Intrinsics.areEqual, which treats two nulls as equal.
                if (this.companyId != paidBill.companyId || this.categoryId != paidBill.categoryId || !Intrinsics.areEqual(this.companyUrl, paidBill.companyUrl) || !Intrinsics.areEqual(this.categoryUrl, paidBill.categoryUrl) || !Intrinsics.areEqual(this.companyName, paidBill.companyName) || !Intrinsics.areEqual(this.categoryName, paidBill.categoryName) || !Intrinsics.areEqual(this.subscriberNo1, paidBill.subscriberNo1) || !Intrinsics.areEqual(this.subscriberNo2, paidBill.subscriberNo2) || !Intrinsics.areEqual(this.placeHolder1, paidBill.placeHolder1) || !Intrinsics.areEqual(this.placeHolder2, paidBill.placeHolder2)) {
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
        // Seeds the hash from the two ids, then folds each string in with multiplier 31, using 0
        // for null. placeHolder2 is added last with no final multiply, the same shape as the other
        // hashCode methods in this package. With both ids 0 and every string null the result is 0.
        int hashCode = ((Integer.hashCode(this.companyId) * 31) + Integer.hashCode(this.categoryId)) * 31;
        String companyUrl = this.companyUrl;
        int placeHolder2Hash = 0;
        int hashCode2 = (hashCode + (companyUrl != null ? companyUrl.hashCode() : 0)) * 31;
        String categoryUrl = this.categoryUrl;
        int hashCode3 = (hashCode2 + (categoryUrl != null ? categoryUrl.hashCode() : 0)) * 31;
        String companyName = this.companyName;
        int hashCode4 = (hashCode3 + (companyName != null ? companyName.hashCode() : 0)) * 31;
        String categoryName = this.categoryName;
        int hashCode5 = (hashCode4 + (categoryName != null ? categoryName.hashCode() : 0)) * 31;
        String subscriberNo1 = this.subscriberNo1;
        int hashCode6 = (hashCode5 + (subscriberNo1 != null ? subscriberNo1.hashCode() : 0)) * 31;
        String subscriberNo2 = this.subscriberNo2;
        int hashCode7 = (hashCode6 + (subscriberNo2 != null ? subscriberNo2.hashCode() : 0)) * 31;
        String placeHolder1 = this.placeHolder1;
        int hashCode8 = (hashCode7 + (placeHolder1 != null ? placeHolder1.hashCode() : 0)) * 31;
        String placeHolder2 = this.placeHolder2;
        if (placeHolder2 != null) {
            placeHolder2Hash = placeHolder2.hashCode();
        }
        return hashCode8 + placeHolder2Hash;
    }

    @Override
    public String toString() {
        // The labels companyNo, companyLogoUrl, categoryLogoUrl and placeHolder stand for
        // companyId, companyUrl, categoryUrl and placeHolder1.
        return "PaidBill(companyNo=" + this.companyId + ", categoryId=" + this.categoryId + ", companyLogoUrl=" + this.companyUrl + ", categoryLogoUrl=" + this.categoryUrl + ", companyName=" + this.companyName + ", categoryName=" + this.categoryName + ", subscriberNo1=" + this.subscriberNo1 + ", subscriberNo2=" + this.subscriberNo2 + ", placeHolder=" + this.placeHolder1 + ", placeHolder2=" + this.placeHolder2 + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes the ids first, then the eight strings in declaration order. writeString handles
        // nulls, so no flags are needed.
        parcel.writeInt(this.companyId);
        parcel.writeInt(this.categoryId);
        parcel.writeString(this.companyUrl);
        parcel.writeString(this.categoryUrl);
        parcel.writeString(this.companyName);
        parcel.writeString(this.categoryName);
        parcel.writeString(this.subscriberNo1);
        parcel.writeString(this.subscriberNo2);
        parcel.writeString(this.placeHolder1);
        parcel.writeString(this.placeHolder2);
    }

    public static final class PaidBillCreator implements Parcelable.Creator<PaidBill> {
        @Override // android.os.Parcelable.Creator
        public final PaidBill createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Arguments are evaluated left to right, matching the write order. A null read for
            // companyName, categoryName or subscriberNo1 makes the constructor throw.
            return new PaidBill(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final PaidBill[] newArray(int size) {
            return new PaidBill[size];
        }
    }
}

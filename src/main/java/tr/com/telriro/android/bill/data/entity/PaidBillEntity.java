/*
 * Holds two int identifiers and eight strings for one entry of a paid-bill list and moves them
 * through a Parcel. The two ints are written first, then the eight strings. No presence flags are
 * needed because writeString handles null. PaidBillEntityCreator reads the values back in the same
 * order and passes them straight to the constructor, so its non-null checks also apply to
 * unparcelled data. equals and hashCode compare all ten fields.
 */
package tr.com.telriro.android.bill.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PaidBillEntity implements Parcelable {

    public int companyNo;
    public int categoryId;
    public String companyLogoUrl;
    public String categoryLogoUrl;
    public String companyName;
    public String categoryName;
    public String subscriberNo1;
    public String subscriberNo2;
    public String placeHolder;
    public String placeHolder2;

    /**
     * companyName, categoryName and subscriberNo1 must be non-null, and the constructor throws
     * otherwise. The two logo URLs, subscriberNo2 and both placeholders may be null.
     */
    public PaidBillEntity(int companyNo, int categoryId, String companyLogoUrl, String categoryLogoUrl, String companyName, String categoryName, String subscriberNo1, String subscriberNo2, String placeHolder, String placeHolder2) {
        Intrinsics.checkParameterIsNotNull(companyName, "companyName");
        Intrinsics.checkParameterIsNotNull(categoryName, "categoryName");
        Intrinsics.checkParameterIsNotNull(subscriberNo1, "subscriberNo1");
        this.companyNo = companyNo;
        this.categoryId = categoryId;
        this.companyLogoUrl = companyLogoUrl;
        this.categoryLogoUrl = categoryLogoUrl;
        this.companyName = companyName;
        this.categoryName = categoryName;
        this.subscriberNo1 = subscriberNo1;
        this.subscriberNo2 = subscriberNo2;
        this.placeHolder = placeHolder;
        this.placeHolder2 = placeHolder2;
    }

    public final int getCompanyNo() {
        return companyNo;
    }

    public final int getCategoryId() {
        return categoryId;
    }

    public final String getCompanyLogoUrl() {
        return companyLogoUrl;
    }

    public final String getCategoryLogoUrl() {
        return categoryLogoUrl;
    }

    public final String getCompanyName() {
        return companyName;
    }

    public final String getCategoryName() {
        return categoryName;
    }

    public final String getSubscriberNo1() {
        return subscriberNo1;
    }

    public final String getSubscriberNo2() {
        return subscriberNo2;
    }

    public final String getPlaceHolder() {
        return placeHolder;
    }

    public final String getPlaceHolder2() {
        return placeHolder2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The ints come first and carry no flag, because primitives cannot be null.
        parcel.writeInt(companyNo);
        parcel.writeInt(categoryId);
        parcel.writeString(companyLogoUrl);
        parcel.writeString(categoryLogoUrl);
        // The strings go in constructor parameter order. writeString records null itself, so a
        // null subscriberNo2 still round-trips as null.
        parcel.writeString(companyName);
        parcel.writeString(categoryName);
        parcel.writeString(subscriberNo1);
        parcel.writeString(subscriberNo2);
        parcel.writeString(placeHolder);
        parcel.writeString(placeHolder2);
    }

    @Override
    public String toString() {
        return "PaidBillEntity(companyNo=" + this.companyNo + ", categoryId=" + this.categoryId + ", companyLogoUrl=" + this.companyLogoUrl + ", categoryLogoUrl=" + this.categoryLogoUrl + ", companyName=" + this.companyName + ", categoryName=" + this.categoryName + ", subscriberNo1=" + this.subscriberNo1 + ", subscriberNo2=" + this.subscriberNo2 + ", placeHolder=" + this.placeHolder + ", placeHolder2=" + this.placeHolder2 + ")";
    }


    /**
     * Uses the same 31-based scheme as the other entities, written as multiply-then-add. It starts
     * with companyNo*31 + categoryId, then for each string sets h = h*31 + hash, with nulls adding
     * 0. For companyNo 2 and categoryId 3 the first step gives 65.
     */
    @Override
    public int hashCode() {
        int numbersHash = (Integer.hashCode(this.companyNo) * 31) + Integer.hashCode(this.categoryId);
        String companyLogoUrl = this.companyLogoUrl;
        int i = 0;
        int companyLogoUrlHash = (numbersHash * 31) + (companyLogoUrl != null ? companyLogoUrl.hashCode() : 0);
        String categoryLogoUrl = this.categoryLogoUrl;
        int categoryLogoUrlHash = (companyLogoUrlHash * 31) + (categoryLogoUrl != null ? categoryLogoUrl.hashCode() : 0);
        String companyName = this.companyName;
        int companyNameHash = (categoryLogoUrlHash * 31) + (companyName != null ? companyName.hashCode() : 0);
        String categoryName = this.categoryName;
        int categoryNameHash = (companyNameHash * 31) + (categoryName != null ? categoryName.hashCode() : 0);
        String subscriberNo1 = this.subscriberNo1;
        int subscriberNo1Hash = (categoryNameHash * 31) + (subscriberNo1 != null ? subscriberNo1.hashCode() : 0);
        String subscriberNo2 = this.subscriberNo2;
        int subscriberNo2Hash = (subscriberNo1Hash * 31) + (subscriberNo2 != null ? subscriberNo2.hashCode() : 0);
        String placeHolder = this.placeHolder;
        int placeHolderHash = (subscriberNo2Hash * 31) + (placeHolder != null ? placeHolder.hashCode() : 0);
        String placeHolder2 = this.placeHolder2;
        if (placeHolder2 != null) {
            i = placeHolder2.hashCode();
        }
        return placeHolderHash * 31 + i;
    }


    /**
     * Compares the two ints with != first, then the eight strings via Intrinsics.areEqual, so a
     * null field equals only null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaidBillEntity) {
                PaidBillEntity paidBillEntity = (PaidBillEntity) obj;
                if (this.companyNo != paidBillEntity.companyNo || this.categoryId != paidBillEntity.categoryId || !Intrinsics.areEqual(this.companyLogoUrl, paidBillEntity.companyLogoUrl) || !Intrinsics.areEqual(this.categoryLogoUrl, paidBillEntity.categoryLogoUrl) || !Intrinsics.areEqual(this.companyName, paidBillEntity.companyName) || !Intrinsics.areEqual(this.categoryName, paidBillEntity.categoryName) || !Intrinsics.areEqual(this.subscriberNo1, paidBillEntity.subscriberNo1) || !Intrinsics.areEqual(this.subscriberNo2, paidBillEntity.subscriberNo2) || !Intrinsics.areEqual(this.placeHolder, paidBillEntity.placeHolder) || !Intrinsics.areEqual(this.placeHolder2, paidBillEntity.placeHolder2)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * CREATOR is the static field Android uses to unparcel PaidBillEntity.
     */
    public static final Parcelable.Creator<PaidBillEntity> CREATOR = new PaidBillEntityCreator();

    public static final class PaidBillEntityCreator implements Parcelable.Creator<PaidBillEntity> {
        @Override
        public final PaidBillEntity createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Arguments are evaluated left to right, so the two readInt calls and eight readString
            // calls consume the parcel in write order. If the parcel holds null for companyName,
            // categoryName or subscriberNo1, the constructor throws.
            return new PaidBillEntity(in.readInt(),
                    in.readInt(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString());
        }

        /**
         * Returns a null-filled array for Parcel array reads.
         */
        @Override
        public final PaidBillEntity[] newArray(int size) {
            return new PaidBillEntity[size];
        }
    }
}

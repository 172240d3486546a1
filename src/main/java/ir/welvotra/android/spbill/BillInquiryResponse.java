/*
 * A Gson-mapped bill inquiry result holding a bank code, logo URL, company number and names, two
 * subscriber numbers, the customer name and a list of invoices. It provides equality and hashing
 * over all nine fields and a Parcelable form. writeToParcel and the nested creator walk the fields
 * in the same fixed order, and nullable values other than strings carry a leading presence flag.
 * Each Invoice in the list is written and read through Invoice's own parcel code.
 */
package ir.welvotra.android.spbill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class BillInquiryResponse implements Parcelable {
    /**
     * A primitive, so a missing JSON key leaves it at 0 rather than null, and it goes into the
     * parcel without a presence flag.
     */
    @SerializedName("bankCode")
    public int bankCode;
    /**
     * Mapped from the JSON key "url", not "logoUrl"; renaming the field is harmless, but changing
     * the annotation breaks parsing.
     */
    @SerializedName("url")
    public String logoUrl;
    /**
     * A nullable boxed integer, so absence stays distinct from 0, and the parcel stores it behind
     * a flag.
     */
    @SerializedName("companyNo")
    public final Integer companyNo;
    @SerializedName("companyName")
    public final String companyName;
    @SerializedName("categoryName")
    public final String categoryName;
    @SerializedName("subscriberNo1")
    public final String subscriberNo1;
    @SerializedName("subscriberNo2")
    public final String subscriberNo2;
    @SerializedName("customerName")
    public String customerName;
    @SerializedName("invoices")
    public ArrayList<Invoice> invoices;
    public static final Creator<BillInquiryResponse> CREATOR = new BillInquiryResponse.BillInquiryResponseCreator();

    public final int getBankCode() {
        return this.bankCode;
    }

    public final String getLogoUrl() {
        return this.logoUrl;
    }

    public final Integer getCompanyNo() {
        return this.companyNo;
    }

    public final String getCompanyName() {
        return this.companyName;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final String getSubscriberNo1() {
        return this.subscriberNo1;
    }

    public final String getSubscriberNo2() {
        return this.subscriberNo2;
    }

    public final String getCustomerName() {
        return this.customerName;
    }

    public final ArrayList<Invoice> getInvoices() {
        return this.invoices;
    }

    public BillInquiryResponse(int bankCode, String logoUrl, Integer companyNo, String companyName, String categoryName, String subscriberNo1, String subscriberNo2, String customerName, ArrayList<Invoice> invoices) {
        this.bankCode = bankCode;
        this.logoUrl = logoUrl;
        this.companyNo = companyNo;
        this.companyName = companyName;
        this.categoryName = categoryName;
        this.subscriberNo1 = subscriberNo1;
        this.subscriberNo2 = subscriberNo2;
        this.customerName = customerName;
        this.invoices = invoices;
    }

    @Override
    public String toString() {
        return "BillInquiryResponse(bankCode=" + this.bankCode + ", logoUrl=" + this.logoUrl + ", companyNo=" + this.companyNo + ", companyName=" + this.companyName + ", categoryName=" + this.categoryName + ", subscriberNo1=" + this.subscriberNo1 + ", subscriberNo2=" + this.subscriberNo2 + ", customerName=" + this.customerName + ", invoices=" + this.invoices + ")";
    }

    @Override
    public int hashCode() {
        // Each field's hash is added and the running total multiplied by 31 in declaration order,
        // so bankCode ends up scaled by 31 to the eighth power and invoices by 1; int overflow
        // simply wraps.
        int bankCodeHash = Integer.hashCode(this.bankCode) * 31;
        String text = this.logoUrl;
        int invoicesHash = 0;
        int hash = (bankCodeHash + ( text != null ? text.hashCode() : 0)) * 31;
        Integer companyNo = this.companyNo;
        hash = (hash + ( companyNo != null ? companyNo.hashCode() : 0)) * 31;
        text = this.companyName;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.categoryName;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.subscriberNo1;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.subscriberNo2;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.customerName;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        ArrayList<Invoice> invoices = this.invoices;
        if (invoices != null) {
            invoicesHash = invoices.hashCode();
        }

        return hash + invoicesHash;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BillInquiryResponse) {
                BillInquiryResponse response = (BillInquiryResponse)other;
                // bankCode is compared with ==, and every other field goes through
                // Intrinsics.areEqual, which treats two nulls as equal and so agrees with
                // hashCode's rule that null hashes to 0.
                if ((this.bankCode == response.bankCode) && Intrinsics.areEqual(this.logoUrl, response.logoUrl) && Intrinsics.areEqual(this.companyNo, response.companyNo) && Intrinsics.areEqual(this.companyName, response.companyName) && Intrinsics.areEqual(this.categoryName, response.categoryName) && Intrinsics.areEqual(this.subscriberNo1, response.subscriberNo1) && Intrinsics.areEqual(this.subscriberNo2, response.subscriberNo2) && Intrinsics.areEqual(this.customerName, response.customerName) && Intrinsics.areEqual(this.invoices, response.invoices)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The field order here must match createFromParcel exactly, since a Parcel carries no
        // field names; adding a field on one side only would shift every later read.
        parcel.writeInt(this.bankCode);
        parcel.writeString(this.logoUrl);
        Integer companyNo = this.companyNo;
        // Example: companyNo 12 writes 1 then 12, while null writes only 0, so the reader checks
        // the flag before reading a value.
        if (companyNo != null) {
            parcel.writeInt(1);
            parcel.writeInt(companyNo);
        } else {
            parcel.writeInt(0);
        }

        // writeString handles null itself, so the strings need no flag.
        parcel.writeString(this.companyName);
        parcel.writeString(this.categoryName);
        parcel.writeString(this.subscriberNo1);
        parcel.writeString(this.subscriberNo2);
        parcel.writeString(this.customerName);
        Collection<Invoice> invoices = this.invoices;
        if (invoices != null) {
            // An empty invoice list writes 1, 0 and comes back as an empty list, while null writes
            // 0 and comes back as null.
            parcel.writeInt(1);
            parcel.writeInt(invoices.size());
            Iterator<Invoice> iterator = invoices.iterator();

            while(iterator.hasNext()) {
                Invoice invoice = iterator.next();
                invoice.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class BillInquiryResponseCreator implements Creator<BillInquiryResponse> {
        @Override
        public BillInquiryResponse createFromParcel(Parcel in) {
            int bankCode = in.readInt();
            String logoUrl = in.readString();
            Integer companyNo;
            // A nonzero flag means a value follows, mirroring the 1 or 0 written for companyNo.
            if (in.readInt() != 0) {
                companyNo = in.readInt();
            } else {
                companyNo = null;
            }

            String companyName = in.readString();
            String categoryName = in.readString();
            String subscriberNo1 = in.readString();
            String subscriberNo2 = in.readString();
            String customerName = in.readString();
            int count;
            ArrayList<Invoice> invoices;
            if (in.readInt() != 0) {
                count = in.readInt();
                // The capacity comes from the size written earlier, and the loop reads that many
                // invoices in their original order.
                invoices = new ArrayList<>(count);

                for(; count != 0; --count) {
                    invoices.add(Invoice.CREATOR.createFromParcel(in));
                }
            } else {
                invoices = null;
            }

            // Values arrive in parcel order and are passed by position, so swapping two string
            // arguments here would compile but silently swap the values.
            return new BillInquiryResponse(bankCode, logoUrl, companyNo, companyName, categoryName, subscriberNo1, subscriberNo2, customerName, invoices);
        }

        @Override
        public BillInquiryResponse[] newArray(int size) {
            return new BillInquiryResponse[size];
        }
    }
}

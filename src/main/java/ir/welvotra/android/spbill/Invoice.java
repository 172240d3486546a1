/*
 * Holds one bill invoice: its amounts as nullable Long values, and its reference numbers and due
 * date as strings. Gson fills it from JSON through the SerializedName keys, and it is passed
 * between Android components as a Parcelable. writeToParcel lays the fields out in a fixed order
 * and InvoiceCreator reads them back in that same order, so the two must change together. equals,
 * hashCode and toString cover all nine fields in the same order.
 */
package ir.welvotra.android.spbill;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Invoice implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild Invoice objects from a Parcel, so it
     * must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Invoice> CREATOR = new InvoiceCreator();

    @SerializedName("invoiceNumber")
    public String invoiceNumber;

    /**
     * The amounts are boxed Long so a JSON key that is absent or null stays null instead of
     * becoming 0. The parcel code writes a presence flag for each of them.
     */
    @SerializedName("billAmount")
    public Long billAmount;

    @SerializedName("wage")
    public Long wage;

    @SerializedName("totalAmount")
    public Long totalAmount;

    @SerializedName("dueDate")
    public String dueDate;

    @SerializedName("firmInquiryNumber")
    public String firmInquiryNumber;

    @SerializedName("orderNumber")
    public String orderNumber;

    @SerializedName("bankRefNumber")
    public String bankRefNumber;

    @SerializedName("invoiceId")
    public String invoiceId;

    /**
     * Stores every argument as given; any of them may be null.
     */
    public Invoice(String invoiceNumber, Long billAmount, Long wage, Long totalAmount, String dueDate, String firmInquiryNumber, String orderNumber, String bankRefNumber, String invoiceId) {
        this.invoiceNumber = invoiceNumber;
        this.billAmount = billAmount;
        this.wage = wage;
        this.totalAmount = totalAmount;
        this.dueDate = dueDate;
        this.firmInquiryNumber = firmInquiryNumber;
        this.orderNumber = orderNumber;
        this.bankRefNumber = bankRefNumber;
        this.invoiceId = invoiceId;
    }

    public final String getBankRefNumber() {
        return this.bankRefNumber;
    }

    public final Long getBillAmount() {
        return this.billAmount;
    }

    public final String getDueDate() {
        return this.dueDate;
    }

    public final String getFirmInquiryNumber() {
        return this.firmInquiryNumber;
    }

    public final String getInvoiceId() {
        return this.invoiceId;
    }

    public final String getInvoiceNumber() {
        return this.invoiceNumber;
    }

    public final String getOrderNumber() {
        return this.orderNumber;
    }

    public final Long getTotalAmount() {
        return this.totalAmount;
    }

    public final Long getWage() {
        return this.wage;
    }

    // Each set bit of defaultsMask replaces the matching argument with null.
    public Invoice(String invoiceNumber, Long billAmount, Long wage, Long totalAmount, String dueDate, String firmInquiryNumber, String orderNumber, String bankRefNumber, String invoiceId, int defaultsMask, DefaultConstructorMarker marker) {
        // Example: a mask of 6 sets bits 2 and 4, so billAmount and wage become null and the other
        // seven arguments are kept.
        this((defaultsMask & 1) != 0 ? null : invoiceNumber, (defaultsMask & 2) != 0 ? null : billAmount, (defaultsMask & 4) != 0 ? null : wage, (defaultsMask & 8) != 0 ? null : totalAmount, (defaultsMask & 16) != 0 ? null : dueDate, (defaultsMask & 32) != 0 ? null : firmInquiryNumber, (defaultsMask & 64) != 0 ? null : orderNumber, (defaultsMask & 128) != 0 ? null : bankRefNumber, (defaultsMask & 256) != 0 ? null : invoiceId);
    }

    public Invoice() {
        // 511 has all nine low bits set, so every field starts null whatever arguments are passed
        // here.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Invoice) {
                Invoice invoice = (Invoice) obj;
                // Intrinsics.areEqual compares with equals but treats two nulls as equal and a
                // null against a value as unequal. Invoices with the same missing fields therefore
                // still match.
                if (!Intrinsics.areEqual(this.invoiceNumber, invoice.invoiceNumber) || !Intrinsics.areEqual(this.billAmount, invoice.billAmount) || !Intrinsics.areEqual(this.wage, invoice.wage) || !Intrinsics.areEqual(this.totalAmount, invoice.totalAmount) || !Intrinsics.areEqual(this.dueDate, invoice.dueDate) || !Intrinsics.areEqual(this.firmInquiryNumber, invoice.firmInquiryNumber) || !Intrinsics.areEqual(this.orderNumber, invoice.orderNumber) || !Intrinsics.areEqual(this.bankRefNumber, invoice.bankRefNumber) || !Intrinsics.areEqual(this.invoiceId, invoice.invoiceId)) {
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
        String invoiceNumber = this.invoiceNumber;
        // Folds each field into the running value with multiplier 31, using 0 for null, so an
        // invoice with every field null hashes to 0. Fields take part in the same order as in
        // equals, so equal invoices hash alike.
        int hashCode = (invoiceNumber != null ? invoiceNumber.hashCode() : 0) * 31;
        Long billAmount = this.billAmount;
        int hashCode2 = (hashCode + (billAmount != null ? billAmount.hashCode() : 0)) * 31;
        Long wage = this.wage;
        int hashCode3 = (hashCode2 + (wage != null ? wage.hashCode() : 0)) * 31;
        Long totalAmount = this.totalAmount;
        int hashCode4 = (hashCode3 + (totalAmount != null ? totalAmount.hashCode() : 0)) * 31;
        String dueDate = this.dueDate;
        int hashCode5 = (hashCode4 + (dueDate != null ? dueDate.hashCode() : 0)) * 31;
        String firmInquiryNumber = this.firmInquiryNumber;
        int hashCode6 = (hashCode5 + (firmInquiryNumber != null ? firmInquiryNumber.hashCode() : 0)) * 31;
        String orderNumber = this.orderNumber;
        int hashCode7 = (hashCode6 + (orderNumber != null ? orderNumber.hashCode() : 0)) * 31;
        String bankRefNumber = this.bankRefNumber;
        int hashCode8 = (hashCode7 + (bankRefNumber != null ? bankRefNumber.hashCode() : 0)) * 31;
        String invoiceId = this.invoiceId;
        return hashCode8 + (invoiceId != null ? invoiceId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Invoice(invoiceNumber=" + this.invoiceNumber + ", billAmount=" + this.billAmount + ", wage=" + this.wage + ", totalAmount=" + this.totalAmount + ", dueDate=" + this.dueDate + ", firmInquiryNumber=" + this.firmInquiryNumber + ", orderNumber=" + this.orderNumber + ", bankRefNumber=" + this.bankRefNumber + ", invoiceId=" + this.invoiceId + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Throws when parcel is null, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeString accepts null, so the string fields need no presence flag.
        parcel.writeString(this.invoiceNumber);
        Long billAmount = this.billAmount;
        // A nullable Long is written as a flag int and then the value. For example, 1500 becomes
        // 1, 1500, while null becomes a lone 0, which is what the creator checks before reading a
        // long.
        if (billAmount != null) {
            parcel.writeInt(1);
            parcel.writeLong(billAmount.longValue());
        } else {
            parcel.writeInt(0);
        }
        Long wage = this.wage;
        if (wage != null) {
            parcel.writeInt(1);
            parcel.writeLong(wage.longValue());
        } else {
            parcel.writeInt(0);
        }
        Long totalAmount = this.totalAmount;
        if (totalAmount != null) {
            parcel.writeInt(1);
            parcel.writeLong(totalAmount.longValue());
        } else {
            parcel.writeInt(0);
        }
        // The remaining strings follow the three amounts in the order the creator reads them.
        // Reordering either side shifts every later read.
        parcel.writeString(this.dueDate);
        parcel.writeString(this.firmInquiryNumber);
        parcel.writeString(this.orderNumber);
        parcel.writeString(this.bankRefNumber);
        parcel.writeString(this.invoiceId);
    }

    public static final class InvoiceCreator implements Parcelable.Creator<Invoice> {
        @Override // android.os.Parcelable.Creator
        public final Invoice createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates arguments left to right, so these reads consume the parcel in exactly
            // the order writeToParcel produced. Each readInt flag decides whether the following
            // long is read at all.
            Invoice invoice = new Invoice(parcel.readString(), parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null,
                    parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null,
                    parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null, parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString());
            return invoice;
        }

        @Override // android.os.Parcelable.Creator
        public final Invoice[] newArray(int size) {
            // Only allocates an array of nulls of the requested size.
            return new Invoice[size];
        }
    }
}

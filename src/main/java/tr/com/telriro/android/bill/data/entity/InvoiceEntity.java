/*
 * Represents one invoice's amounts and reference strings and transfers them through a Parcel. The
 * three amounts are nullable Longs, each written as a presence flag followed by the long. The six
 * string fields go straight through writeString, which carries null itself. InvoiceEntityCreator
 * reads the fields in the same sequence writeToParcel writes them. The no-argument constructor
 * goes through the mask constructor and yields an instance with every field null. equals and
 * hashCode cover all nine fields.
 */
package tr.com.telriro.android.bill.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

//invoiceNumber: string
//billAmount: long
//wage: long
//totalAmount: long
//dueDate: string
//firmInquiryNumber: string

public final class InvoiceEntity implements Parcelable {
    public String invoiceNumber;
    public Long billAmount;
    public Long wage;
    public Long totalAmount;
    public String dueDate;
    public String firmInquiryNumber;
    public String orderNumber;
    public String bankRefNumber;
    public String invoiceId;

    /**
     * Stores every argument as given with no null checks, so any field may be null.
     */
    public InvoiceEntity(String invoiceNumber, Long billAmount, Long wage, Long totalAmount, String dueDate, String firmInquiryNumber, String orderNumber, String bankRefNumber, String invoiceId) {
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

    // Each set bit of the mask replaces the matching argument with null
    public InvoiceEntity(String invoiceNumber, Long billAmount, Long wage, Long totalAmount, String dueDate, String firmInquiryNumber, String orderNumber, String bankRefNumber, String invoiceId, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? (String) null : invoiceNumber, (i & 2) != 0 ? (Long) null : billAmount, (i & 4) != 0 ? (Long) null : wage, (i & 8) != 0 ? (Long) null : totalAmount, (i & 16) != 0 ? (String) null : dueDate, (i & 32) != 0 ? (String) null : firmInquiryNumber, (i & 64) != 0 ? (String) null : orderNumber, (i & 128) != 0 ? (String) null : bankRefNumber, (i & 256) != 0 ? (String) null : invoiceId);
    }

    public InvoiceEntity() {
        // Mask 511 is 1+2+4+...+256, with all nine bits set, so every argument is replaced by null
        // whatever is passed.
        this((String) null, (Long) null, (Long) null, (Long) null, (String) null, (String) null, (String) null, (String) null, (String) null, 511, (DefaultConstructorMarker) null);
    }

    public final String getDueDate() {
        return this.dueDate;
    }

    public final Long getBillAmount() {
        return this.billAmount;
    }

    public final Long getWage() {
        return this.wage;
    }

    public final Long getTotalAmount() {
        return this.totalAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.invoiceNumber);
        // A nullable amount is written as 1 and then the long when present, or as a single 0 int
        // when null. For example, a billAmount of 1500 becomes 1, 1500.
        if (this.billAmount != null) {
            parcel.writeInt(1);
            parcel.writeLong(this.billAmount.longValue());
        } else {
            parcel.writeInt(0);
        }
        if (this.wage != null) {
            parcel.writeInt(1);
            parcel.writeLong(this.wage.longValue());
        } else {
            parcel.writeInt(0);
        }
        if (this.totalAmount != null) {
            parcel.writeInt(1);
            parcel.writeLong(this.totalAmount.longValue());
        } else {
            parcel.writeInt(0);
        }
        // From here on all fields are strings, and writeString encodes their nulls itself, so no
        // flags are written.
        parcel.writeString(this.dueDate);
        parcel.writeString(this.firmInquiryNumber);
        parcel.writeString(this.orderNumber);
        parcel.writeString(this.bankRefNumber);
        parcel.writeString(this.invoiceId);
    }

    @Override
    public String toString() {
        return "InvoiceEntity(invoiceNumber=" + this.invoiceNumber + ", billAmount=" + this.billAmount + ", wage=" + this.wage + ", totalAmount=" + this.totalAmount + ", dueDate=" + this.dueDate + ", firmInquiryNumber=" + this.firmInquiryNumber + ", orderNumber=" + this.orderNumber + ", bankRefNumber=" + this.bankRefNumber + ", invoiceId=" + this.invoiceId + ")";
    }


    /**
     * Builds a 31-based polynomial in field order: the running value gets the next field's hash
     * added and is multiplied by 31, and invoiceId is added last. Null fields add 0. Long.hashCode
     * folds the high and low 32 bits together, so 1500 hashes to 1500.
     */
    @Override
    public int hashCode() {
        String invoiceNumber = this.invoiceNumber;
        int i = 0;
        int invoiceNumberHash = (invoiceNumber != null ? invoiceNumber.hashCode() : 0) * 31;
        Long billAmount = this.billAmount;
        int billAmountHash = (invoiceNumberHash + (billAmount != null ? billAmount.hashCode() : 0)) * 31;
        Long wage = this.wage;
        int wageHash = (billAmountHash + (wage != null ? wage.hashCode() : 0)) * 31;
        Long totalAmount = this.totalAmount;
        int totalAmountHash = (wageHash + (totalAmount != null ? totalAmount.hashCode() : 0)) * 31;
        String dueDate = this.dueDate;
        int dueDateHash = (totalAmountHash + (dueDate != null ? dueDate.hashCode() : 0)) * 31;
        String firmInquiryNumber = this.firmInquiryNumber;
        int firmInquiryNumberHash = (dueDateHash + (firmInquiryNumber != null ? firmInquiryNumber.hashCode() : 0)) * 31;
        String orderNumber = this.orderNumber;
        int orderNumberHash = (firmInquiryNumberHash + (orderNumber != null ? orderNumber.hashCode() : 0)) * 31;
        String bankRefNumber = this.bankRefNumber;
        int bankRefNumberHash = (orderNumberHash + (bankRefNumber != null ? bankRefNumber.hashCode() : 0)) * 31;
        String invoiceId = this.invoiceId;
        if (invoiceId != null) {
            i = invoiceId.hashCode();
        }
        return bankRefNumberHash + i;
    }


    /**
     * Two invoices are equal only if all nine fields match under Intrinsics.areEqual, where null
     * equals null. An object of another class is never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InvoiceEntity) {
                InvoiceEntity invoiceEntity = (InvoiceEntity) obj;
                if (!Intrinsics.areEqual(this.invoiceNumber, invoiceEntity.invoiceNumber) || !Intrinsics.areEqual(this.billAmount, invoiceEntity.billAmount) || !Intrinsics.areEqual(this.wage, invoiceEntity.wage) || !Intrinsics.areEqual(this.totalAmount, invoiceEntity.totalAmount) || !Intrinsics.areEqual(this.dueDate, invoiceEntity.dueDate) || !Intrinsics.areEqual(this.firmInquiryNumber, invoiceEntity.firmInquiryNumber) || !Intrinsics.areEqual(this.orderNumber, invoiceEntity.orderNumber) || !Intrinsics.areEqual(this.bankRefNumber, invoiceEntity.bankRefNumber) || !Intrinsics.areEqual(this.invoiceId, invoiceEntity.invoiceId)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Public static CREATOR that Android uses to unparcel InvoiceEntity.
     */
    public static final Parcelable.Creator<InvoiceEntity> CREATOR = new InvoiceEntityCreator();

    public static final class InvoiceEntityCreator implements Parcelable.Creator<InvoiceEntity> {
        @Override
        public final InvoiceEntity createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The three flag-guarded reads autobox readLong into a Long, and a 0 flag skips the
            // long and passes null. Reordering anything here or in writeToParcel shifts every
            // later field.
            return new InvoiceEntity(in.readString(),
                    in.readInt() != 0 ? in.readLong() : null,
                    in.readInt() != 0 ? in.readLong() : null,
                    in.readInt() != 0 ? in.readLong() : null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString());
        }

        /**
         * Allocates a null-filled array of the requested size for Parcel array reads.
         */
        @Override
        public final InvoiceEntity[] newArray(int size) {
            return new InvoiceEntity[size];
        }

    }
}

/*
 * Holds one passenger's details for a train ticket purchase, which Gson serializes under short
 * keys and Android passes between components as a Parcelable. Gson leaves out the transient
 * fields. Of those, date, bookingCode and bookingRef are still written to the Parcel, while
 * displayName and displayNote are not. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order, and each nullable Long id is written behind a presence byte.
 * applyLockResponse overwrites departId and returnId with the first food id of each leg in a lock
 * response.
 */
package com.cyvirel.app.mvp.raja;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class RajaPersonalInfoModel implements Parcelable {

    /**
     * These short names are the JSON keys. The fields are package-private, so only code in this
     * package reads them directly.
     */
    @SerializedName("fn") String firstName;
    @SerializedName("ln") String lastName;
    @SerializedName("bdt") String birthDate;
    @SerializedName("idt") String idNumber;
    @SerializedName("irn") boolean isIranian;
    /**
     * The three ids are nullable Longs. In the Parcel, null is written as a 0 presence byte with
     * no value after it.
     */
    @SerializedName("dfid") Long departId;
    @SerializedName("rfid") Long returnId;
    @SerializedName("tid") Long tranId;
    /** The identity the passenger summary (op 385) checked: national serial, its series, sex and passport. */
    @SerializedName("ssn") public String ssn;
    @SerializedName("sno") public String serialNo;
    @SerializedName("ism") public boolean isMale;
    @SerializedName("pno") public String passportNo;

    /**
     * Neither display field is written to the Parcel, so both are null after a parcel round trip.
     */
    public transient String displayName;
    public transient String displayNote;

    /**
     * These are transient for Gson but are still written to and read from the Parcel.
     */
    public transient Date   date;
    public transient String bookingCode;
    public transient String bookingRef;

    /**
     * Leaves every field at its default value: null, or false for the booleans.
     */
    public RajaPersonalInfoModel() {

    }

    /**
     * A passenger as the older passenger page enters it; the leg prices it shows are kept where the
     * totals read them (bookingCode the way out, bookingRef the way back).
     */
    public RajaPersonalInfoModel(String firstName, String lastName, String birthDate, String idNumber,
                                 boolean isIranian, Date date, Long departId, Long returnId, Long tranId,
                                 String departPrice, String returnPrice) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthDate = birthDate;
        this.idNumber = idNumber;
        this.isIranian = isIranian;
        this.date = date;
        this.departId = departId;
        this.returnId = returnId;
        this.tranId = tranId;
        this.bookingCode = departPrice;
        this.bookingRef = returnPrice;
    }

    /** The name shown for the passenger: the display name when set, else the names entered or found; "" for none. */
    public String getDisplayName() {
        if (displayName != null) {
            return displayName;
        }
        if (firstName == null && lastName == null) {
            return "";
        }
        // Each missing part becomes "" and the trim removes the extra space. For example,
        // firstName "Reza" with a null lastName gives "Reza " and then "Reza".
        return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
    }

    /**
     * Sets departId and returnId to the first food id of each leg, or to null where that leg has
     * no foods. A passenger without a first name keeps the ids unchanged.
     * lockResponse.departure must be non-null, while returnInfo may be null for a
     * one-way trip.
     */
    public void applyLockResponse(RajaLockResponse lockResponse, RajaTrainModel proceedTrainInfo,
                                  RajaTrainModel returnTrainInfo) {

        if (firstName == null) {
            return;
        }

        List<RajaLockFoodModel> departFoods = lockResponse.departure.foods;
        Long departId;
        // A null list and an empty list are treated the same way: the depart id becomes null.
        if (departFoods != null && departFoods.size() != 0) {
            departId = lockResponse.departure.foods.get(0).id;
        } else {
            departId = null;
        }
        Long returnId;
        // A null returnInfo (a one-way trip) gives a null return id.
        if (lockResponse.returnInfo == null || lockResponse.returnInfo.foods == null
                || lockResponse.returnInfo.foods.size() == 0) {
            returnId = null;
        } else {
            returnId = lockResponse.returnInfo.foods.get(0).id;
        }

        // Both ids are always assigned together, so an earlier return id is cleared when the
        // response has no return foods.
        this.departId = departId;
        this.returnId = returnId;
    }

    public String getFullName() {
        // Joins the names as they stand, so a null part appears as the text "null"; getDisplayName
        // is the null-aware form.
        return firstName + " " + lastName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    @Override
    public int describeContents() {
        // 0 means the Parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(birthDate);
        dest.writeString(idNumber);
        // Booleans are written as a byte, 1 or 0, and read back in the same position.
        dest.writeByte((byte) (isIranian ? 1 : 0));
        // The Date is written with Java serialization; null is allowed and reads back as null.
        dest.writeSerializable(date);
        dest.writeString(bookingCode);
        dest.writeString(bookingRef);
        // The presence byte comes first, and the long follows only when it is 1. The constructor
        // reads them in this same order.
        dest.writeByte((byte) (departId == null ? 0 : 1));
        if (departId != null) {
            dest.writeLong(departId);
        }
        dest.writeByte((byte) (returnId == null ? 0 : 1));
        if (returnId != null) {
            dest.writeLong(returnId);
        }
        dest.writeByte((byte) (tranId == null ? 0 : 1));
        if (tranId != null) {
            dest.writeLong(tranId);
        }
        dest.writeString(ssn);
        dest.writeString(serialNo);
        dest.writeByte((byte) (isMale ? 1 : 0));
        dest.writeString(passportNo);
    }

    /**
     * Must read the fields in the same order that writeToParcel writes them. Any mismatch shifts
     * every later field.
     */
    public RajaPersonalInfoModel(Parcel parcel) {
        firstName = parcel.readString();
        lastName = parcel.readString();
        birthDate = parcel.readString();
        idNumber = parcel.readString();
        // Any nonzero byte reads as true.
        isIranian = parcel.readByte() != 0;
        date = (Date) parcel.readSerializable();
        bookingCode = parcel.readString();
        bookingRef = parcel.readString();
        byte departByte = parcel.readByte();
        // Only a flag of exactly 1 is followed by a long. Any other value leaves the id null.
        if (departByte == 1) {
            departId = parcel.readLong();
        }
        byte returnByte = parcel.readByte();
        if (returnByte == 1) {
            returnId = parcel.readLong();
        }

        byte tranByte = parcel.readByte();
        if (tranByte == 1) {
            tranId = parcel.readLong();
        }
        ssn = parcel.readString();
        serialNo = parcel.readString();
        isMale = parcel.readByte() != 0;
        passportNo = parcel.readString();
    }

    /**
     * Android uses this CREATOR to rebuild passengers and arrays of passengers from a Parcel.
     */
    public static final Creator<RajaPersonalInfoModel> CREATOR = new Creator<RajaPersonalInfoModel>() {
        @Override
        public RajaPersonalInfoModel createFromParcel(Parcel parcel) {
            return new RajaPersonalInfoModel(parcel);
        }

        @Override
        public RajaPersonalInfoModel[] newArray(int size) {
            return new RajaPersonalInfoModel[size];
        }
    };
}

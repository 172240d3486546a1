/*
 * Holds one direct-debit contract, filled by Gson from JSON through the short serialized keys and
 * carried between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * must agree field for field on order. CREATOR is the object Android uses to rebuild instances.
 * equals, hashCode and toString cover six fields and leave periodTime out, so two contracts that
 * differ only in period compare equal.
 */
package com.cyvirel.app.mvp.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Contract implements Parcelable {
    /**
     * Android finds this creator by the field name CREATOR when unparcelling, so it has to stay
     * public, static and named this way.
     */
    public static final ContractCreator CREATOR = new ContractCreator();
    @SerializedName("cid")
    public Integer ContractId;
    @SerializedName("bid")
    public Integer bankId;
    /** 0- InProgress,
     *  1- Confirmed,
     *  2- Active,
     *  3- Failed,
     *  4- Canceled,
     *  5- Expired
     * */
    @SerializedName("cst")
    public Integer contractStatus;
    @SerializedName("ttl")
    public String contractTitle;
    @SerializedName("cds")
    public List<ContractField> contractFields;
    @SerializedName("des")
    public String description;
    /** The contract's period as the server words it (e.g. monthly), shown on the details page. */
    @SerializedName("prd")
    public String periodTime;

    /**
     * periodTime is not a parameter, so it stays null unless it is set afterwards or read by the
     * Parcel constructor.
     */
    public Contract(Integer ContractId, Integer bankId, Integer contractStatus, String contractTitle,
                    List<ContractField> contractFields, String description) {
        this.ContractId = ContractId;
        this.bankId = bankId;
        this.contractStatus = contractStatus;
        this.contractTitle = contractTitle;
        this.contractFields = contractFields;
        this.description = description;
    }

    public Contract(Parcel parcel) {
        // Reads in the order writeToParcel writes: three nullable Integers written with
        // writeValue, then title, field list and description. int.class has no class loader, so
        // null is passed, which is enough for boxed Integers.
        this(toInteger(parcel.readValue(int.class.getClassLoader())),
                toInteger(parcel.readValue(int.class.getClassLoader())),
                toInteger(parcel.readValue(int.class.getClassLoader())),
                parcel.readString(),
                parcel.createTypedArrayList(ContractField.CREATOR),
                parcel.readString());
        // Read last because writeToParcel writes it last and the delegated constructor has no slot
        // for it.
        periodTime = parcel.readString();
    }

    public Contract() {
        this(null, null, null, null, null, null);
    }

    /** Returns the value if it is an Integer, otherwise null. */
    private static Integer toInteger(Object value) {
        // A null written by writeValue comes back as null and stays null, and any non-Integer
        // value also becomes null instead of being cast.
        return value instanceof Integer ? (Integer) value : null;
    }

    public final Integer getBankId() {
        return bankId;
    }

    public final List<ContractField> getContractFields() {
        return contractFields;
    }

    public final Integer getContractId() {
        return ContractId;
    }

    public final Integer getContractStatus() {
        return contractStatus;
    }

    public final String getContractTitle() {
        return contractTitle;
    }

    public final String getPeriodTime() {
        return periodTime;
    }

    public final String getDescription() {
        return description;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(ContractId);
        parcel.writeValue(bankId);
        parcel.writeValue(contractStatus);
        parcel.writeString(contractTitle);
        // writeTypedList marks a null list separately, and createTypedArrayList on the reading
        // side turns that mark back into null.
        parcel.writeTypedList(contractFields);
        parcel.writeString(description);
        parcel.writeString(periodTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once. Otherwise every compared field must match, and
        // Intrinsics.areEqual counts two nulls as equal.
        if (this != o) {
            if (o instanceof Contract) {
                Contract contract = (Contract) o;
                if (Intrinsics.areEqual(ContractId, contract.ContractId)
                        && Intrinsics.areEqual(bankId, contract.bankId)
                        && Intrinsics.areEqual(contractStatus, contract.contractStatus)
                        && Intrinsics.areEqual(contractTitle, contract.contractTitle)
                        && Intrinsics.areEqual(contractFields, contract.contractFields)
                        && Intrinsics.areEqual(description, contract.description)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds a field's hash, with 0 for null, and multiplies by 31. Example:
        // ContractId 1 with all else null gives 31, 961, 29791, 923521, 28629151, then plus 0 for
        // description, so 28629151.
        int result = (ContractId != null ? ContractId.hashCode() : 0) * 31;
        result = (result + (bankId != null ? bankId.hashCode() : 0)) * 31;
        result = (result + (contractStatus != null ? contractStatus.hashCode() : 0)) * 31;
        result = (result + (contractTitle != null ? contractTitle.hashCode() : 0)) * 31;
        result = (result + (contractFields != null ? contractFields.hashCode() : 0)) * 31;
        return result + (description != null ? description.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Contract(ContractId=" + ContractId + ", bankId=" + bankId + ", contractStatus=" + contractStatus
                + ", contractTitle=" + contractTitle + ", contractFields=" + contractFields
                + ", description=" + description + ")";
    }

    public static final class ContractCreator implements Parcelable.Creator<Contract> {
        public ContractCreator() {}

        @Override
        public Contract createFromParcel(Parcel parcel) {
            return new Contract(parcel);
        }

        @Override
        public Contract[] newArray(int size) {
            return new Contract[size];
        }
    }
}

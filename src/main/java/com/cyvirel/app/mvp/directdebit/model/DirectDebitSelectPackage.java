/*
 * Holds the options and page texts for choosing a direct-debit package, all filled by Gson from
 * JSON. These are contract periods, minimum limits, banks, default choices and descriptions for
 * the bank list, contract and identifier pages. A Parcel carries only six strings: the three lists
 * and bankListPageTopDesc are never written. After a round trip through a Parcel, those four
 * fields are therefore null, and code reading them must be prepared for that.
 */
package com.cyvirel.app.mvp.directdebit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.cyvirel.app.models.PackageSelectable;
import app.core.base.feature.directdebit.model.Bank;
import app.core.base.feature.directdebit.model.ContractPeriod;
import app.core.base.feature.directdebit.model.MinimumLimit;

import java.util.List;

public final class DirectDebitSelectPackage implements Parcelable, PackageSelectable {
    /**
     * Android finds this creator by the field name CREATOR whenever a DirectDebitSelectPackage is
     * unparcelled.
     */
    public static final DirectDebitSelectPackageCreator CREATOR = new DirectDebitSelectPackageCreator();
    @SerializedName("contractPeriods")
    public List<ContractPeriod> contractPeriods;
    @SerializedName("minimumLimits")
    public List<MinimumLimit> minimumLimits;
    @SerializedName("bankListPageTopDesc")
    public String bankListPageTopDesc;
    @SerializedName("banks")
    public List<Bank> banks;
    @SerializedName("minimumCustomAmount")
    public String minimumCustomAmount;
    @SerializedName("defaultPeriodId")
    public String defaultPeriodId;
    @SerializedName("defaultLimitId")
    public String defaultLimitId;
    @SerializedName("contractPageTopDesc")
    public String contractPageTopDesc;
    @SerializedName("contractPageBottomDesc")
    public String contractPageBottomDesc;
    /**
     * Gson matches this JSON key exactly as spelled, independent of the Java field name.
     */
    @SerializedName("identfierPageTopDesc")
    public String identifierPageTopDesc;

    /**
     * Leaves every field null until Gson or the Parcel constructor fills it in.
     */
    public DirectDebitSelectPackage() {}

    /** Only the text fields are parcelled; the lists are not. */
    public DirectDebitSelectPackage(Parcel parcel) {
        // The empty constructor also leaves bankListPageTopDesc null, since it is never written
        // either. Parcel strings carry no names, so these six reads must follow writeToParcel's
        // order exactly.
        this();
        minimumCustomAmount = parcel.readString();
        defaultPeriodId = parcel.readString();
        defaultLimitId = parcel.readString();
        contractPageTopDesc = parcel.readString();
        contractPageBottomDesc = parcel.readString();
        identifierPageTopDesc = parcel.readString();
    }

    public final String getBankListPageTopDesc() {
        return bankListPageTopDesc;
    }

    public final List<Bank> getBanks() {
        return banks;
    }

    public final String getContractPageBottomDesc() {
        return contractPageBottomDesc;
    }

    public final String getContractPageTopDesc() {
        return contractPageTopDesc;
    }

    public final List<ContractPeriod> getContractPeriods() {
        return contractPeriods;
    }

    public final String getDefaultLimitId() {
        return defaultLimitId;
    }

    public final String getDefaultPeriodId() {
        return defaultPeriodId;
    }

    public final String getIdentifierPageTopDesc() {
        return identifierPageTopDesc;
    }

    public final String getMinimumCustomAmount() {
        return minimumCustomAmount;
    }

    public final List<MinimumLimit> getMinimumLimits() {
        return minimumLimits;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Parcelling another field means adding its write here and the matching read in the Parcel
        // constructor at the same position.
        parcel.writeString(minimumCustomAmount);
        parcel.writeString(defaultPeriodId);
        parcel.writeString(defaultLimitId);
        parcel.writeString(contractPageTopDesc);
        parcel.writeString(contractPageBottomDesc);
        parcel.writeString(identifierPageTopDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class DirectDebitSelectPackageCreator implements Parcelable.Creator<DirectDebitSelectPackage> {
        public DirectDebitSelectPackageCreator() {}

        @Override
        public DirectDebitSelectPackage createFromParcel(Parcel parcel) {
            // Each call reads the six strings in sequence from the parcel's current position.
            return new DirectDebitSelectPackage(parcel);
        }

        @Override
        public DirectDebitSelectPackage[] newArray(int size) {
            return new DirectDebitSelectPackage[size];
        }
    }
}

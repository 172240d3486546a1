/*
 * Immutable, serializable description of a bank: ids, name, logo id, flow type, provider, a
 * coming-soon flag, and code duration and length. The constructor rejects a null name, flowType or
 * provider. equals, hashCode and toString all cover the same nine fields, so two Banks with equal
 * fields behave as one key in sets and maps.
 */
package ir.welvotra.android.core.otp.models;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Bank implements Serializable {
    public final int bankId;
    public final boolean comingSoon;
    public final int codeDuration;
    public final int codeLength;
    public final FlowType flowType;
    public final int logo;
    public final String name;
    public final Provider provider;
    public final int providerBankId;

    /**
     * Each flow carries a fixed upper-case string id, such as CARD_BASE for CardBase, readable
     * through getId.
     */
    public enum FlowType {
        Neshaan("NESHAAN"),
        CardBase("CARD_BASE"),
        CustomerBase("CUSTOMER_BASE");

        public final String id;

        FlowType(String id) {
            this.id = id;
        }

        public final String getId() {
            return this.id;
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Bank)) {
            return false;
        }
        // Compares every field; name goes through the null-safe areEqual, and enums by reference,
        // which is exact because each constant is a single instance.
        Bank bank = (Bank) obj;
        if (this.bankId != bank.bankId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, bank.name)) {
            return false;
        }
        if (this.logo != bank.logo) {
            return false;
        }
        if (this.flowType != bank.flowType) {
            return false;
        }
        if (this.provider != bank.provider) {
            return false;
        }
        if (this.providerBankId != bank.providerBankId) {
            return false;
        }
        if (this.comingSoon != bank.comingSoon) {
            return false;
        }
        if (this.codeDuration != bank.codeDuration) {
            return false;
        }
        return this.codeLength == bank.codeLength;
    }

    public final int getBankId() {
        return this.bankId;
    }

    public final int getCodeDuration() {
        return this.codeDuration;
    }

    public final int getCodeLength() {
        return this.codeLength;
    }

    public final boolean getComingSoon() {
        return this.comingSoon;
    }

    public final FlowType getFlowType() {
        return this.flowType;
    }

    public final int getLogo() {
        return this.logo;
    }

    public final String getName() {
        return this.name;
    }

    public final Provider getProvider() {
        return this.provider;
    }

    public final int getProviderBankId() {
        return this.providerBankId;
    }

    public int hashCode() {
        // Folds the fields in the same order equals checks them, multiplying the running value by
        // 31 before each add, and int overflow wraps silently. The enum hash codes are
        // identity-based, so the result can differ between process runs and should not be stored.
        int hash = ((((((((((this.bankId * 31) + this.name.hashCode()) * 31) + this.logo) * 31) + this.flowType.hashCode()) * 31) + this.provider.hashCode()) * 31) + this.providerBankId) * 31;
        // A boolean adds 1 when true and 0 when false, e.g. comingSoon true raises that step by
        // one before the next multiply.
        int comingSoonHash = this.comingSoon ? 1 : 0;
        return ((((hash + comingSoonHash) * 31) + this.codeDuration) * 31) + this.codeLength;
    }

    public String toString() {
        return "Bank(bankId=" + this.bankId + ", name=" + this.name + ", logo=" + this.logo + ", flowType=" + this.flowType + ", provider=" + this.provider + ", providerBankId=" + this.providerBankId + ", comingSoon=" + this.comingSoon + ", codeDuration=" + this.codeDuration + ", codeLength=" + this.codeLength + ')';
    }

    /**
     * Only the three reference parameters are checked, and a null one throws; the ints are
     * unchecked, so zero or negative durations and lengths are accepted.
     */
    public Bank(int bankId, String name, int logo, FlowType flowType, Provider provider, int providerBankId, boolean comingSoon, int codeDuration, int codeLength) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(flowType, "flowType");
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.bankId = bankId;
        this.name = name;
        this.logo = logo;
        this.flowType = flowType;
        this.provider = provider;
        this.providerBankId = providerBankId;
        this.comingSoon = comingSoon;
        this.codeDuration = codeDuration;
        this.codeLength = codeLength;
    }
}

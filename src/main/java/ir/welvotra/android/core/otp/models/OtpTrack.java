package ir.welvotra.android.core.otp.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One registered OTP (table tnhotkn): its type (an OtpType id), the bank and provider it was
 * registered with, the bank's flow (a Bank.FlowType id) and, for card OTPs, the card's bin and
 * last four digits. The columns are those OtpDatabase_Impl creates and validates.
 */
@Entity(tableName = "tnhotkn")
public final class OtpTrack {
    @PrimaryKey(autoGenerate = true)
    public Long id;
    public String trackName;
    public int provider;
    public int providerBankId;
    public String otpType;
    public String flowType;
    public int bankId;
    public String bin;
    public String last4;

    public OtpTrack(Long id, String trackName, int provider, int providerBankId, String otpType,
                    String flowType, int bankId, String bin, String last4) {
        this.id = id;
        this.trackName = trackName;
        this.provider = provider;
        this.providerBankId = providerBankId;
        this.otpType = otpType;
        this.flowType = flowType;
        this.bankId = bankId;
        this.bin = bin;
        this.last4 = last4;
    }

    public Long getId() {
        return id;
    }

    public String getTrackName() {
        return trackName;
    }

    public int getProvider() {
        return provider;
    }

    public int getProviderBankId() {
        return providerBankId;
    }

    public String getOtpType() {
        return otpType;
    }

    public String getFlowType() {
        return flowType;
    }

    public int getBankId() {
        return bankId;
    }

    public String getBin() {
        return bin;
    }

    public String getLast4() {
        return last4;
    }
}

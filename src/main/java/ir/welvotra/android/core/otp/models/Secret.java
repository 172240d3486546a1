package ir.welvotra.android.core.otp.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A provider's stored OTP secret (table tnhosc): the secret in Base64 with the iv it was encrypted
 * with. The columns are those OtpDatabase_Impl creates and validates.
 */
@Entity(tableName = "tnhosc")
public final class Secret {
    @PrimaryKey(autoGenerate = true)
    public Long id;
    public int provider;
    public String base64Secret;
    public String iv;
    public Long modifyDate;
    public String extra;

    public Secret(Long id, int provider, String base64Secret, String iv, Long modifyDate, String extra) {
        this.id = id;
        this.provider = provider;
        this.base64Secret = base64Secret;
        this.iv = iv;
        this.modifyDate = modifyDate;
        this.extra = extra;
    }

    public Long getId() {
        return id;
    }

    public int getProvider() {
        return provider;
    }

    public String getBase64Secret() {
        return base64Secret;
    }

    public String getIv() {
        return iv;
    }

    public Long getModifyDate() {
        return modifyDate;
    }

    public String getExtra() {
        return extra;
    }
}

/*
 * Holds an app id, four token strings, an expiration value, and optional flags, intervals and
 * last-login data, filled by Gson from the keys in the @SerializedName annotations. The same
 * object moves between components as a Parcelable. writeToParcel lays every field out in a fixed
 * order, and RegisterResponseCreator reads them back in exactly that order. Nullable Boolean and
 * Long fields carry a leading presence int so that null survives the round trip. equals, hashCode
 * and toString all cover all fourteen fields.
 */
package tr.com.telriro.android.registration.data.entity.respons;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.applock.entity.LastLogin;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RegisterResponse implements Parcelable {

    /**
     * A primitive long, as is expiration: unlike the boxed fields it can never be null, and it
     * goes into the parcel without a presence flag.
     */
    @SerializedName("app_id")
    public final long appId;

    @SerializedName("access_token")
    public final String accessToken;

    @SerializedName("refresh_token")
    public final String refreshToken;

    @SerializedName("embedded_token")
    public final String embeddedToken;

    @SerializedName("enrichment_token")
    public final String enrichmentToken;

    @SerializedName("expiration")
    public final long expiration;

    /**
     * Boxed, so an absent value stays null. In the parcel it takes a presence int, then 1 for true
     * or 0 for false.
     */
    @SerializedName("has_backup")
    public final Boolean hasBackup;

    @SerializedName("enc_mobile")
    public final String encMobile;

    /**
     * Nullable Long fields such as this one are written as a presence int, and the long follows
     * only when a value is present.
     */
    @SerializedName("expiration_offset")
    public final Long expirationOffset;

    @SerializedName("refresh_token_request_timeout")
    public final Long refreshTokenRequestTimeout;

    @SerializedName("use_new_look_and_feel")
    public final Boolean useNewLookAndFeel;

    @SerializedName("enrichment_interval")
    public final Long enrichmentInterval;

    @SerializedName("passcode_expired")
    public final Boolean passcodeExpired;

    /**
     * Written with writeParcelable and read with readParcelable, so a null last login stays null
     * after a round trip.
     */
    @SerializedName("last_login")
    public final LastLogin lastLogin;

    public static final Parcelable.Creator<RegisterResponse> CREATOR = new RegisterResponseCreator();

    public static final class RegisterResponseCreator implements Parcelable.Creator<RegisterResponse> {

        public RegisterResponse createFromParcel(@NotNull Parcel in) {
            // Relies on Java evaluating arguments left to right: each read takes the next value in
            // the order writeToParcel wrote it. Each nullable field reads its presence int before
            // its value. For example, hasBackup true appears as 1, 1 and becomes Boolean.TRUE,
            // while null appears as a single 0 and the next read moves on to encMobile. Changing
            // the order in one method but not the other shifts every later read.
            return new RegisterResponse(
                    in.readLong(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readLong(),
                    in.readInt() != 0 ? (in.readInt() != 0) : null,
                    in.readString(),
                    in.readInt() != 0 ? (in.readLong()) : null,
                    in.readInt() != 0 ? (in.readLong()) : null,
                    in.readInt() != 0 ? (in.readInt() != 0) : null,
                    in.readInt() != 0 ? (in.readLong()) : null,
                    in.readInt() != 0 ? (in.readInt() != 0) : null,
                    (LastLogin) in.readParcelable(RegisterResponse.class.getClassLoader())
            );
        }

        public final RegisterResponse[] newArray(int size) {
            return new RegisterResponse[size];
        }
    };

    public RegisterResponse(long appId,
                            @NotNull String accessToken,
                            @NotNull String refreshToken,
                            @NotNull String embeddedToken,
                            @NotNull String enrichmentToken,
                            long expiration,
                            Boolean hasBackup,
                            String encMobile,
                            Long expirationOffset,
                            Long refreshTokenRequestTimeout,
                            Boolean useNewLookAndFeel,
                            Long enrichmentInterval,
                            Boolean passcodeExpired,
                            LastLogin lastLogin) {

        this.appId = appId;
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.embeddedToken = embeddedToken;
        this.enrichmentToken = enrichmentToken;
        this.expiration = expiration;
        this.hasBackup = hasBackup;
        this.encMobile = encMobile;
        this.expirationOffset = expirationOffset;
        this.refreshTokenRequestTimeout = refreshTokenRequestTimeout;
        this.useNewLookAndFeel = useNewLookAndFeel;
        this.enrichmentInterval = enrichmentInterval;
        this.passcodeExpired = passcodeExpired;
        this.lastLogin = lastLogin;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final long getAppId() {
        return this.appId;
    }

    public final String getEmbeddedToken() {
        return this.embeddedToken;
    }

    public final String getEncMobile() {
        return this.encMobile;
    }

    public final Long getEnrichmentInterval() {
        return this.enrichmentInterval;
    }

    public final String getEnrichmentToken() {
        return this.enrichmentToken;
    }

    public final long getExpiration() {
        return this.expiration;
    }

    public final Long getExpirationOffset() {
        return this.expirationOffset;
    }

    public final Boolean getHasBackup() {
        return this.hasBackup;
    }

    public final LastLogin getLastLogin() {
        return this.lastLogin;
    }

    public final Boolean getPasscodeExpired() {
        return this.passcodeExpired;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    public final Long getRefreshTokenRequestTimeout() {
        return this.refreshTokenRequestTimeout;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Identity returns true at once. Otherwise the two primitive longs are compared with == and
     * the twelve other fields with Intrinsics.areEqual, where two nulls count as equal.
     */
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof RegisterResponse) {
                RegisterResponse response = (RegisterResponse) o;
                if (this.appId == response.appId && Intrinsics.areEqual(this.accessToken, response.accessToken) && Intrinsics.areEqual(this.refreshToken, response.refreshToken) && Intrinsics.areEqual(this.embeddedToken, response.embeddedToken) && Intrinsics.areEqual(this.enrichmentToken, response.enrichmentToken) && this.expiration == response.expiration && Intrinsics.areEqual(this.hasBackup, response.hasBackup) && Intrinsics.areEqual(this.encMobile, response.encMobile) && Intrinsics.areEqual(this.expirationOffset, response.expirationOffset) && Intrinsics.areEqual(this.refreshTokenRequestTimeout, response.refreshTokenRequestTimeout) && Intrinsics.areEqual(this.useNewLookAndFeel, response.useNewLookAndFeel) && Intrinsics.areEqual(this.enrichmentInterval, response.enrichmentInterval) && Intrinsics.areEqual(this.passcodeExpired, response.passcodeExpired) && Intrinsics.areEqual(this.lastLogin, response.lastLogin)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        int result = 0;
        // Starts from Long.hashCode of appId, which XORs its high and low 32 bits. Each later
        // field is then added in declaration order after multiplying by 31, using 0 for a null. An
        // appId of 5 with every other field null or 0 gives 5 * 31^13, wrapped to int.
        result = Long.hashCode(this.appId);
        result = result * 31 + (this.accessToken != null ? this.accessToken.hashCode() : 0);
        result = result * 31 + (this.refreshToken != null ? this.refreshToken.hashCode() : 0);
        result = result * 31 + (this.embeddedToken != null ? this.embeddedToken.hashCode() : 0);
        result = result * 31 + (this.enrichmentToken != null ? this.enrichmentToken.hashCode() : 0);
        result = result * 31 + (Long.hashCode(this.expiration));
        result = result * 31 + (this.hasBackup != null ? this.hasBackup.hashCode() : 0);
        result = result * 31 + (this.encMobile != null ? this.encMobile.hashCode() : 0);
        result = result * 31 + (this.expirationOffset != null ? this.expirationOffset.hashCode() : 0);
        result = result * 31 + (this.refreshTokenRequestTimeout != null ? this.refreshTokenRequestTimeout.hashCode() : 0);
        result = result * 31 + (this.useNewLookAndFeel != null ? this.useNewLookAndFeel.hashCode() : 0);
        result = result * 31 + (this.enrichmentInterval != null ? this.enrichmentInterval.hashCode() : 0);
        result = result * 31 + (this.passcodeExpired != null ? this.passcodeExpired.hashCode() : 0);
        result = result * 31 + (this.lastLogin != null ? this.lastLogin.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "RegisterResponse(appId=" + this.appId + ", accessToken=" + this.accessToken + ", refreshToken=" + this.refreshToken + ", embeddedToken=" + this.embeddedToken + ", enrichmentToken=" + this.enrichmentToken + ", expiration=" + this.expiration + ", hasBackup=" + this.hasBackup + ", encMobile=" + this.encMobile + ", expirationOffset=" + this.expirationOffset + ", refreshTokenRequestTimeout=" + this.refreshTokenRequestTimeout + ", useNewLookAndFeel=" + this.useNewLookAndFeel + ", enrichmentInterval=" + this.enrichmentInterval + ", passcodeExpired=" + this.passcodeExpired + ", lastLogin=" + this.lastLogin + ")";
    }

    /**
     * Writes the fields in declaration order. Each nullable Boolean or Long goes out as int 1 plus
     * its value, or as a lone int 0, and the creator must mirror each of these choices.
     */
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        parcel.writeLong(this.appId);

        parcel.writeString(this.accessToken);

        parcel.writeString(this.refreshToken);

        parcel.writeString(this.embeddedToken);

        parcel.writeString(this.enrichmentToken);

        parcel.writeLong(this.expiration);
        Boolean flag = this.hasBackup;
        if (flag != null) {

            parcel.writeInt(1);
            // Booleans are stored through writeInt as 1 or 0, and the creator turns them back by
            // comparing with 0.
            parcel.writeInt(flag ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.encMobile);

        Long offset = this.expirationOffset;
        if (offset != null) {

            parcel.writeInt(1);
            // The cast unboxes the Long, and it runs only in the non-null branch.
            parcel.writeLong((long) (offset));
        } else {
            parcel.writeInt(0);
        }

        Long timeout = this.refreshTokenRequestTimeout;

        if (timeout != null) {

            parcel.writeInt(1);
            parcel.writeLong((long) (timeout));
        } else {
            parcel.writeInt(0);
        }

        Boolean newLookAndFeel = this.useNewLookAndFeel;
        if (newLookAndFeel != null) {

            parcel.writeInt(1);
            parcel.writeInt(newLookAndFeel ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }

        Long interval = this.enrichmentInterval;
        if (interval != null) {

            parcel.writeInt(1);
            parcel.writeLong((long) (interval));
        } else {
            parcel.writeInt(0);
        }

        // Reuses the flag local; hasBackup is already in the parcel, so overwriting the local does
        // not change what was written.
        flag = this.passcodeExpired;
        if (flag != null) {

            parcel.writeInt(1);
            parcel.writeInt(flag ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        // Written last, so it is read last. Parcel passes flags on to LastLogin's own
        // writeToParcel, and the creator reads it back with RegisterResponse's class loader to
        // locate LastLogin's CREATOR.
        parcel.writeParcelable(this.lastLogin, flags);
    }

}

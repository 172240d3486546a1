package ir.welvotra.android.core.otp.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import ir.welvotra.android.core.otp.models.OtpTrack;
import ir.welvotra.android.core.otp.models.Secret;

/**
 * The OTP module's stored secrets and registered OTPs (OtpDatabase). The lookups are the ones the
 * OTP flow makes: every OTP of a type, the OTP of one card, and a bank's OTP of one flow.
 */
@Dao
public interface OtpDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertSecret(Secret secret);

    @Query("SELECT * FROM tnhosc WHERE provider = :provider LIMIT 1")
    Secret getSecret(int provider);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertOtpTrack(OtpTrack otpTrack);

    @Query("SELECT * FROM tnhotkn WHERE otpType = :otpType")
    List<OtpTrack> getOtpTracks(String otpType);

    @Query("SELECT * FROM tnhotkn WHERE otpType = :otpType AND bin = :bin AND last4 = :last4 LIMIT 1")
    OtpTrack getOtpTrack(String otpType, String bin, String last4);

    @Query("SELECT * FROM tnhotkn WHERE bankId = :bankId AND flowType = :flowType AND otpType = :otpType LIMIT 1")
    OtpTrack getBankOtpTrack(int bankId, String flowType, String otpType);

    @Query("SELECT * FROM tnhotkn")
    List<OtpTrack> getAllOtpTracks();

    @Query("DELETE FROM tnhotkn WHERE id = :id")
    int deleteOtpTrack(long id);
}

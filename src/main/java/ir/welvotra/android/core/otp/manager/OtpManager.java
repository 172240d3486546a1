package ir.welvotra.android.core.otp.manager;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import com.cyvirel.app.otp.OtpServiceBinder;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ir.welvotra.android.core.otp.dao.OtpDao;
import ir.welvotra.android.core.otp.models.Mode;
import ir.welvotra.android.core.otp.models.OtpStatus;
import ir.welvotra.android.core.otp.models.OtpTrack;
import ir.welvotra.android.core.otp.models.OtpType;

/**
 * The binder OtpService hands out. It answers whether an OTP is registered from the module's
 * database, and gives the PendingIntent that opens the OTP screen (MainOtpActivity, with the extras
 * it reads) to register an OTP or to make a code.
 */
public final class OtpManager extends Binder implements OtpServiceBinder {
    public static final String KEY_BUNDLE_STATUS = "key_bundle_status";
    public static final String KEY_FLOW_TYPE = "key_flow_type";
    public static final String KEY_PENDING_INTENT = "get_otp_pending_intent";
    private static final String OTP_ACTIVITY = "ir.welvotra.android.core.otp.activity.MainOtpActivity";

    private final Context context;
    private final OtpDao otpDao;
    /**
     * Room refuses the main thread, and a client in this process calls on its own thread.
     */
    private final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();

    public OtpManager(Context context, OtpDao otpDao) {
        this.context = context.getApplicationContext();
        this.otpDao = otpDao;
    }

    @Override
    public Bundle getOtpStatus(String otpType, String bin, String last4) {
        Bundle bundle = new Bundle();
        OtpType type = OtpType.Companion.fromId(otpType);
        if (type == OtpType.Unknown || (type != OtpType.NESHAAN && (bin == null || last4 == null))) {
            bundle.putString(KEY_BUNDLE_STATUS, OtpStatus.WRONGARGUMENT.getValue());
            return bundle;
        }
        OtpTrack track;
        try {
            track = dbExecutor.submit(() -> findTrack(type, bin, last4)).get();
        } catch (ExecutionException | InterruptedException e) {
            bundle.putString(KEY_BUNDLE_STATUS, OtpStatus.ERROR.getValue());
            return bundle;
        }
        if (track == null) {
            bundle.putString(KEY_BUNDLE_STATUS, OtpStatus.UNREGISTERED.getValue());
        } else {
            bundle.putString(KEY_BUNDLE_STATUS, OtpStatus.REGISTERED.getValue());
            bundle.putString(KEY_FLOW_TYPE, track.getFlowType());
        }
        return bundle;
    }

    @Override
    public Bundle registerOtp(String otpType, String bin, String last4, boolean forceLogin) {
        return otpScreen(Mode.Register, otpType, bin, last4, forceLogin);
    }

    @Override
    public Bundle getOtp(String otpType, String bin, String last4, boolean forceLogin) {
        return otpScreen(Mode.GetOtp, otpType, bin, last4, forceLogin);
    }

    private OtpTrack findTrack(OtpType type, String bin, String last4) {
        if (type == OtpType.NESHAAN) {
            List<OtpTrack> tracks = otpDao.getOtpTracks(type.getId());
            return tracks.isEmpty() ? null : tracks.get(0);
        }
        return otpDao.getOtpTrack(type.getId(), bin, last4);
    }

    private Bundle otpScreen(Mode mode, String otpType, String bin, String last4, boolean forceLogin) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, OTP_ACTIVITY));
        intent.putExtra("param_mode", mode);
        intent.putExtra("param_type", OtpType.Companion.fromId(otpType));
        intent.putExtra("param_bin", bin);
        intent.putExtra("param_last4", last4);
        intent.putExtra("param_force_login", forceLogin);
        // The action keeps each card's intent apart, since extras don't tell pending intents apart.
        intent.setAction(OTP_ACTIVITY + "/" + mode.name() + "/" + otpType + "/" + bin + "/" + last4 + "/" + forceLogin);
        // One request code a mode, so a register intent and a code intent don't replace each other.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, mode.ordinal(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PENDING_INTENT, pendingIntent);
        return bundle;
    }
}

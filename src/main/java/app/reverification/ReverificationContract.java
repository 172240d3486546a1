/*
 * Defines what the reverification logic exposes to its caller. Continuation-taking calls load
 * data, fetch verification modes and submit a chosen mode with a bank id. Plain getters report the
 * current verification mode, the national-id mode, availability and loading, and results are
 * observed through the LiveData from getResultLiveData.
 */
package app.reverification;

import androidx.lifecycle.LiveData;

import app.lifecycle3.Disposer;

import ir.welvotra.android.registration.reverification.data.entity.NationalIdMode;
import ir.welvotra.android.registration.reverification.data.entity.VerificationMode;
import ir.welvotra.android.registration.reverification.data.entity.VerificationModeForSendToServer;

import kotlin.coroutines.Continuation;

public interface ReverificationContract extends Disposer {

    void onBack();

    void clearState();

    Object loadData(Continuation continuation);

    Object fetchVerificationModes(Continuation continuation);

    Object submitVerification(VerificationModeForSendToServer verificationMode, String bankId, Continuation continuation);

    LiveData getResultLiveData();

    VerificationMode getVerificationMode();

    NationalIdMode getNationalIdMode();

    boolean isAvailable();

    boolean isLoading();

    void dismiss();
}

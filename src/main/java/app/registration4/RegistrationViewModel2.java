/*
 * Declares, without implementing, a registration state holder that extends Disposer. Synchronous
 * getters and setters expose error text, a loading flag and response objects such as
 * SendActivationCode and VerifyMobileResponse. LiveData and a StateFlow let observers follow
 * changes. Kotlin suspend-style methods, each taking a Continuation and returning an untyped
 * Object, carry out the asynchronous steps. Nothing here fixes the order in which the
 * lifecycle-style callbacks or the asynchronous calls must run.
 */
package app.registration4;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonElement;

import ir.welvotra.android.registration.data.entity.respons.Enrichment;
import ir.welvotra.android.registration.data.entity.respons.RegisterResponse;
import ir.welvotra.android.registration.data.entity.respons.RegistrationConfig;
import ir.welvotra.android.registration.data.entity.respons.SendActivationCode;
import ir.welvotra.android.registration.data.entity.respons.VerifyMobileResponse;
import ir.welvotra.android.registration.domain.model.NetworkType;
import ir.welvotra.android.registration.vo.CountryData;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

import app.lifecycle3.Disposer;

public interface RegistrationViewModel2 extends Disposer {
    void clearErrors();

    SendActivationCode getActivationCode();

    RegistrationConfig getConfig();

    String getErrorMessage();

    /**
     * The LiveData is raw, so each observer must cast the values it receives.
     */
    LiveData getResultLiveData();

    Enrichment getEnrichment();

    StateFlow getStateFlow();

    LiveData getStatusLiveData();

    VerifyMobileResponse getVerifyResponse();

    boolean hasNetwork();

    void handleResponse(JsonElement json);

    boolean isLoading();

    boolean isSuccessful(RegisterResponse response);

    boolean isVerified();

    Object loadConfig(Continuation continuation);

    Object loadCountries(Continuation continuation);

    void onCancel();

    void onCleared();

    void onPause();

    void onResume();

    void onRetry();

    void onStart();

    void onSubmit();

    Object refreshStatus(Continuation continuation);

    void resetFlow();

    void saveToken(String token);

    void selectCountry(CountryData country);

    Object selectNetwork(NetworkType networkType, Continuation continuation);

    Object sendActivation(String first, String second, String third, Continuation continuation);

    void setError(String error);

    void setLoading(boolean loading);

    void setPhone(String phone);

    void setTimeout(long timeout);

    void showMessage(String message);

    Object verifyMobile(String first, String second, Continuation continuation);

    /**
     * number is a boxed Long, so unlike setTimeout's primitive long it may be passed as null.
     */
    Object requestOtp(String value, Long number, Continuation continuation);

    Object checkRegistration(Continuation continuation);
}

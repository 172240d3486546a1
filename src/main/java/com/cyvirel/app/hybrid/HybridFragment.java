/*
 * Hosts a web app in a WebView and gives it access to native features. Requests from the page
 * arrive through a HybridCallback, by default the inner BridgeCallbacks, which forwards them to
 * fragment methods. Answers go back to the page as events sent through webBridge.runScript under
 * the "webApp.trigger" name. Several features that need another screen start it through an
 * ActivityResultLauncher, whose callback relays the returned extras as another event. Building the
 * page URL also starts a timer: unless the page reports ready first, it replaces the page with a
 * retry dialog. Dialog button clicks are routed by each dialog's tag, and SignDocumentHandler runs
 * a signing exchange through the page's localStorage.
 */
package com.cyvirel.app.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.common.base.MoreObjects;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cyvirel.app.activities.main.BarcodeScannerActivity;
import com.cyvirel.app.activities.legacy.PaymentActivity;
import com.cyvirel.app.hybrid.core.HybridClientData;
import com.cyvirel.app.hybrid.upload.HybridUploadActivity;
import com.cyvirel.app.managers.security.pichak.model.PichakDecryptionRequest;
import com.cyvirel.app.managers.security.pichak.model.PichakEncryptionRequest;
import com.cyvirel.app.models.persistent.WebPaymentAdditionalData;
import com.cyvirel.app.models.profile.pinVerification.PinVerificationRequest;
import com.cyvirel.app.models.profile.tele.WebPaymentRequest;
import com.cyvirel.app.mvp.wallet.WalletChargeActivity;

import message.ActionModel;
import app.analytics2.AnalyticsHelper;
import app.lifecycle2.ApiResult;
import app.DatabaseSpec;
import app.di.PaymentApplication;
import app.resources11.BaseToolbarActivity;
import androidx.fragment.app.DialogFragment;
import app.browser.BrowserLauncher;
import app.event2.EventSender;
import app.config5.ConfigStore;
import app.config5.ConfigListener;
import app.contacts.ContactPicker;
import app.dialogs.DialogRouter;
import app.dialog2.MessageDialog;
import app.ui.extensions.ActivityExtensionsKt;
import app.ui.extensions.ViewExtensionsKt;
import app.frequently.FrequentlyCommonDao;
import app.frequently.FrequentlyDestCardDao;
import app.frequently.FrequentlyMerchantDao;
import app.frequently.FrequentlyMobileDao;
import app.frequently.FrequentlyPersonDao;
import app.frequently.FrequentlyPhoneDao;
import app.hybrid.web.HybridCallback;
import app.hybrid.web.HybridClient;
import app.featureflags.FeatureFlagSource;
import app.base.LocalizedContextWrapper;
import app.locator.ServiceLocator;
import app.lifecycle.Logger2;
import app.domain.ObservableValue;
import app.distribution.PermissionHelper;
import app.valmeno.PichakProcessor;
import app.valmeno.TrackKeyStore;
import app.logging.AppLogger;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;
import reflection.ClassResolver;
import app.session.manager.SessionHandler;
import session.Session;
import di.module.SettingsStore;
import app.dsign3.DialogLauncher;
import app.dsign3.SuspendRequest;
import payload.SignOutput;
import payload.PayloadSource;
import app.service.SyncDataError;
import app.service.SyncDataRequest;
import ir.welvotra.android.core.sync.domain.model.RequestMode;
import app.service.SyncDataResult;
import app.service.Service2;
import app.core.binding.Binder;
import app.data.items.ItemRepository;
import sync2.SyncRequests;
import ui.theme.ThemeController;
import auth.token.SessionController;
import android.text.TextUtils;
import app.password.TokenPrompt;

import ir.welvotra.android.analytics.model.AnalyticEventType;
import ir.welvotra.android.analytics.model.AnalyticMethodType;
import ir.welvotra.android.analytics.model.AnalyticServiceType;
import ir.welvotra.android.appayment.card.CardDao;
import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.core.camera.capture.data.model.CameraCaptureRequest;
import ir.welvotra.android.core.json.Json;
import ir.welvotra.android.core.message.domain.model.SourceType;
import ir.welvotra.android.core.session.domain.model.SessionType;
import ir.welvotra.android.albedor.data.model.SignResponse;
import ir.welvotra.android.frequently.FrequentlyInput;
import ir.welvotra.android.frequently.FrequentlyInputType;
import ir.welvotra.android.frequently.entity.FrequentlyPerson;
import ir.welvotra.android.password.domain.model.TokenType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order matters. onAttach installs the contact-picker listener. onViewReady then
 * registers the picker, binds the timeout sync and only after that calls initWebView, which
 * creates webBridge. The bridge handlers further down are reached through that bridge, so they run
 * after it exists.
 */
public class HybridFragment extends BaseHybridFragment implements HybridChromeClient.CustomViewListener {
    public FeatureFlagSource signatureKeyStore;
    public ConfigListener configRepository;
    public CoroutineScope coroutineScope;
    public ConfigStore configManager;
    public SuspendRequest signatureRepository;
    public EventSender certificateRepository;
    public ItemRepository syncDataService;
    public TokenPrompt tokenVerifier;
    public SessionHandler sessionProvider;
    public ContactPicker permissionHandler;
    public FrequentlyCommonDao billInputRepository;
    /**
     * The signing request in progress. Each handleSignDocument call replaces it, and the
     * sign-dialog buttons in onDialogButtonClicked act on it.
     */
    public SignDocumentHandler signDocumentHandler;
    public HybridCallback bridgeListener;
    public FrequentlyMobileDao mobileInputRepository;
    public FrequentlyDestCardDao destCardInputRepository;
    public FrequentlyPhoneDao phoneInputRepository;
    public FrequentlyMerchantDao merchantInputRepository;
    public FrequentlyPersonDao personInputRepository;
    public HybridDigitalSignatureManager signingManager;
    public HybridClient webBridge;
    public DatabaseSpec appConfig;
    public CloseListener closeListener;
    /**
     * Replaced on every buildUrlWithTimeout call, and cancelled by showWebView and releaseWebView.
     */
    public Timer timeoutTimer;
    public WebView webView;
    public FrameLayout webViewContainer;
    /**
     * The last dialog shown by showMessageDialog, kept so the next message can dismiss it first.
     */
    public MessageDialog messageDialog;
    public DialogRouter deepLinkHandler;
    public SessionController tokenRepository;
    public DatabaseSpec environmentConfig;
    public LocalizedContextWrapper resourceProvider;
    public ClassResolver classResolver;
    public ThemeController themeProvider;
    public SettingsStore preferences;
    public CardDao cardProvider;
    public DialogLauncher documentSigner;
    /**
     * Set once the page reports ready through onWebAppReady, and cleared again when a two-button
     * error message hides the page. The timeout task and handleBackPress both read it.
     */
    public boolean pageReady = false;
    /**
     * When false, onDestroy keeps webBridge, appConfig and the WebView instead of releasing them.
     */
    public boolean releaseOnDestroy = true;
    /**
     * Appended to the page URL as the "tt" query parameter when it is not empty; see
     * buildUrlWithTimeout.
     */
    public String trackingToken = "";
    /**
     * Wall-clock time of the last onPause. It stays null until the first pause, so the first
     * onResume reports nothing to the page.
     */
    public Long pausedAtMillis = null;
    /**
     * Text shown by the timeout dialog. It starts empty and is replaced by applyTimeoutSync when
     * synced data carries a message.
     */
    public String timeoutMessage = "";

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created; the same holds for every launcher below. A result
     * without an Intent sends nothing. Otherwise the "response_data" extra goes to the page as
     * "payment.Completed". Any exception while sending is logged instead of escaping the result
     * callback.
     */
    public final ActivityResultLauncher<android.content.Intent> paymentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                android.content.Intent intent = result.getData();
                if (intent == null) {
                    return;
                }

                try {
                    webBridge.runScript("webApp.trigger", "payment.Completed", intent.getStringExtra("response_data"));
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
    );

    /**
     * Relays the upload screen's "upload_response" extra as "file.UploadCompleted". A result
     * without data is dropped.
     */
    public final ActivityResultLauncher<android.content.Intent> uploadLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                android.content.Intent intent = result.getData();
                if (intent == null) {
                    return;
                }
                try {
                    webBridge.runScript("webApp.trigger", "file.UploadCompleted", intent.getStringExtra("upload_response"));
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
    );

    /**
     * Same pattern as the payment launcher, but sends the "walletCharge.Completed" event.
     */
    public final ActivityResultLauncher<android.content.Intent> walletChargeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                android.content.Intent intent = result.getData();
                if (intent == null) {
                    return;
                }

                try {
                    webBridge.runScript("webApp.trigger", "walletCharge.Completed", intent.getStringExtra("response_data"));
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
    );

    /**
     * Unlike the other launchers, this one answers the page even when no Intent comes back, so a
     * cancelled scan still produces a reply. Missing or empty "contents" sends an empty string.
     * Otherwise the text is UTF-8 encoded and then Base64 encoded without line breaks: "AB"
     * becomes "QUI=".
     */
    public final ActivityResultLauncher<android.content.Intent> qrScanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                android.content.Intent intent = result.getData();

                try {
                    String qrData = "";
                    if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("contents"))) {
                        qrData = Base64.encodeToString(intent.getStringExtra("contents")
                                .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                    }
                    webBridge.runScript("webApp.trigger", "qrCodeScanResult", qrData);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
    );

    /**
     * Sends the returned "PVToken" extra as "pichakPinVerificationResult". openPinVerification can
     * also send this same event directly when a token is already supplied.
     */
    public final ActivityResultLauncher<android.content.Intent> pinVerificationLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                try {
                    android.content.Intent data = result.getData();
                    if (data != null) {
                        webBridge.runScript("webApp.trigger", "pichakPinVerificationResult", data.getStringExtra("PVToken"));
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
    );

    /**
     * scanResultJson reduces the returned Intent to its "state" and "statusCode" extras before it
     * is sent as "setCameraUploadResult".
     */
    public final ActivityResultLauncher<android.content.Intent> cameraCaptureLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                try {
                    android.content.Intent data = result.getData();
                    if (data != null) {
                        webBridge.runScript("webApp.trigger", "setCameraUploadResult", scanResultJson(data));
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
    );

    /**
     * signResultJson turns the returned SignResponse into JSON, or "{}" when it is absent, for the
     * "onDocumentSignedDone" event.
     */
    public final ActivityResultLauncher<android.content.Intent> documentSignLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                try {
                    android.content.Intent data = result.getData();
                    if (data != null) {
                        webBridge.runScript("webApp.trigger", "onDocumentSignedDone", signResultJson(data));
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }
    );

    /**
     * Handles the result of the contact permission request started by openContact. A grant opens
     * the picker right away. A denial shows the settings dialog only when PermissionHelper reports
     * it as permanent; that dialog's tag is matched in onDialogButtonClicked, where its first
     * button opens the app settings. A plain denial does nothing.
     */
    public final ActivityResultLauncher contactPermissionLauncher = PermissionHelper.registerPermissionLauncherForFragment(this, (ActivityResultCallback<Boolean>) granted -> {
        if (granted) {
            permissionHandler.launchPicker();
        } else if (getActivity() != null &&
                PermissionHelper.isPermanentlyDenied(getActivity(), 2)) {
            MessageDialog dialog = MessageDialog.newTwoActions(
                    9,
                    getString(StringResourceIds.ap_general_attention),
                    getString(StringResourceIds.ap_general_permission_deny_body),
                    getString(StringResourceIds.ap_general_setting),
                    getString(StringResourceIds.ap_general_cancel)
            );
            dialog.show(getActivity().getSupportFragmentManager(), "TAG_WARNING_DIALOG_GET_CONTACT_PERMISSION");
        }
    });

    /**
     * Assigned in the constructor because it is final. It applies synced timeout data the same way
     * as the binder in registerEventListener, and it is handed to syncDataService in onPause and
     * onResume.
     */
    public final ObservableValue.ValueObserver<SyncDataResult> eventListener;

    @Override
    public int getLayoutResId() {
        return LayoutIds.fragment_hybrid_general;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // Registered before the WebView is created, so an openContact request from the page finds
        // the picker already in place.
        permissionHandler.registerForFragment(this);

        registerEventListener();

        initWebView(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Logger2.debug("contactppp", "onAttach listener set.");
        // The picked name is ignored; only the mobile number is sent to the page as "setMobile".
        // Failures while sending are logged.
        permissionHandler.setListener((name, mobile) -> {
            try {
                webBridge.runScript("webApp.trigger", "setMobile", mobile);
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The references are nulled before releaseWebView runs. Callbacks that check webBridge for
        // null therefore stop sending to the page after destruction. HybridAnalytics.resetEvents
        // runs whether or not anything is released.
        if (releaseOnDestroy) {
            if (appConfig != null) {
                appConfig = null;
            }
            if (webBridge != null) {
                webBridge = null;
            }

            this.releaseWebView();
        }
        HybridAnalytics.resetEvents();
    }

    @Override
    public void onPause() {
        // pauseTimers is process-wide in Android WebView: it pauses JavaScript timers, layout and
        // parsing for every WebView. That is why onResume must always resume them.
        this.pausedAtMillis = System.currentTimeMillis();
        if (webView != null) {
            webView.pauseTimers();
        }
        super.onPause();

        // Called with the same key and observer that onResume passes to replace, so the two calls
        // stay paired across each pause and resume.
        syncDataService.update(Service2.HybridTimeout.INSTANCE, this.eventListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
        }
        // Tells the page how long the app was away, in whole seconds truncated by integer
        // division. A pause of 125,400 ms sends a timeInBackground of 125.
        if (pausedAtMillis != null && webBridge != null) {
            webBridge.runScript("webApp.trigger", "comeForeground",
                    timeInBackgroundJson((System.currentTimeMillis() - pausedAtMillis) / 1000));
        }

        syncDataService.replace(Service2.HybridTimeout.INSTANCE, this.eventListener);
    }

    @Override
    public void onCustomViewToggled(boolean showNativeFullScreen) {
        // Driven by the chrome client when the page enters or leaves a custom full-screen view.
        if (showNativeFullScreen) {
            enterFullscreen();
        } else {
            exitFullscreen();
        }
    }

    /**
     * Forces landscape and adds the fullscreen and keep-screen-on window flags. exitFullscreen
     * clears exactly these flags and forces portrait, so the two methods must be kept in step. The
     * cast assumes the host activity is a BaseToolbarActivity.
     */
    public final void enterFullscreen() {
        BaseToolbarActivity activity = (BaseToolbarActivity) getActivity();
        if (activity == null) return;

        activity.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        );

        android.view.WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // OR-ing keeps any other window flags that are already set.
        layoutParams.flags |= (
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        activity.getWindow().setAttributes(layoutParams);

        activity.hideOverlay();
    }

    public final void exitFullscreen() {
        BaseToolbarActivity activity = (BaseToolbarActivity) getActivity();
        if (activity == null) return;

        activity.setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        );

        android.view.WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // AND with the complement clears only these two flags and leaves the rest untouched.
        layoutParams.flags &= ~(
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
        activity.getWindow().setAttributes(layoutParams);

        activity.refreshRootLayout();
    }

    /**
     * Created lazily, so a listener installed earlier with setBridgeListener takes precedence.
     * initWebView and the retry path in onDialogButtonClicked both install the result on
     * webBridge.
     */
    public HybridCallback getBridgeListener() {
        if (this.bridgeListener == null) {
            this.bridgeListener = new BridgeCallbacks();
        }
        return bridgeListener;
    }

    public void setCloseListener(CloseListener value) {
        this.closeListener = value;
    }

    public void setBridgeListener(HybridCallback bridgeListener) {
        this.bridgeListener = bridgeListener;
    }

    /**
     * Binds a default-mode sync request for the hybrid timeout. Each delivered result updates the
     * timeout message and the stored timeout seconds through applyTimeoutSync; errors are ignored.
     */
    public final void registerEventListener() {
        SyncDataRequest request = new SyncDataRequest(Service2.HybridTimeout.INSTANCE, RequestMode.DEFAULT);
        syncDataService.bind(request, new Binder() {
            @Override
            public void bind(SyncDataResult result) {
                applyTimeoutSync(result.getData());
            }

            @Override
            public void unbind(SyncDataError error) {
            }
        });
    }

    /**
     * Collects what the page needs at start-up. Additional data is chosen in this order. First, an
     * "add" argument is parsed as flat JSON. Otherwise, a "wad" object inside the extra data is
     * used, with "setAmount" and "setMobile" added when those arguments exist. Otherwise, an
     * AdditionalData holding amount and mobile is attached, but only if hasData reports content.
     */
    public HybridClientData buildClientData() {
        HybridClientData clientData = new HybridClientData();
        clientData.setNumber(preferences.getString("mo"));
        clientData.setLang(PaymentApplication.getComponent().getLanguageManager().getCurrentLanguage());
        clientData.setActivity(getActivityName());
        clientData.setCurrentPage(getCurrentPage());

        if (getArguments() != null) {
            String amount = null;
            if (getArguments().containsKey("amount")) {
                amount = getArguments().getString("amount");
            }

            String mobile = null;
            if (getArguments().containsKey("mobile")) {
                mobile = getArguments().getString("mobile");
            }

            if (getArguments().containsKey("add")) {
                String wadJson = getArguments().getString("add");
                // parseJsonObject returns null on malformed JSON, and that null is set as the
                // additional data.
                clientData.setAdditionalData(parseJsonObject(wadJson));
            } else {
                JSONObject wadObject = null;
                try {
                    // getExtraData defaults to "{}", so this normally parses. A malformed string
                    // is logged and leaves wadObject null, which falls through to the amount and
                    // mobile branch.
                    wadObject = new JSONObject(getExtraData());
                } catch (JSONException e) {
                    Logger2.logException(e);
                }

                if (wadObject != null && wadObject.has("wad")) {
                    try {
                        JsonObject wadData = parseJsonObject(wadObject.getJSONObject("wad").toString());
                        if (wadData != null) {
                            // Extra properties are added only when parsing succeeded; a null
                            // wadData is still passed to setAdditionalData.
                            if (amount != null) wadData.addProperty("setAmount", amount);
                            if (mobile != null) wadData.addProperty("setMobile", mobile);
                        }
                        clientData.setAdditionalData(wadData);
                    } catch (JSONException e) {
                        Logger2.logException(e);
                    }
                } else {
                    HybridClientData.AdditionalData additionalData = new HybridClientData.AdditionalData();
                    additionalData.setMobile(mobile);
                    additionalData.setAmount(amount);
                    if (additionalData.hasData()) {
                        clientData.setAdditionalData(additionalData);
                    }
                }
            }
        }

        // Light unless the theme provider reports dark. The design flag comes from the current
        // config flags.
        String theme = !themeProvider.isDarkTheme() ? "light" : "dark";
        clientData.setDesignAndTheme(configManager.getFlags().isOptionB(), theme);

        return clientData;
    }

    /**
     * Flattens only the top level of a JSON object into Gson string properties. Every value goes
     * through getString, which on Android coerces non-strings: {"n":5} yields "n":"5", and a
     * nested object becomes its JSON text. Any parse error returns null rather than throwing.
     */
    public final JsonObject parseJsonObject(String json) {
        try {
            JsonObject result = new JsonObject();
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.getString(key);
                result.addProperty(key, value);
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Serialises the saved inputs of one type to a JSON list for the page. The five plain types
     * share one data class holding name, value and default flag; PERSON also adds the record id.
     * Any other type yields an empty list. The casts rely on getFrequentlyInputs returning
     * FrequentlyInput items for the plain types and FrequentlyPerson items for PERSON.
     */
    public String frequentlyInputsJson(FrequentlyInputType filterType) {
        ArrayList jsonList = new ArrayList<>();

        switch (filterType) {
            case BILL:
            case MERCHANT:
            case PHONE:
            case DEST_CARD:
            case MOBILE:
                for (FrequentlyInput item : (List<FrequentlyInput>) getFrequentlyInputs(filterType)) {
                    HybridFrequentlyInputData data = new HybridFrequentlyInputData(
                            item.getName(true),
                            item.getValue(),
                            Boolean.valueOf(item.isDefault())
                    );

                    jsonList.add(data);
                }
                break;

            case PERSON:
                for (FrequentlyPerson item : (List<FrequentlyPerson>) getFrequentlyInputs(filterType)) {
                    HybridFrequentlyPersonInputData data = new HybridFrequentlyPersonInputData(
                            item.getName(true),
                            item.getValue(),
                            Boolean.valueOf(item.isDefault()),
                            Long.valueOf(item.getId())
                    );

                    jsonList.add(data);
                }
                break;

            default:
                break;
        }
        return Json.listToJson(jsonList);
    }

    /**
     * Each type reads a different DAO query. BILL passes the type's own id to the common DAO as a
     * filter, and unknown types get the immutable empty list.
     */
    public final List getFrequentlyInputs(FrequentlyInputType filterType) {
        List list;
        switch (filterType) {
            case BILL:
                list = billInputRepository.getActiveByType(filterType.getId());
                break;
            case MERCHANT:
                list = merchantInputRepository.getActiveMerchants();
                break;
            case PHONE:
                list = phoneInputRepository.getActivePhones();
                break;
            case DEST_CARD:
                list = destCardInputRepository.getSortedCards();
                break;
            case MOBILE:
                list = mobileInputRepository.getAllActive();
                break;
            case PERSON:
                list = personInputRepository.getAllActive();
                break;
            default:
                list = Collections.EMPTY_LIST;
        }
        return list;
    }

    /**
     * Only extras that are present are written, so an Intent with neither extra produces an empty
     * JSON object. A present "statusCode" that is not an int reads as 0.
     */
    public final String scanResultJson(Intent intent) {
        Map<String, Object> scanInfo = new HashMap<>();
        if (intent.hasExtra("state"))
            scanInfo.put("state", intent.getStringExtra("state"));
        if (intent.hasExtra("statusCode"))
            scanInfo.put("statusCode", intent.getIntExtra("statusCode", 0));
        return Json.mapToJson(scanInfo);
    }

    /**
     * A null document or certificate becomes an empty string, so the page always gets both keys. A
     * missing or null response falls back to "{}".
     */
    public final String signResultJson(Intent intent) {
        Map<String, Object> result = new HashMap<>();
        if (intent.hasExtra("sign_response")) {
            SignResponse response = (SignResponse) intent.getParcelableExtra("sign_response");
            if (response != null) {
                result.put("signedDocument", response.getSignedDocument() != null ? response.getSignedDocument() : "");
                result.put("certificate", response.getCertificate() != null ? response.getCertificate() : "");
                result.put("status", response.getStatus());
                return Json.mapToJson(result);
            }
        }
        return "{}";
    }

    public final String timeInBackgroundJson(long timeInBackground) {
        Map<String, Object> infoMap = new HashMap<>();
        infoMap.put("timeInBackground", timeInBackground);
        return Json.mapToJson(infoMap);
    }

    /**
     * A Success carrying a String token puts that token under "session". A Success with null data
     * and any failure both give an empty session, so the page can tell them apart only by
     * emptiness. The cast assumes Success data is a String.
     */
    public final String verifyResultJson(ApiResult result, String id) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("id", id);

        if (result instanceof ApiResult.Success) {
            String token = (String) ((ApiResult.Success) result).getData();
            resultMap.put("session", MoreObjects.firstNonNull(token, ""));
        } else {
            resultMap.put("session", "");
        }

        return Json.mapToJson(resultMap);
    }

    public final String sessionJson(boolean hasSession, String id) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("id", id);
        resultMap.put("hasSession", hasSession);
        return Json.mapToJson(resultMap);
    }

    public final String resultCodeJson(int resultCode) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("resultCode", resultCode);
        return Json.mapToJson(resultMap);
    }

    public final String idJson(String id) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("id", id);
        return Json.mapToJson(resultMap);
    }

    /**
     * Order matters here. The WebView is added hidden and revealed only by showWebView. The bridge
     * is created before its callback is set, and the progress indicator is shown before loading
     * starts. Loading is skipped while the activity is recreating for a configuration change.
     */
    public void initWebView(View view) {
        this.webView = new app.report.view.HybridWebView(getActivity());
        View nonVideoLayout = view.findViewById(ResourceIds.nonVideoLayout);
        ViewGroup videoLayout = (ViewGroup) view.findViewById(ResourceIds.videoLayout);
        this.webViewContainer = (FrameLayout) view.findViewById(ResourceIds.webview_container);

        webViewContainer.addView(webView);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(isZoomEnabled());
        webView.setVisibility(View.INVISIBLE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        final float deviceScale = getResources().getDisplayMetrics().density;
        final float BASE = 1.5f;
        final double BASE_SCALE = 70;
        // With zoom on, the initial scale is 70 percent at density 1.5 and grows linearly with
        // density. Density 3.0 gives 70 × 3.0 / 1.5 = 140, and density 2.0 gives 93.3, truncated
        // to 93. Without zoom, the WebView keeps its default scale.
        if (isZoomEnabled()) {
            if (deviceScale == BASE) {
                webView.setInitialScale((int) BASE_SCALE);
            } else {
                webView.setInitialScale((int) (BASE_SCALE * deviceScale / BASE));
            }
        }

        appConfig = PaymentApplication.getComponent().getSettings();

        webBridge = new HybridClient(requireActivity(), webView, true, videoLayout, nonVideoLayout);
        webBridge.setCustomViewListener(this);
        webBridge.setCallback(getBridgeListener());

        showProgress();

        // A null activity also skips loading.
        if (activity != null && !activity.isChangingConfigurations()) {
            webBridge.loadUrl(buildUrlWithTimeout());
        }

        // Built after the bridge. handleSignDocument and onSubscriptionResult check it for null
        // because it stays unset until this point.
        signingManager = new HybridDigitalSignatureManager(configRepository, signatureKeyStore, signatureRepository, certificateRepository, coroutineScope);
    }

    /**
     * True only when the "url" argument is present and non-empty. It decides whether
     * buildUrlWithTimeout uses that URL and whether showMessageDialog hides the page first.
     */
    public boolean hasUrl() {
        return getUrl() != null && !getUrl().isEmpty();
    }

    /**
     * Reads the "activity" argument written by HybridArgsBuilder.toBundle. The same value tags
     * payments, pin requests, the "ap_credit" check and analytics events.
     */
    @Nullable
    public String getActivityName() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getString("activity");
        }
        return null;
    }

    @Nullable
    public String getCurrentPage() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getString("current_page");
        }
        return null;
    }

    @Nullable
    public String getUrl() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getString("url");
        }
        return null;
    }

    /**
     * Missing arguments and a missing "extra_data" key both give "{}", so callers can parse the
     * result as a JSON object unless the stored string itself is malformed.
     */
    public String getExtraData() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getString("extra_data", "{}");
        }
        return "{}";
    }

    public Boolean isZoomEnabled() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getBoolean("zoom", false);
        }
        return false;
    }

    /**
     * When true, handleBackPress returns false, so the host activity handles back presses without
     * consulting the page.
     */
    public Boolean isNativeBackPress() {
        Bundle args = getArguments();
        if (args != null) {
            return args.getBoolean("native_back_press", false);
        }
        return false;
    }

    /**
     * Adds a "ts" parameter holding the current milliseconds, using "&" when the URL already has a
     * query. "h/p" becomes "h/p?ts=123", and "h/p?a=1" becomes "h/p?a=1&ts=123".
     */
    public final String appendTimestamp(String url) {
        String separator = url.contains("?") ? "&" : "?";
        return url + separator + "ts=" + System.currentTimeMillis();
    }

    /**
     * Called for every load, including retries. A cancelled Timer cannot be rescheduled, so the
     * previous one is cancelled and a new one is made; at most one timeout is pending at a time. A
     * stored timeout that is missing, zero or negative falls back to 60 seconds. A stored 30
     * schedules the task after 30,000 ms.
     */
    public String buildUrlWithTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }

        timeoutTimer = new Timer();

        Integer timeoutSeconds = preferences.getInt("hybrid_timeout_second");
        if (timeoutSeconds == null || timeoutSeconds <= 0) {
            timeoutSeconds = 60;
        }
        timeoutTimer.schedule(new TimeoutTask(), timeoutSeconds * 1000);

        String url;
        // URL precedence: first an explicit "url" argument, then the stored "hybrid_url"
        // preference when the environment config reports encrypted, otherwise the fixed address.
        if (hasUrl()) {
            url = getUrl();
        } else if (environmentConfig.isEncrypted()) {
            url = preferences.getString("hybrid_url", "https://pwa-dev.walletapp.example/bridge/");
        } else {
            url = "https://m.walletapp.example/bridge/";
        }

        if (url != null) {
            url = appendTimestamp(url);
        }

        // After appendTimestamp the URL already contains "?", so a non-empty token is normally
        // added with "&". For example, "h/p" with token "abc" ends as "h/p?ts=123&tt=abc".
        if (!TextUtils.isEmpty(trackingToken)) {
            if (url != null && url.contains("?")) {
                return url + "&tt=" + trackingToken;
            }
            url += "?tt=" + trackingToken;
        }
        return url;
    }

    /**
     * Does nothing once the fragment is detached or has no activity. The
     * "error_dialog_get_client_data" tag makes the dialog's first button reload the page and its
     * second close it, through onDialogButtonClicked.
     */
    public final void showClientDataError(@Nullable Throwable error) {
        if (getActivity() == null || isDetached()) return;

        // The error's own message is preferred; a null error or a null message uses the generic
        // string.
        String message = (error != null && error.getMessage() != null)
                ? error.getMessage()
                : resourceProvider.getString(StringResourceIds.ap_general_error_1145);

        MessageDialog dialog = MessageDialog.newTwoActions(
                2,
                resourceProvider.getString(StringResourceIds.ap_general_error),
                message,
                resourceProvider.getString(StringResourceIds.ap_general_retry),
                resourceProvider.getString(StringResourceIds.ap_general_cancel)
        );
        dialog.show(getActivity().getSupportFragmentManager(), "error_dialog_get_client_data");
    }

    /**
     * Client data is built synchronously. The two token states are then loaded one after another,
     * secondary first, and the page receives "setClientData" only when both succeed. Each listener
     * re-checks webBridge and isDetached because it may run after the fragment was destroyed. A
     * failure at either step shows the retry dialog instead.
     */
    public void sendClientData() {
        final HybridClientData clientData = buildClientData();

        tokenRepository.getSecondaryState()
                .setSuccessListener(embeddedToken -> {
                    if (clientData == null || webBridge == null || isDetached()) return;
                    clientData.setEmbeddedToken(embeddedToken);

                    tokenRepository.getPrimaryState()
                            .setSuccessListener(lightToken -> {
                                if (webBridge == null || isDetached()) return;
                                clientData.setLightToken(lightToken);
                                webBridge.runScript("webApp.trigger", "setClientData", Json.toJson(clientData));
                            })
                            .setErrorListener(error -> showClientDataError(error))
                            .buildAndLoad();
                })
                .setErrorListener(error -> showClientDataError(error))
                .buildAndLoad();
    }

    /**
     * Always answers "getUidCallback" with resultCode 0 and does not read the map.
     */
    public void getUid(Map<String, Object> map) {
        try {
            webBridge.runScript("webApp.trigger", "getUidCallback", resultCodeJson(0));
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * A missing "tid" ends the call without a reply. A missing payload is passed on as null. The
     * payload cast assumes the bridge decoded it as a Map.
     */
    public void sendTidPayload(Map<String, Object> map) {
        String tid = null;
        if (map.containsKey("tid")) {
            tid = (String) map.get("tid");
        }

        Map<String, Object> payload = null;
        if (map.containsKey("payload")) {
            payload = (Map<String, Object>) map.get("payload");
        }

        if (tid == null) {
            return;
        }
        signingManager.sendEvent(tid, payload);
    }

    /**
     * Defaults are the PASSWORD type and no forced invalidation. The type string is upper-cased
     * with Locale.US before valueOf, so "password" maps to PASSWORD and an unknown name keeps the
     * default. Without an "id" the request is dropped. The result is sent as
     * "platform.verifyResult" with the id and a session token built by verifyResultJson.
     */
    public void verifyToken(Map<String, Object> params) {
        TokenType tokenType = TokenType.PASSWORD;
        if (params.containsKey("type")) {
            try {
                String typeStr = (String) params.get("type");
                tokenType = TokenType.valueOf(typeStr.toUpperCase(Locale.US));
            } catch (Exception ignored) {
            }
        }

        boolean forceVerify = false;
        if (params.containsKey("invalidate")) {
            try {
                forceVerify = (Boolean) params.get("invalidate");
            } catch (Exception ignored) {
            }
        }

        String id = null;
        if (params.containsKey("id")) {
            try {
                id = (String) params.get("id");
            } catch (Exception ignored) {
            }
        }

        if (id == null) {
            return;
        }

        // Copied into an effectively final local so the lambda can capture it.
        final String requestId = id;
        tokenVerifier.requestToken(requireActivity(), tokenType, forceVerify, result -> {
            if (webBridge != null) {
                webBridge.runScript(
                        "webApp.trigger",
                        "platform.verifyResult",
                        verifyResultJson(result, requestId)
                );
            }
        });
    }

    /**
     * Forwards a received code to the page unchanged as "otpSmsResult".
     */
    public void sendOtpSmsResult(String smsCode) {
        webBridge.runScript("webApp.trigger", "otpSmsResult", smsCode);
    }

    /**
     * Uses the same two-step token load as sendClientData, but every outcome answers the page
     * under "getTokensResult" with the request id. A failure at either step sends empty tokens
     * rather than leaving the page without an answer.
     */
    public void getTokens(Map<String, Object> params) {
        String id = null;
        if (params.containsKey("id")) {
            try {
                id = (String) params.get("id");
            } catch (Exception ignored) {
            }
        }

        if (id == null) {
            return;
        }

        final String requestId = id;
        tokenRepository.getSecondaryState()
                .setSuccessListener(embeddedToken -> tokenRepository.getPrimaryState()
                        .setSuccessListener(lightToken -> {
                            if (webBridge != null) {
                                webBridge.runScript(
                                        "webApp.trigger",
                                        "getTokensResult",
                                        tokensJson(requestId, embeddedToken, lightToken)
                                );
                            }
                        })
                        .setErrorListener(ignored -> {
                            if (webBridge != null) {
                                webBridge.runScript(
                                        "webApp.trigger",
                                        "getTokensResult",
                                        tokensJson(requestId, null, null)
                                );
                            }
                        })
                        .buildAndLoad())
                .setErrorListener(ignored -> {
                    if (webBridge != null) {
                        webBridge.runScript(
                                "webApp.trigger",
                                "getTokensResult",
                                tokensJson(requestId, null, null)
                        );
                    }
                })
                .buildAndLoad();
    }

    /**
     * Nulls become empty strings, and appVersion is filled only when both tokens arrived. For
     * example, embedded "e1" with a null light token gives embeddedToken "e1", lightToken "" and
     * appVersion "".
     */
    public final String tokensJson(String id, @Nullable String embedded, @Nullable String light) {
        Map<String, Object> resultMap = new HashMap<>();
        resultMap.put("id", id);
        resultMap.put("embeddedToken", MoreObjects.firstNonNull(embedded, ""));
        resultMap.put("lightToken", MoreObjects.firstNonNull(light, ""));

        if (embedded != null && light != null) {
            resultMap.put("appVersion", environmentConfig.getVersion());
        } else {
            resultMap.put("appVersion", "");
        }

        return Json.mapToJson(resultMap);
    }

    /**
     * "password" and "otp" match case-insensitively; any other or missing type falls back to
     * PASSWORD_SESSION after the id check. The page is told a session exists only when the current
     * session has exactly that type, so an OTP session answers false to a password check.
     */
    public void checkSession(Map<String, Object> params) {
        SessionType sessionType = null;
        if (params.containsKey("type")) {
            try {
                String typeStr = (String) params.get("type");
                if (typeStr.equalsIgnoreCase("password")) {
                    sessionType = SessionType.PASSWORD_SESSION;
                } else if (typeStr.equalsIgnoreCase("otp")) {
                    sessionType = SessionType.OTP_SESSION;
                }
            } catch (Exception ignored) {
            }
        }

        String id = null;
        if (params.containsKey("id")) {
            try {
                id = (String) params.get("id");
            } catch (Exception ignored) {
            }
        }

        if (id == null) {
            return;
        }
        if (sessionType == null) {
            sessionType = SessionType.PASSWORD_SESSION;
        }

        Session session = sessionProvider.getSession();
        boolean hasSession = (session != null && session.getSessionType() == sessionType);

        if (webBridge != null) {
            webBridge.runScript(
                    "webApp.trigger",
                    "platform.isVerifiedResult",
                    sessionJson(hasSession, id)
            );
        }
    }

    /**
     * Every field is optional except "id". A value of the wrong type is swallowed and left null.
     * The "platform.shareResult" reply is sent right after ShareHelper is asked to share and
     * carries only the id, so it reports that sharing was started, not how it ended.
     */
    public void shareContent(Map<String, Object> params) {
        String id = null;
        if (params.containsKey("id")) {
            try {
                id = (String) params.get("id");
            } catch (Exception ignored) {
            }
        }

        String type = null;
        if (params.containsKey("type")) {
            try {
                type = (String) params.get("type");
            } catch (Exception ignored) {
            }
        }

        String dataPayload = null;
        if (params.containsKey("content")) {
            try {
                dataPayload = (String) params.get("content");
            } catch (Exception ignored) {
            }
        }

        String extension = null;
        if (params.containsKey("extension")) {
            try {
                extension = (String) params.get("extension");
            } catch (Exception ignored) {
            }
        }

        String dialogTitle = null;
        if (params.containsKey("title")) {
            try {
                dialogTitle = (String) params.get("title");
            } catch (Exception ignored) {
            }
        }

        if (id == null) {
            return;
        }

        ShareHelper shareHelper = new ShareHelper(requireActivity());
        shareHelper.shareContent(type, dataPayload, extension, dialogTitle);

        if (webBridge != null) {
            webBridge.runScript(
                    "webApp.trigger",
                    "platform.shareResult",
                    idJson(id)
            );
        }
    }

    public void openPinVerification(Map<String, Object> params) {
        // Shortcut: in an encrypted environment, a non-blank "PVToken" in the request is returned
        // to the page at once as the verification result, and the pin screen is skipped.
        if (environmentConfig.isEncrypted() && params.containsKey("PVToken")) {
            try {
                if (params.get("PVToken") != null) {
                    String pvToken = params.get("PVToken").toString();
                    if (!pvToken.trim().isEmpty()) {
                        webBridge.runScript("webApp.trigger", "pichakPinVerificationResult", pvToken);
                        return;
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Both bin lists go through a JSON round trip to get a typed List<String>. An empty list
        // is turned into null, so an empty list and an absent one both reach the request as null.
        List<String> filterBinList = null;
        if (params.containsKey("filterBinList")) {
            try {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                filterBinList = Json.fromJson(Json.listToJson((List) params.get("filterBinList")), type);
                if (filterBinList.size() == 0) {
                    filterBinList = null;
                }
            } catch (Exception ignored) {
            }
        }

        List<String> hubBinList = null;
        if (params.containsKey("hubBinList")) {
            try {
                Type type = new TypeToken<List<String>>() {
                }.getType();
                hubBinList = Json.fromJson(Json.listToJson((List) params.get("hubBinList")), type);
                if (hubBinList.size() == 0) {
                    hubBinList = null;
                }
            } catch (Exception ignored) {
            }
        }

        boolean isAllShaparakBins = false;
        if (params.containsKey("isAllShaparakBins")) {
            try {
                // String.valueOf followed by parseBoolean accepts a Boolean true or the text
                // "true" in any case. Anything else, including null, gives false.
                isAllShaparakBins = Boolean.parseBoolean(String.valueOf(params.get("isAllShaparakBins")));
            } catch (Exception ignored) {
            }
        }

        // The request is written into the Intent, and the answer returns through
        // pinVerificationLauncher.
        android.content.Intent intent = new android.content.Intent(getActivity(), PaymentActivity.class);
        PinVerificationRequest request = new PinVerificationRequest();
        request.setFilterBinList(filterBinList);
        request.setHubBinList(hubBinList);
        request.setAllShaparakBins(isAllShaparakBins);
        request.setActivityName(getActivityName());
        request.putIntoIntent(intent);
        pinVerificationLauncher.launch(intent);
    }

    /**
     * Missing or null fields stay null and are passed to encryptItem as they are. Its return value
     * is serialised with Json.toJson and sent as "encryptPichakPacketResult". Each call builds a
     * fresh PichakProcessor over the shared preferences.
     */
    public void encryptPichakPacket(Map<String, Object> params) {
        String trackId = null;
        if (params.containsKey("trackId")) {
            try {
                trackId = params.get("trackId").toString();
            } catch (Exception ignored) {
            }
        }

        String rawData = null;
        if (params.containsKey("data")) {
            try {
                rawData = params.get("data").toString();
            } catch (Exception ignored) {
            }
        }

        PichakProcessor encryptor = new PichakProcessor(preferences);

        webBridge.runScript("webApp.trigger", "encryptPichakPacketResult", Json.toJson(encryptor.encryptItem(trackId, rawData)));
    }

    /**
     * The packet list is rebuilt as typed requests through a JSON round trip. Unlike the
     * single-packet call, a missing, malformed or empty list sends no reply at all.
     */
    public void encryptPichakPacketList(Map<String, Object> params) {
        List<PichakEncryptionRequest> packetList = null;
        if (params.containsKey("packetList")) {
            try {
                Type type = new TypeToken<List<PichakEncryptionRequest>>() {
                }.getType();
                packetList = Json.fromJson(Json.listToJson((List) params.get("packetList")), type);
            } catch (Exception ignored) {
            }
        }

        PichakProcessor encryptor = new PichakProcessor(preferences);
        if (packetList != null && packetList.size() > 0) {
            webBridge.runScript("webApp.trigger", "encryptPichakPacketListResult", encryptor.encryptAll(packetList));
        }
    }

    /**
     * Mirrors encryptPichakPacket, adding the "encryptedData" and "iv" fields. removeKey for the
     * track id runs only after the result has been sent to the page.
     */
    public void decryptPichakPacket(Map<String, Object> params) {
        String trackId = null;
        if (params.containsKey("trackId")) {
            try {
                trackId = params.get("trackId").toString();
            } catch (Exception ignored) {
            }
        }

        String encryptedData = null;
        if (params.containsKey("encryptedData")) {
            try {
                encryptedData = params.get("encryptedData").toString();
            } catch (Exception ignored) {
            }
        }

        String initializationVector = null;
        if (params.containsKey("iv")) {
            try {
                initializationVector = params.get("iv").toString();
            } catch (Exception ignored) {
            }
        }

        PichakProcessor decryptor = new PichakProcessor(preferences);
        TrackKeyStore keyComposer = new TrackKeyStore(preferences);

        String decryptionResult = Json.toJson(decryptor.decryptItem(
                trackId,
                initializationVector,
                encryptedData
        ));

        webBridge.runScript("webApp.trigger", "decryptPichakPacketResult", decryptionResult);
        keyComposer.removeKey(trackId);
    }

    /**
     * Like encryptPichakPacketList, this sends nothing when the list is missing, malformed or
     * empty.
     */
    public void decryptPichakPacketList(Map<String, Object> params) {
        List<PichakDecryptionRequest> packetList = null;
        if (params.containsKey("packetList")) {
            try {
                Type type = new TypeToken<List<PichakDecryptionRequest>>() {
                }.getType();
                packetList = Json.fromJson(Json.listToJson((List) params.get("packetList")), type);
            } catch (Exception ignored) {
            }
        }

        PichakProcessor decryptor = new PichakProcessor(preferences);
        if (packetList != null && packetList.size() > 0) {
            webBridge.runScript("webApp.trigger", "decryptPichakPacketListResult", decryptor.decryptAll(packetList));
        }
    }

    /**
     * Called when the page reports ready. It reveals the page and marks it ready, so a timeout
     * task that still fires shows no dialog, and it cancels the timer. For the "ap_credit"
     * activity it also sets a preference flag to TRUE.
     */
    public void showWebView() {
        if ("ap_credit".equalsIgnoreCase(getActivityName())) {
            preferences.putBoolean("isApsanCreditEverClicked", Boolean.TRUE);
        }
        webView.setVisibility(View.VISIBLE);
        pageReady = true;
        hideProgress();

        timeoutTimer.cancel();
    }

    /**
     * Builds the payment request from the bridge map and the card provider. The request is tagged
     * with this page's activity name twice, in its additional data JSON and in a separate extra.
     * It is then started for a result that comes back as "payment.Completed".
     */
    public void openPayment(Map<String, Object> params) {
        AbsRequest request = WebPaymentRequest.fromMap(this.cardProvider, params);
        WebPaymentAdditionalData additionalData = new WebPaymentAdditionalData(getActivityName());
        request.setAdditionalDataJson(Json.toJson(additionalData));

        Class targetClass = classResolver.resolveClass(-1000);
        android.content.Intent intent = new android.content.Intent(getActivity(), targetClass);
        intent.putExtra("HYBRID_ACTIVITY_NAME_KEY", getActivityName());
        request.putIntoIntent(intent);
        paymentLauncher.launch(intent);
    }

    /**
     * An empty or null payload starts nothing, and the page gets no reply.
     */
    public void openUpload(String uploadData) {
        if (!TextUtils.isEmpty(uploadData)) {
            android.content.Intent intent = new android.content.Intent(getActivity(), HybridUploadActivity.class);
            intent.putExtra("upload_request", uploadData);
            uploadLauncher.launch(intent);
        }
    }

    /**
     * Only a single digit is accepted as the format code: "3" gives 3, while "12", "a" or a
     * missing key keep ALL_FORMAT. The length check trims the text but the digit check reads its
     * untrimmed first character, so " 3" also falls back.
     */
    public void openBarcodeScanner(Map<String, Object> params) {
        int formatCode = BarcodeScannerActivity.BarcodeFormatEnum.ALL_FORMAT.getCode();
        if (params != null && params.containsKey("barcodeFormatCode")) {
            Object rawCode = params.get("barcodeFormatCode");
            if (rawCode != null && rawCode.toString().trim().length() == 1
                    && Character.isDigit(rawCode.toString().toCharArray()[0])) {
                formatCode = Integer.parseInt(rawCode.toString());
            }
        }
        android.content.Intent intent = new android.content.Intent(getActivity(), BarcodeScannerActivity.class);
        intent.putExtra("KEY_BUNDLE_BARCODE_FORMAT", formatCode);
        qrScanLauncher.launch(intent);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            ActivityExtensionsKt.overridePushRightTransition(activity, null, null);
        }
    }

    /**
     * Each field is cast directly. A present value of the wrong type, such as a non-integer
     * "maxFileSize", throws ClassCastException out of this method; absent keys stay null.
     */
    public void openCameraCapture(Map<String, Object> params) {
        Class targetClass = classResolver.resolveClass(-1024);
        android.content.Intent intent = new android.content.Intent(requireActivity(), targetClass);

        String mode = null;
        if (params.containsKey("mode")) mode = (String) params.get("mode");

        String title = null;
        if (params.containsKey("title")) title = (String) params.get("title");

        String uploadUrl = null;
        if (params.containsKey("uploadLink")) uploadUrl = (String) params.get("uploadLink");

        Integer maxSize = null;
        if (params.containsKey("maxFileSize")) maxSize = (Integer) params.get("maxFileSize");

        String contentType = null;
        if (params.containsKey("contentType")) contentType = (String) params.get("contentType");

        String detectionMode = null;
        if (params.containsKey("detectionMode")) detectionMode = (String) params.get("detectionMode");

        CameraCaptureRequest cameraCaptureRequest = new CameraCaptureRequest(mode, title, uploadUrl, maxSize, contentType, detectionMode);
        intent.putExtra("camera_capture_request", cameraCaptureRequest);
        cameraCaptureLauncher.launch(intent);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ActivityExtensionsKt.overridePushRightTransition(activity, null, null);
        }
    }

    /**
     * All four keys are read without checks. "IsEditable" must be a Boolean and "Amount" an
     * Integer, otherwise unboxing or casting throws. The amount is widened to long. The whole map
     * is also attached as a Serializable extra.
     */
    public void openWalletCharge(Map<String, Object> map) {
        boolean isEditable = (Boolean) map.get("IsEditable");
        long amount = ((Integer) map.get("Amount")).intValue();
        String targetNumber = (String) map.get("TargetNumber");
        HashMap hostData = (HashMap) map.get("HostRequest");

        android.content.Intent intent = new android.content.Intent(getActivity(), WalletChargeActivity.class);
        intent.putExtra("keyUpperText", "");
        intent.putExtra("returnClassKey", HybridActivity.class);
        intent.putExtra("defaultAmountKey", amount);
        intent.putExtra("defaultAmountEditable", isEditable);
        intent.putExtra("target_number", targetNumber);
        intent.putExtra("web_host_data", hostData);
        intent.putExtra("report_page_web_config", (Serializable) map);
        walletChargeLauncher.launch(intent);

        if (getActivity() != null) {
            ActivityExtensionsKt.overridePushRightTransition(getActivity(), null, null);
        }
    }

    /**
     * Starts another hybrid page whose activity name is the given string. It also records a
     * WEB_VIEW service event with the current theme id and config version; the event is sent even
     * when no activity is attached.
     */
    public void openHybridPage(String pageData) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            android.content.Intent intent = new HybridArgsBuilder()
                    .setActivityName(pageData)
                    .createIntent(activity);
            ActivityExtensionsKt.startActivityWithOptions(activity, intent, false, true);
        }

        AnalyticsHelper.INSTANCE.sendServiceEvent(
                null,
                pageData,
                AnalyticMethodType.WEB_VIEW,
                null,
                this.themeProvider.getThemeId(),
                configManager.current().getVersion().getValue(),
                AnalyticServiceType.HYBRID
        );
    }

    /**
     * When "openInApp" is true, the URL opens in the in-app browser with the current theme.
     * Otherwise an external view Intent is used. An installed, non-blank "preferredApp" package is
     * targeted directly. A missing, blank or uninstalled package falls back to an untargeted
     * Intent. A missing or blank "url" is logged and ignored.
     */
    public void openUrl(Map<String, Object> params) {
        Boolean openInApp = Boolean.FALSE;
        if (params != null && params.containsKey("openInApp")) {
            openInApp = (Boolean) params.get("openInApp");
        }

        String url = null;
        if (params != null && params.containsKey("url")) {
            Object rawUrl = params.get("url");
            if (rawUrl instanceof String && !((String) rawUrl).trim().isEmpty()) {
                url = ((String) rawUrl).trim();
            }
        }

        if (url == null) {
            Logger2.warn("HybridFragment", "onOpenUrl: Missing or invalid 'url' \u2192 params = " + params);
            return;
        }

        if (Boolean.TRUE.equals(openInApp)) {
            try {
                new BrowserLauncher.BrowserLauncherBuilder(requireActivity())
                        .setUrl(url)
                        .setDarkTheme(themeProvider.isDarkTheme())
                        .build().openUrl();
            } catch (Exception e) {
                Logger2.logException(e);
            }
        } else {
            android.content.Intent intent;
            try {
                String packageNameToTry = null;
                Object preferredAppString = params.get("preferredApp");
                if (preferredAppString instanceof String) {
                    String trimmed = ((String) preferredAppString).trim();
                    if (!trimmed.isEmpty()) {
                        packageNameToTry = trimmed;
                    }
                }

                // getPackageInfo throws when the package is not installed. The explicit
                // IllegalArgumentException reuses the same catch, so both cases end with the
                // generic Intent.
                if (packageNameToTry != null) {
                    PackageInfo packageInfo = requireActivity()
                            .getPackageManager()
                            .getPackageInfo(packageNameToTry, 0);

                    intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setPackage(packageInfo.packageName);
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    throw new IllegalArgumentException("preferredApp missing or invalid");
                }
            } catch (Exception e) {
                intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivity(intent);
        }
    }

    /**
     * A non-empty map is serialised to JSON in the "params" extra. A null or empty map gives
     * RESULT_OK with no data. Either way the host activity finishes.
     */
    public void finishWithParams(Map<String, Object> params) {
        Activity activity = getActivity();
        if (activity != null) {
            if (params != null && !params.isEmpty()) {
                android.content.Intent intent = new android.content.Intent();
                intent.putExtra("params", Json.mapToJson(params));
                activity.setResult(Activity.RESULT_OK, intent);
            } else {
                activity.setResult(Activity.RESULT_OK);
            }
            activity.finish();
        }
    }

    /**
     * Only a status that reads as the integer 1 yields RESULT_OK. "1" and 1 succeed, while "2",
     * "ok" or a missing key all end as RESULT_CANCELED.
     */
    public void finishWithResult(Map<String, Object> result) {
        int status = 0;
        if (result.containsKey("status")) {
            try {
                String status_s = result.get("status").toString();
                status = Integer.parseInt(status_s);
            } catch (Exception e) {
            }
        }
        final Activity activity = getActivity();
        if (activity != null) {
            if (status == 1) {
                activity.setResult(Activity.RESULT_OK);
            } else {
                activity.setResult(Activity.RESULT_CANCELED);
            }
            activity.finish();
        }
    }

    /**
     * Opens an SMS composer. The number is URI-encoded after "smsto:", so "+1 2" becomes
     * "smsto:%2B1%202"; without a number the Intent carries no data. The page always receives
     * "openMessagingResult": 0 when the activity started, 1 when startActivity threw.
     */
    public void openMessaging(Map<String, Object> params) {
        int smsResult = 0;
        String phoneNumber = null;
        if (params.containsKey("phoneNumber")) {
            try {
                phoneNumber = params.get("phoneNumber").toString();
            } catch (Exception e) {
            }
        }

        String message = null;
        if (params.containsKey("message")) {
            try {
                message = params.get("message").toString();
            } catch (Exception e) {
            }
        }

        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SENDTO);
        if (phoneNumber != null) {
            intent.setData(Uri.parse("smsto:" + Uri.encode(phoneNumber)));
        }
        if (message != null) {
            intent.putExtra("sms_body", message);
        }

        try {
            startActivity(intent);
        } catch (Exception ex) {
            smsResult = 1;

        } finally {
            webBridge.runScript("webApp.trigger", "openMessagingResult", smsResult);
        }
    }

    /**
     * The "id" is converted to an integer and mapped to a FrequentlyInputType. Parsing or lookup
     * errors are logged, and no reply is sent.
     */
    public void sendFrequentlyInputs(Map<String, Object> params) {
        if (params != null && params.containsKey("id")) {
            try {
                if (params.get("id") != null && params.get("id") != "") {
                    webBridge.runScript("webApp.trigger", "setFrequentlyInputData", frequentlyInputsJson(FrequentlyInputType.getInstance(Integer.valueOf(params.get("id").toString()))));
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    /**
     * Sends the "extra_data" argument unchanged, or "{}" when it is absent.
     */
    public void sendExtraData(Map<String, Object> params) {
        webBridge.runScript("webApp.trigger", "setExtraData", getExtraData());
    }

    /**
     * With permission, the picker opens immediately. Otherwise a permission request is launched,
     * and contactPermissionLauncher finishes the flow.
     */
    public void openContact() {
        if (checkContactPermission()) {
            permissionHandler.launchPicker();
        } else {
            contactPermissionLauncher.launch(PermissionHelper.permissionName(2));
        }
    }

    /**
     * FLAG_SECURE keeps this window out of screenshots and off non-secure displays while it is
     * set. Turning it on flushes HybridAnalytics events; turning it off resets them. A present
     * "isSecure" that is not a Boolean throws on the cast.
     */
    public void setSecureFlag(Map<String, Object> params) {
        boolean isSecure = false;

        if (params.containsKey("isSecure")) {
            isSecure = (Boolean) params.get("isSecure");
        }

        if (getActivity() != null && getActivity().getWindow() != null) {
            if (isSecure) {
                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE
                );
                HybridAnalytics.flushEvents();
            } else {
                getActivity().getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_SECURE
                );
                HybridAnalytics.resetEvents();
            }
        }
    }

    /**
     * Teardown order matters. The WebView is first detached from its container, then its history
     * and cache are cleared, a blank page is loaded, and the view is paused and destroyed. The
     * field is then nulled so later null checks skip it. The timeout is cancelled last, so its
     * task cannot show a dialog for a destroyed page.
     */
    public void releaseWebView() {
        if (webView != null) {
            webViewContainer.removeAllViews();
            webView.clearHistory();
            webView.clearCache(false);
            webView.loadUrl("about:blank");
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();
            webView.destroy();
            webView = null;
            timeoutTimer.cancel();
        }
    }

    // The dialog's tag decides what each of its buttons does.
    public boolean onDialogButtonClicked(MessageDialog dialog, int buttonId) {
        // Untagged dialogs also return true, so every click is reported as handled.
        if (dialog.getTag() == null) {
            return true;
        }

        if (buttonId == ResourceIds.dialogAction1Btn) {
            switch (dialog.getTag()) {
                // Both error dialogs retry the same way. The callback is reinstalled because the
                // timeout task clears it before showing its dialog, and buildUrlWithTimeout
                // restarts the timer.
                case "error_dialog_get_client_data":
                case "error_dialog_show_message":
                    webBridge.setCallback(getBridgeListener());
                    webBridge.loadUrl(buildUrlWithTimeout());
                    showProgress();
                    break;
                case "question_dialog_confirm_data":
                    // The page gets 1 for the first button and 0 for the second on a confirm box
                    // shown by showQuestionDialog.
                    webBridge.runScript("webApp.trigger", "confirmBox.Closed", 1);
                    break;
                case "warning_dialog_sign_document":
                    if (signDocumentHandler != null) {
                        try {
                            // Any failure while reading or signing is reported to the page with
                            // the exception message, or "UNKNOWN ERROR." when there is none.
                            signDocumentHandler.loadAndSign();
                        } catch (Exception e) {
                            Logger2.logException(e);
                            String errorMsg = e.getMessage();
                            signDocumentHandler.sendSignError(errorMsg == null ? "UNKNOWN ERROR." : errorMsg);
                        }
                    }
                    break;
                case "error_dialog_sign_document_not_sync_first":
                    if (signDocumentHandler != null) {
                        // A retry after the first failed sync passes TRUE. Another failure then
                        // shows the one-button dialog tagged
                        // "error_dialog_sign_document_not_sync_second" instead of this one again.
                        signDocumentHandler.verifySyncAndSign(Boolean.TRUE);
                    }
                    break;
                case "TAG_WARNING_DIALOG_GET_CONTACT_PERMISSION":
                    if (getActivity() != null) {
                        PermissionHelper.openAppSettings(getActivity());
                    }
                    break;
                case "error_dialog_sign_document_not_sync_second":
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        } else if (buttonId == ResourceIds.dialogAction2Btn) {
            switch (dialog.getTag()) {
                case "error_dialog_get_client_data":
                case "error_dialog_show_message":
                    // Cancelling an error dialog closes through the CloseListener when one is set;
                    // otherwise it finishes the host activity.
                    if (closeListener != null) {
                        closeListener.onClose();
                    } else {
                        final Activity activity = getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    break;
                case "question_dialog_confirm_data":
                    webBridge.runScript("webApp.trigger", "confirmBox.Closed", 0);
                    break;
                case "warning_dialog_sign_document":
                    if (signDocumentHandler != null) {
                        signDocumentHandler.sendSignError("USER CANCELLED.");
                    }
                    break;
                case "error_dialog_sign_document_not_sync_first":
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    /**
     * Returns false when there is no activity. Otherwise PermissionHelper decides for permission
     * code 2, the same code that openContact and the permission launcher use.
     */
    public final Boolean checkContactPermission() {
        if (getActivity() == null) {
            return false;
        }
        return PermissionHelper.hasPermission(getActivity(), 2);
    }

    public void onPageLoaded() {
    }

    /**
     * Accepts types 0 to 4; a missing or unparseable "type" defaults to 4. A message dialog that
     * is still showing is dismissed first, so only one is visible. Type 2 and types 0, 1 and 3
     * differ only in the first argument passed to newOneAction, and all of them use the "message"
     * tag.
     */
    public void showMessageDialog(Map<String, Object> params) {
        final int MESSAGE_TOAST = 0;
        final int MESSAGE_POPUP_1BTN_LOCK = 1;
        final int MESSAGE_POPUP_1BTN_NOLOCK = 2;
        final int MESSAGE_POPUP_1BTN_LOCKONLY = 3;
        final int MESSAGE_POPUP_2BTN = 4;

        // A page loaded from an explicit URL is hidden before any message is shown.
        if (hasUrl()) {
            webView.setVisibility(View.INVISIBLE);
        }
        hideProgress();

        int type = 4;
        try {
            String type_s = params.get("type").toString();
            type = Integer.parseInt(type_s);
        } catch (Exception ex) {
        }

        if (messageDialog != null && messageDialog.isAdded() && isAdded()) {
            messageDialog.dismissAllowingStateLoss();
            messageDialog = null;
        }

        // Lines are joined with newlines, so ["a","b"] becomes "a\nb". A null list makes the loop
        // throw, which is caught and leaves the text empty. A present value that is not an
        // ArrayList fails the cast above the try.
        ArrayList<String> messages = (ArrayList<String>) params.get("message");
        StringBuilder messageBuilder = new StringBuilder();
        try {
            String separator = "";
            for (String message : messages) {
                messageBuilder.append(separator);
                messageBuilder.append(message);
                separator = "\n";
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        switch (type) {
            case MESSAGE_POPUP_1BTN_NOLOCK:
                messageDialog = MessageDialog.newOneAction(
                        1,
                        params.get("title").toString(),
                        messageBuilder.toString(),
                        resourceProvider.getString(StringResourceIds.ap_general_confirm)
                );
                try {
                    messageDialog.show(getActivity().getSupportFragmentManager(), "message");
                } catch (Exception ignored) {
                }
                break;
            case MESSAGE_TOAST:
            case MESSAGE_POPUP_1BTN_LOCK:
            case MESSAGE_POPUP_1BTN_LOCKONLY:
                messageDialog = MessageDialog.newOneAction(
                        5,
                        params.get("title").toString(),
                        messageBuilder.toString(),
                        resourceProvider.getString(StringResourceIds.ap_general_confirm)
                );
                try {
                    messageDialog.show(getActivity().getSupportFragmentManager(), "message");
                } catch (Exception ignored) {
                }
                break;
            case MESSAGE_POPUP_2BTN:
                // The two-button type is the error path, also used by the timeout task. It hides
                // the page and clears pageReady, so back presses are no longer reported as
                // handled. It fills an empty title or text with generic strings, and its tag is
                // the one that onDialogButtonClicked maps to retry or close.
                webView.setVisibility(View.INVISIBLE);
                pageReady = false;
                String title = params.get("title").toString();
                if (TextUtils.isEmpty(title)) {
                    title = resourceProvider.getString(StringResourceIds.ap_general_failed_title);
                }
                if (TextUtils.isEmpty(messageBuilder.toString())) {
                    messageBuilder.setLength(0);
                    messageBuilder.append(resourceProvider.getString(StringResourceIds.ap_general_error_fetching_data));
                }

                messageDialog = MessageDialog.newTwoActions(
                        2,
                        title,
                        messageBuilder.toString(),
                        resourceProvider.getString(StringResourceIds.ap_general_retry),
                        resourceProvider.getString(StringResourceIds.ap_general_cancel)
                );
                try {
                    if (getActivity() != null) {
                        messageDialog.show(getActivity().getSupportFragmentManager(), "error_dialog_show_message");
                    }
                } catch (Exception ignored) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * All four values are required; a missing key throws on toString. The tag routes the buttons
     * to "confirmBox.Closed" with 1 or 0.
     */
    public void showQuestionDialog(Map<String, Object> params) {
        DialogFragment questionDialog = MessageDialog.newTwoActions(
                5,
                params.get("title").toString(),
                params.get("message").toString(),
                params.get("okButtonTitle").toString(),
                params.get("cancelButtonTitle").toString()
        );
        if (getActivity() != null) {
            questionDialog.show(getActivity().getSupportFragmentManager(), "question_dialog_confirm_data");
        }
    }

    /**
     * Every field is optional, and a malformed value stays null, but nothing happens without a
     * parseable "typeId". The current activity name is stored for analytics before the action is
     * passed to deepLinkHandler with a DEEP_LINK source. When the handler returns false, a long
     * toast reports the failure.
     */
    public void openDeepLink(Map<String, Object> params) {
        Integer typeId = null;
        if (params.containsKey("typeId")) {
            try {
                typeId = Integer.valueOf(params.get("typeId").toString());
            } catch (Exception ignored) {
            }
        }

        Integer menuId = null;
        if (params.containsKey("menuId")) {
            try {
                menuId = Integer.valueOf(params.get("menuId").toString());
            } catch (Exception ignored) {
            }
        }

        Integer drawerMenuId = null;
        if (params.containsKey("drawerMenuId")) {
            try {
                drawerMenuId = Integer.valueOf(params.get("drawerMenuId").toString());
            } catch (Exception ignored) {
            }
        }

        String extraData = null;
        if (params.containsKey("extraData")) {
            try {
                extraData = params.get("extraData").toString();
            } catch (Exception ignored) {
            }
        }

        String activityTitle = null;
        if (params.containsKey("activityTitle")) {
            try {
                activityTitle = params.get("activityTitle").toString();
            } catch (Exception ignored) {
            }
        }

        Integer actionId = null;
        if (params.containsKey("actionId")) {
            try {
                actionId = Integer.valueOf(params.get("actionId").toString());
            } catch (Exception ignored) {
            }
        }

        if (typeId != null) {
            ActionModel actionModel = new ActionModel(typeId, menuId, drawerMenuId, actionId,
                    activityTitle, extraData, SourceType.DEEP_LINK, null, null);
            AnalyticsHelper.INSTANCE.storeWebViewMethod(getActivityName());
            boolean performed = deepLinkHandler.showDialog(getActivity(), actionModel);
            if (!performed) {
                Toast.makeText(getActivity(), resourceProvider.getString(StringResourceIds.ap_general_error_deep_link_action_failed), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds an analytics Bundle from the payload, keeping only String, Boolean, Integer, Long,
     * Double and Float values and skipping others. Event types are upper-cased enum names. A bad
     * name is logged and skipped, so a list whose names all fail leaves the types empty. A missing
     * or non-list "eventType" falls back to UNKNOWN. Without an event name, nothing is logged.
     */
    public void sendAnalyticsEvent(Map<String, Object> params) {
        Bundle bundle = new Bundle();
        String eventName = null;
        List<AnalyticEventType> eventTypes = new ArrayList<>();

        if (params.containsKey("eventName")) {
            eventName = (String) params.get("eventName");
        }

        if (params.containsKey("payload")) {
            try {
                for (Map.Entry<String, Object> entry : Objects.requireNonNull((Map<String, Object>) params.get("payload")).entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        bundle.putString(key, (String) value);
                    } else if (value instanceof Boolean) {
                        bundle.putBoolean(key, (Boolean) value);
                    } else if (value instanceof Integer) {
                        bundle.putInt(key, (Integer) value);
                    } else if (value instanceof Long) {
                        bundle.putLong(key, (Long) value);
                    } else if (value instanceof Double) {
                        bundle.putDouble(key, (Double) value);
                    } else if (value instanceof Float) {
                        bundle.putFloat(key, (Float) value);
                    }
                }
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }

        if (params.containsKey("eventType")) {
            try {
                for (String eventTypeStr : Objects.requireNonNull((List<String>) params.get("eventType"))) {
                    try {
                        eventTypes.add(AnalyticEventType.valueOf(eventTypeStr.toUpperCase()));
                    } catch (Exception e) {
                        Logger2.logException(e);
                    }
                }
            } catch (Exception e1) {
                eventTypes.add(AnalyticEventType.UNKNOWN);
            }
        } else {
            eventTypes.add(AnalyticEventType.UNKNOWN);
        }

        if (eventName == null) {
            return;
        }
        HybridAnalytics.logEventWithTypes(eventName, bundle, eventTypes);
    }

    /**
     * Both fields are optional in the synced data. The stored seconds take effect only on the next
     * buildUrlWithTimeout, not on a timer that is already running. Any parse failure is ignored
     * and the previous values stay.
     */
    public final void applyTimeoutSync(String message) {
        try {
            HybridTimeoutSyncData syncData = HybridTimeoutSyncDataKt.toTimeoutSyncData(message);
            if (syncData != null) {
                if (syncData.getMessage() != null) {
                    timeoutMessage = syncData.getMessage();
                }
                if (syncData.getTimeout() != null) {
                    preferences.putInt("hybrid_timeout_second", syncData.getTimeout());
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A missing "success" key changes nothing. A false or non-true value clears the pending flag
     * set by markSubscriptionPending. True pauses the session and refreshes the signing config,
     * and leaves the pending flag as it is.
     */
    public void onSubscriptionResult(Map<String, Object> params) {
        if (params.containsKey("success")) {
            try {
                Boolean subscriptionSucceed = (Boolean) params.get("success");
                if (!Boolean.TRUE.equals(subscriptionSucceed)) {
                    preferences.putBoolean("subscription_pending_status", Boolean.FALSE);
                    return;
                }
                tokenRepository.pauseSession();
                if (signingManager != null) {
                    signingManager.refreshConfig();
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        }
    }

    public void markSubscriptionPending() {
        preferences.putBoolean("subscription_pending_status", Boolean.TRUE);
    }

    /**
     * The handler is created inside the callback, once the manager reports whether digital
     * signature is enabled. Its constructor reports missing arguments to the page and then throws.
     * When signing is enabled, the sync check and signing start; when it is disabled, the page
     * gets "SERVICE_DISABLED". logSsdEvent runs in both cases.
     */
    public void handleSignDocument(Map<String, Object> params) {
        try {
            if (signingManager != null) {
                signingManager.runIfDigitalSignatureEnabled((Function1<Boolean, Unit>) enabled -> {
                    signDocumentHandler = new SignDocumentHandler(params);
                    if (enabled) {
                        signDocumentHandler.verifySyncAndSign(Boolean.FALSE);
                    } else {
                        signDocumentHandler.sendSignError("SERVICE_DISABLED");
                    }
                    HybridAnalytics.logSsdEvent(
                            signDocumentHandler.documentType,
                            getActivityName(),
                            "OTP"
                    );
                    return Unit.INSTANCE;
                });
            } else {
                signDocumentHandler.sendSignError("SERVICE_DISABLED");
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            Logger2.logException(e);
        }
    }

    /**
     * Key 1 maps to the refresh event and key 2 to the plus event. Other codes return false so the
     * caller can handle them.
     */
    public boolean handleMenuKey(int keyCode) {
        switch (keyCode) {
            case 1:
                webBridge.runScript("webApp.trigger", "refreshButton.Pressed");
                return true;
            case 2:
                webBridge.runScript("webApp.trigger", "plusButton.Pressed");
                return true;
            default:
                return false;
        }
    }

    /**
     * With "native_back_press" set, this returns false at once. Otherwise the page is told about
     * the press whenever a bridge exists, but the press counts as handled only when the page was
     * ready. Before that, false lets the host handle it.
     */
    public boolean handleBackPress() {
        final Boolean nativePress = isNativeBackPress();
        boolean handled = false;
        if (nativePress != null && isNativeBackPress()) {
            return false;
        } else {
            boolean canGoBackFurther = pageReady;
            hideProgress();
            if (webBridge != null) {
                webBridge.runScript("webApp.trigger", "backButton.Pressed");
                handled = canGoBackFurther;
            }
            ViewExtensionsKt.hideSoftKeyboard(getView());
            return handled;
        }
    }

    /**
     * Wraps applyTimeoutSync in a Kotlin function. It must be created here because the field is
     * final.
     */
    public HybridFragment() {
        eventListener = SyncRequests.createCallback((Function1<SyncDataResult, Unit>) result -> {
            applyTimeoutSync(result.getData());
            return Unit.INSTANCE;
        });
    }

    /**
     * The default HybridCallback: forwards page requests to the matching fragment methods.
     * Callbacks with empty bodies do nothing, and hasPendingPage and onShowFileChooser return
     * false.
     */
    public class BridgeCallbacks implements HybridCallback {
        @Override
        public void goBack() {
            // Finishes the whole host activity rather than moving back in web history.
            final Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        @Override
        public void onWebAppReady(Map map) {
            // The map sent with the ready signal is not read.
            HybridFragment.this.showWebView();
        }

        @Override
        public void showInfo() {
        }

        @Override
        public void showMessageBox(Map map) {
            HybridFragment.this.showMessageDialog(map);
        }

        @Override
        public void showLoading() {
            HybridFragment.this.showProgress();
        }

        @Override
        public void hideLoading() {
            HybridFragment.this.hideProgress();
        }

        @Override
        public void startPayment(Map map) {
            HybridFragment.this.openPayment(map);
        }

        @Override
        public void setPageTitle(String title) {
        }

        @Override
        public void showPlusButton() {
        }

        @Override
        public void hidePlusButton() {
        }

        @Override
        public void showRefreshButton() {
        }

        @Override
        public void hideRefreshButton() {
        }

        @Override
        public void getClientData(Map map) {
            HybridFragment.this.sendClientData();
        }

        @Override
        public void startUid(Map map) {
            HybridFragment.this.getUid(map);
        }

        @Override
        public void sharePlatform(Map map) {
            HybridFragment.this.shareContent(map);
        }

        @Override
        public void verifyPlatform(Map map) {
            HybridFragment.this.verifyToken(map);
        }

        @Override
        public void openContact() {
            HybridFragment.this.openContact();
        }

        @Override
        public void onPlatformEvent(Map map) {
            HybridFragment.this.sendTidPayload(map);
        }

        @Override
        public void signDocument(Map map) {
            HybridFragment.this.handleSignDocument(map);
        }

        @Override
        public void onShare(Map map) {
        }

        @Override
        public void isPlatformVerified(Map map) {
            HybridFragment.this.checkSession(map);
        }

        @Override
        public void getTokens(Map map) {
            HybridFragment.this.getTokens(map);
        }

        @Override
        public void verifyPichakPin(Map map) {
            HybridFragment.this.openPinVerification(map);
        }

        @Override
        public void encryptPichakPacket(Map map) {
            HybridFragment.this.encryptPichakPacket(map);
        }

        @Override
        public void encryptPichakPacketList(Map map) {
            HybridFragment.this.encryptPichakPacketList(map);
        }

        @Override
        public void decryptPichakPacket(Map map) {
            HybridFragment.this.decryptPichakPacket(map);
        }

        @Override
        public void decryptPichakPacketList(Map map) {
            HybridFragment.this.decryptPichakPacketList(map);
        }

        @Override
        public void uploadFile(String uploadData) {
            HybridFragment.this.openUpload(uploadData);
        }

        @Override
        public void startCameraAndUpload(Map params) {
            HybridFragment.this.openCameraCapture(params);
        }

        @Override
        public void startWalletCharge(Map map) {
            HybridFragment.this.openWalletCharge(map);
        }

        @Override
        public void openNewPage(String pageData) {
            HybridFragment.this.openHybridPage(pageData);
        }

        @Override
        public void openMessaging(Map map) {
            HybridFragment.this.openMessaging(map);
        }

        @Override
        public void onSpPaymentDone(Map map) {
            // Finishes the host activity with a result chosen from the map's "status", through
            // finishWithResult.
            HybridFragment.this.finishWithResult(map);
        }

        @Override
        public void getFrequentlyInputData(Map map) {
            HybridFragment.this.sendFrequentlyInputs(map);
        }

        @Override
        public void getExtraData(Map map) {
            HybridFragment.this.sendExtraData(map);
        }

        @Override
        public void setPageSecure(Map map) {
            HybridFragment.this.setSecureFlag(map);
        }

        @Override
        public void onDone(Map map) {
            HybridFragment.this.finishWithParams(map);
        }

        @Override
        public void openDeepLink(Map map) {
            HybridFragment.this.openDeepLink(map);
        }

        @Override
        public void trackEvent(Map map) {
            HybridFragment.this.sendAnalyticsEvent(map);
        }

        @Override
        public void scanQrCode(Map map) {
            HybridFragment.this.openBarcodeScanner(map);
        }

        @Override
        public void showConfirmBox(Map map) {
            HybridFragment.this.showQuestionDialog(map);
        }

        @Override
        public void startOtpListening(Map map) {
        }

        @Override
        public void stopOtpListening(Map map) {
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            return false;
        }

        @Override
        public void openUrl(Map params) {
            HybridFragment.this.openUrl(params);
        }

        @Override
        public void onSubscriptionPaymentStart() {
            HybridFragment.this.markSubscriptionPending();
        }

        @Override
        public void onSubscriptionPaymentDone(Map map) {
            HybridFragment.this.onSubscriptionResult(map);
        }

        @Override
        public boolean hasPendingPage() {
            return false;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        }
    }

    public interface CloseListener {
        void onClose();
    }

    /**
     * Collects launch options for a hybrid page and writes them under the argument keys the
     * fragment's getters read: "activity", "current_page", "url", "zoom", "native_back_press" and
     * "extra_data". Setters return the builder for chaining. extraData and pwaExtras default to
     * "{}", and the two flags default to false.
     */
    public static class HybridArgsBuilder {
        public int helpId;
        public Boolean nativeBackPress = false;
        public Boolean zoom = false;
        public String pageTitle;
        public String activityName;
        public String currentPage;
        public String extraData = "{}";
        public String url;
        public String pwaExtras = "{}";

        public interface AppProvider {
            ClassResolver getProvider();
        }

        /**
         * The target activity class comes from a ClassResolver obtained through the ServiceLocator
         * for the application context. Every builder value is copied into the Intent as an extra.
         */
        public Intent createIntent(Context ctx) {
            ClassResolver resolver = ((AppProvider) ServiceLocator.get(ctx.getApplicationContext(), AppProvider.class)).getProvider();
            Intent intent = new Intent(ctx, resolver.resolveClass(-1018));
            intent.putExtras(this.toBundle());
            return intent;
        }

        public HybridArgsBuilder setHelpId(int helpId) {
            this.helpId = helpId;
            return this;
        }

        public HybridArgsBuilder setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
            return this;
        }

        public HybridArgsBuilder setActivityName(String activityName) {
            this.activityName = activityName;
            return this;
        }

        public HybridArgsBuilder setCurrentPage(String currentPage) {
            this.currentPage = currentPage;
            return this;
        }

        public HybridArgsBuilder setNativeBackPress(Boolean nativeBackPress) {
            this.nativeBackPress = nativeBackPress;
            return this;
        }

        public HybridArgsBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public HybridArgsBuilder setZoom(Boolean zoom) {
            this.zoom = zoom;
            return this;
        }

        public HybridArgsBuilder setExtraData(String extraData) {
            this.extraData = extraData;
            return this;
        }

        public HybridArgsBuilder setPwaExtras(String pwaExtras) {
            this.pwaExtras = pwaExtras;
            return this;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            bundle.putInt("help_id", helpId);
            bundle.putString("current_page", currentPage);
            bundle.putString("page_title", pageTitle);
            bundle.putString("activity", activityName);
            // putBoolean unboxes, so a null passed to setNativeBackPress or setZoom throws here.
            bundle.putBoolean("native_back_press", nativeBackPress);
            bundle.putString("url", url);
            bundle.putInt("hostType", 1);
            bundle.putBoolean("zoom", zoom);
            bundle.putString("extra_data", extraData);
            bundle.putString("pwa_extras", pwaExtras);
            return bundle;
        }
    }

    /**
     * A TimerTask runs on the Timer's own background thread, so the work is posted to the main
     * looper, where the WebView and dialogs may be touched. If the page still has not reported
     * ready, the bridge callback is cleared; onDialogButtonClicked reinstalls it on retry. A type
     * 4 message with timeoutMessage and an empty title is then shown, and showMessageDialog fills
     * the empty parts with generic strings.
     */
    public class TimeoutTask extends TimerTask {
        @Override
        public void run() {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!pageReady && webBridge != null) {
                    webBridge.clearCallback();
                    try {
                        Map<String, Object> params = new HashMap<>();
                        params.put("type", 4);
                        params.put("message", new ArrayList<>(Arrays.asList(new String[]{timeoutMessage})));
                        params.put("title", "");
                        showMessageDialog(params);
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    /**
     * Holds one signing request. Flow: verifySyncAndSign leads to a confirmation dialog.
     * Confirming runs loadAndSign, which reads the document from the page's localStorage under
     * stringKey and hands it to the native signer. The signed result is written back under
     * signedKey before "signDocumentCompleted" is sent. Success and error both send that event
     * with both keys and isPdf.
     */
    public class SignDocumentHandler {
        public String documentType;
        public String stringKey;
        public String signedKey;
        /**
         * Defaults to TRUE when the page omits it, and is passed to the payload source.
         */
        public Boolean enrollIfNeeded = Boolean.TRUE;
        public Boolean isPdf;
        private File unsignedFile;

        /**
         * Values of the wrong type are ignored like missing ones. stringKey, signedKey and isPdf
         * are required: if any of them is missing, the page is sent an error first and then
         * IllegalArgumentException stops construction. documentType and enrollIfNeeded are
         * optional.
         */
        public SignDocumentHandler(Map<String, Object> params) {
            if (params.containsKey("documentType")) {
                Object value = params.get("documentType");
                if (value instanceof String) {
                    this.documentType = (String) value;
                }
            }

            if (params.containsKey("stringKey")) {
                Object value = params.get("stringKey");
                if (value instanceof String) {
                    this.stringKey = (String) value;
                }
            }

            if (params.containsKey("signedKey")) {
                Object value = params.get("signedKey");
                if (value instanceof String) {
                    this.signedKey = (String) value;
                }
            }

            if (params.containsKey("enrollIfNeeded")) {
                Object value = params.get("enrollIfNeeded");
                if (value instanceof Boolean) {
                    this.enrollIfNeeded = (Boolean) value;
                }
            }

            if (params.containsKey("isPdf")) {
                Object value = params.get("isPdf");
                if (value instanceof Boolean) {
                    this.isPdf = (Boolean) value;
                }
            }
            if (this.stringKey == null || this.signedKey == null || this.isPdf == null) {
                sendSignError("SOME ARGUMENT MISSING.");
                throw new IllegalArgumentException();
            }
        }

        public void sendSignError(String error) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("stringKey", this.stringKey);
            map.put("signedKey", this.signedKey);
            map.put("hasError", Boolean.TRUE);
            map.put("error", error);
            map.put("isPdf", this.isPdf);
            webBridge.runScript("webApp.trigger", "signDocumentCompleted", Json.mapToJson(map));
        }

        /**
         * When the "key_need_retry_verification" preference is false, the confirmation is shown at
         * once. Otherwise the signature is verified first, and success continues to the
         * confirmation. On failure, signAnyway FALSE shows a retry dialog, while the retry pass
         * shows a one-button dialog instead. Without a signing manager, nothing happens.
         */
        public void verifySyncAndSign(Boolean signAnyway) {
            if (!preferences.getBoolean("key_need_retry_verification", false)) {
                showSignWarning();
                return;
            }
            if (signingManager != null) {
                signingManager.verifyDigitalSignature(
                        (Function1<Boolean, Unit>) (verified) -> {
                            if (verified) {
                                showSignWarning();
                            } else {
                                String message = getString(StringResourceIds.ap_digital_sign_sync_failed_first_message);
                                if (!signAnyway) {
                                    DialogFragment dialog = MessageDialog.newTwoActions(
                                            2, getString(StringResourceIds.ap_general_error),
                                            message,
                                            getString(StringResourceIds.ap_general_retry),
                                            getString(StringResourceIds.ap_general_cancel));
                                    if (getActivity() != null) {
                                        dialog.show(getActivity().getSupportFragmentManager(), "error_dialog_sign_document_not_sync_first");
                                    }
                                } else {
                                    message = getString(StringResourceIds.ap_digital_sign_sync_failed_second_message);
                                    DialogFragment dialog = MessageDialog.newOneAction(2, getString(StringResourceIds.ap_general_error),
                                            message,
                                            getString(StringResourceIds.ap_general_understand));
                                    if (getActivity() != null) {
                                        dialog.show(getActivity().getSupportFragmentManager(), "error_dialog_sign_document_not_sync_second");
                                    }
                                }
                            }
                            return Unit.INSTANCE;
                        }
                );
            }
        }

        /**
         * documentType fills the alert text. The tag routes confirm to loadAndSign and cancel to
         * "USER CANCELLED.".
         */
        public final void showSignWarning() {
            String message = resourceProvider.getString(StringResourceIds.ap_digital_sign_before_sign_alert, this.documentType);
            DialogFragment dialog = MessageDialog.newTwoActions(
                    4, resourceProvider.getString(StringResourceIds.ap_general_attention),
                    message,
                    resourceProvider.getString(StringResourceIds.ap_general_confirm),
                    resourceProvider.getString(StringResourceIds.ap_general_cancel));
            if (getActivity() != null) {
                dialog.show(getActivity().getSupportFragmentManager(), "warning_dialog_sign_document");
            }
        }

        public final void loadAndSign() {
            // The page's window.localStorage.getItem is evaluated with stringKey. PDF content is
            // decoded to a temporary file, kept in unsignedFile until signing finishes; text
            // content is decoded to a string. A value that cannot be decoded is reported as an
            // error, and signing does not start.
            webBridge.evaluateScript("window.localStorage.getItem", (ValueCallback<String>) value -> {
                if (isPdf) {
                    File file = decodeToTempFile(value);
                    if (file == null) {
                        sendSignError("CAN NOT READ FILE.");
                        return;
                    }
                    unsignedFile = file;
                    signWith(new PayloadSource.FileSource(file, enrollIfNeeded));
                } else {
                    String text = decodeBase64Text(value);
                    if (text == null) {
                        sendSignError("CAN NOT READ TEXT.");
                        return;
                    }
                    signWith(new PayloadSource.TextSource(text, enrollIfNeeded));
                }
            }, stringKey);
        }

        /**
         * The result type must match isPdf: a PDF success carries a FilePayload whose file is
         * re-encoded, and a text success carries a TextPayload. A failure reports its error
         * message, or "UNKNOWN ERROR." when there is none.
         */
        public final void signWith(PayloadSource payloadSource) {
            documentSigner.launch(
                    requireActivity(),
                    payloadSource,
                    result -> {
                        if (result instanceof ApiResult.Success) {
                            if (isPdf) {
                                signFile(((SignOutput.FilePayload) ((ApiResult.Success) result).getData()).getFile());
                            } else {
                                signText(((SignOutput.TextPayload) ((ApiResult.Success) result).getData()).getText());
                            }
                        } else if (result instanceof ApiResult.Failure) {
                            Throwable exception = (Exception) ((ApiResult.Failure) result).getError();
                            String errorMsg = (exception != null && exception.getMessage() != null)
                                    ? exception.getMessage()
                                    : "UNKNOWN ERROR.";
                            sendSignError(errorMsg);
                        }
                        // The unsigned copy is removed once the result has been handled.
                        if (unsignedFile != null) {
                            unsignedFile.delete();
                            unsignedFile = null;
                        }
                    }
            );
        }

        public final void signText(String text) {
            saveToLocalStorage(text);
        }

        /**
         * Encoded with Base64.DEFAULT, which inserts a line break every 76 output characters,
         * unlike the NO_WRAP form used for scan results. An unreadable file reports "UNKNOWN
         * ERROR.".
         */
        public final void signFile(File file) {
            byte[] bytes = readFileBytes(file);
            if (bytes == null) {
                sendSignError("UNKNOWN ERROR.");
            } else {
                saveToLocalStorage(Base64.encodeToString(bytes, Base64.DEFAULT));
            }
        }

        /**
         * The success event is sent from the setItem callback, after the value has been handed to
         * the page; the callback's own result is ignored.
         */
        public final void saveToLocalStorage(String value) {
            webBridge.evaluateScript(
                    "window.localStorage.setItem",
                    (ValueCallback<String>) result -> sendSignSuccess(),
                    this.signedKey,
                    value
            );
        }

        /**
         * Writes the decoded bytes to a new file in the default temp directory; any decoding or
         * write error returns null. Flush and close run in finally, each guarded separately, so a
         * failure there does not replace the returned file.
         */
        public final File decodeToTempFile(String base64) {
            FileOutputStream fos = null;
            try {
                byte[] decodedBytes = Base64.decode(base64, Base64.DEFAULT);
                File tempFile = File.createTempFile("unsign_file", "");
                fos = new FileOutputStream(tempFile);
                fos.write(decodedBytes);
                return tempFile;
            } catch (Exception e) {
                return null;
            } finally {
                if (fos != null) {
                    try {
                        fos.flush();
                    } catch (IOException ignored) {
                    }
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        /**
         * Decoding failures return null. The bytes become text in the platform default charset,
         * which is UTF-8 on Android.
         */
        public final String decodeBase64Text(String base64) {
            try {
                byte[] decodedBytes = Base64.decode(base64, Base64.DEFAULT);
                return new String(decodedBytes);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Reads in 8 KiB chunks until read reports the end of the stream. Any error yields null
         * instead of a partial array.
         */
        public final byte[] readFileBytes(File file) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buffer = new byte[8 * 1024];
            try {
                try (FileInputStream inputStream = new FileInputStream(file)) {
                    int count;
                    while ((count = inputStream.read(buffer, 0, buffer.length)) > 0) {
                        os.write(buffer, 0, count);
                    }
                    return os.toByteArray();
                }
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Besides the page event, logs an analytics event with the document type and the page's
         * activity name.
         */
        public final void sendSignSuccess() {
            HashMap<String, Object> map = new HashMap<>();
            map.put("stringKey", this.stringKey);
            map.put("signedKey", this.signedKey);
            map.put("hasError", Boolean.FALSE);
            map.put("isPdf", this.isPdf);
            webBridge.runScript("webApp.trigger", "signDocumentCompleted", Json.mapToJson(map));
            HybridAnalytics.logFsdEvent(
                    this.documentType,
                    getActivityName(),
                    "OTP"
            );
        }
    }
}

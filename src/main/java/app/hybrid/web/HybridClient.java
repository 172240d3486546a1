/*
 * Connects one WebView to a HybridCallback in both directions. Page-to-app calls arrive through a
 * JsBridge object exposed as "Android". App-to-page calls are built by buildScript and posted to
 * the view by runScript or evaluateScript. setupWebView applies settings, installs the web and
 * chrome clients and replaces the bridge; it runs once from the constructor, before any callback
 * exists, and again on each setCallback, so the chrome client, error listener and a working bridge
 * exist only after setCallback. The view, activity and callback are held weakly, but the bridge
 * and page listener keep the callback captured at setup, while ChromeDelegate re-reads the current
 * one on every event.
 */
package app.hybrid.web;

import android.app.Activity;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.di.PaymentApplication;
import app.lifecycle.Logger2;
import app.logging.AppLogger;
import app.report.view.ReportViewHost;
import app.text.StringUtils;

import com.cyvirel.app.hybrid.HybridChromeClient;
import com.cyvirel.app.hybrid.HybridWebViewClient;
import com.cyvirel.app.hybrid.model.WebViewResponseStatus;

import ir.welvotra.android.core.json.Json;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Orchestrates the interaction between Android and the web page.
// Manages callbacks and JavaScript injection.
public final class HybridClient {

    /**
     * Stays null until setCallback runs, so calling clearCallback before then throws a
     * NullPointerException. It is held weakly so this client never keeps the callback alive.
     */
    public WeakReference<HybridCallback>             callbackRef;
    /**
     * Only read inside setupWebView, so a listener set through setCustomViewListener reaches the
     * chrome client only when a later setCallback call re-runs setup.
     */
    public HybridChromeClient.CustomViewListener      permissionHandler;
    /**
     * Passed unchanged, together with hostView, to each new HybridChromeClient.
     */
    public final ViewGroup                            container;
    public final View                                 hostView;
    public final WeakReference<WebView>               webViewRef;
    public final WeakReference<Activity>              activityRef;
    /**
     * When false, setupWebView installs no page listener, so SSL, HTTP and resource errors and
     * page-loaded events are not forwarded to the callback.
     */
    public final boolean                              handleErrors;

    /**
     * Runs setupWebView before any callback exists. The first setup therefore installs a plain web
     * view client, the settings, and a bridge whose callback is null, so its DoAction returns at
     * once.
     */
    public HybridClient(Activity activity, WebView webView, boolean handleErrors,
                        ViewGroup container, View hostView) {

        this.activityRef  = new WeakReference<>(activity);
        this.webViewRef   = new WeakReference<>(webView);
        this.handleErrors = handleErrors;
        this.container    = container;
        this.hostView     = hostView;

        // webViewRef.get() is the view just passed in; it must not be null, or setWebViewClient
        // below throws.
        setupWebView(webViewRef.get());

    }

    /**
     * Rebuilds the WebView wiring from the current fields on every run. It always creates a new
     * HybridWebViewClient, but adds a new HybridChromeClient and an optional page listener only
     * when a live callback exists. The callback is captured once here, so the listener and the
     * bridge keep using it even if callbackRef is later replaced or cleared.
     */
    public final void setupWebView(WebView webView) {

        HybridWebViewClient webViewClient = new HybridWebViewClient();
        // callbackRef is null during the constructor's call, and its referent may already have
        // been collected; in either case the chrome and error wiring below is skipped.
        HybridCallback      callback      = callbackRef != null ? callbackRef.get() : null;

        if (callback != null) {

            // The WebView is cast to ReportViewHost, so the view given to the constructor must
            // implement that interface, or this throws ClassCastException once a callback is set.
            HybridChromeClient chromeClient = new HybridChromeClient(
                    activityRef.get(),
                    container,
                    hostView,
                    (ReportViewHost) webViewRef.get());

            // permissionHandler is still null here if setCustomViewListener was not called before
            // setCallback.
            chromeClient.setCustomViewListener(permissionHandler);
            // ChromeDelegate looks up callbackRef afresh on each event instead of using the
            // callback captured above.
            chromeClient.setChromeListener(new ChromeDelegate());
            webView.setWebChromeClient(chromeClient);

            if (handleErrors) {


                webViewClient.setPageListener(new HybridWebViewClient.PageListener() {

                    @Override
                    public void onSslError(WebView view, SslErrorHandler handler, SslError error) {

                        // Reports an SSL failure with the same box the other error paths build:
                        // type 4, an empty title and no message lines.
                        Map<String, Object> messageBox = new HashMap<>();

                        messageBox.put("type",    4);
                        messageBox.put("message", new ArrayList<String>());
                        messageBox.put("title",   "");

                        callback.showMessageBox(messageBox);

                    }

                    @Override
                    public void onPageLoaded(WebView view, String url) {

                        // Passes null, unlike the bridge's webApp.Ready path, which passes the
                        // parsed map; implementations must accept a null map.
                        if (callback.hasPendingPage()) {
                            callback.onWebAppReady(null);
                        }

                    }

                    @Override
                    public void onHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {

                        // A null mime type counts as allowed, so such responses never raise a box.
                        // Matching is exact, so a value carrying parameters, such as text/html;
                        // charset=utf-8, does raise one.
                        if (!isMimeTypeAllowed(response.getMimeType())) {

                            Map<String, Object> messageBox = new HashMap<>();

                            messageBox.put("type",    4);
                            messageBox.put("message", new ArrayList<String>());
                            messageBox.put("title",   "");

                            callback.showMessageBox(messageBox);

                        }

                    }

                    @Override
                    public void onResourceError(WebView view, WebResourceRequest request, WebResourceError error) {

                        // Stays empty unless a main-frame error maps to a string resource; when
                        // the box is shown, the empty list is still sent.
                        ArrayList<String> errorMessages = new ArrayList<>();

                        if (error != null && request != null) {

                            // Any failure while mapping the code or loading the string is
                            // swallowed, which leaves the list empty, just as for a sub-resource
                            // error.
                            try {

                                // Only main-frame failures get a readable message; sub-resource
                                // failures keep the list empty and fall through to the
                                // Content-Type check below.
                                if (request.isForMainFrame()) {

                                    int errorResId = WebViewResponseStatus.getStringResourceIdByCode(error.getErrorCode());

                                    errorMessages.add(webView.getContext().getString(errorResId));

                                }

                            } catch (Exception ignored) {

                            }

                        }

                        // Exits silently when no message was produced and the request's
                        // Content-Type header is allowed or absent. For example, a failed request
                        // sent without Content-Type shows nothing, while one sent as image/png
                        // shows an empty box. A null request skips this check and always shows the
                        // box.
                        if (errorMessages.isEmpty() && request != null) {

                            String contentType = request.getRequestHeaders().get("Content-Type");
                            if (isMimeTypeAllowed(contentType)) {
                                return;
                            }

                        }

                        Map<String, Object> messageBox = new HashMap<>();

                        messageBox.put("type",    4);
                        messageBox.put("message", errorMessages);
                        messageBox.put("title",   "");

                        callback.showMessageBox(messageBox);

                    }

                });

            }

        }

        // Installed on every run, even without a callback, so the view always uses this client
        // rather than the WebView default.
        webView.setWebViewClient(webViewClient);

        WebSettings settings = webView.getSettings();

        // Reapplied with the same values on each setupWebView run; JavaScript must be on for the
        // bridge to be reachable.
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSaveFormData(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(-1);           // WebSettings.LOAD_DEFAULT

        // CookieManager can throw when no WebView implementation is available; the failure is
        // ignored so the rest of setup still runs.
        try {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } catch (Exception ignored) {

        }

        // Removing first lets the bridge from an earlier run give way to the new one under the
        // same "Android" name. WebView makes objects added this way visible to JavaScript only
        // after the next page load, so setCallback should come before loadUrl.
        webView.removeJavascriptInterface("Android");
        // The bridge holds the callback strongly, unlike callbackRef; when the callback is null,
        // every DoAction call is ignored.
        webView.addJavascriptInterface(new JsBridge(webViewRef.get(), callback), "Android");

    }

    public final String buildScript(String methodName, Object... parameters) {

        StringBuilder script = new StringBuilder();
        String        separator = "";

        script.append("javascript:try{")
                .append(methodName)
                .append("(");

        for (Object parameter : parameters) {

            script.append(separator);

            boolean isString = parameter instanceof String;

            if (isString) {
                script.append(JSONObject.quote((String) parameter).replace("%", "\\u0025"));
            } else {
                // Other values go through String.valueOf: numbers and booleans as literals,
                // JSONObject or JSONArray as JSON text, and null as the literal null.
                script.append(parameter);
            }

            // Set only after the first parameter, so commas fall between arguments; with no
            // parameters the result calls name().
            separator = ",";

        }

        script.append(")}catch(error){console.error(error.message);}");

        // The outgoing call is logged only while the settings report isEncrypted() as true.
        if (PaymentApplication.getSettings().isEncrypted()) {
            Logger2.info("HybridClient", "hybrid[out] : %s(%s)", methodName, Arrays.toString(parameters));
        }

        return script.toString();

    }

    /**
     * Does an exact, case-sensitive match against a fixed list that is rebuilt on each call; null
     * and the empty string both count as allowed.
     */
    public final boolean isMimeTypeAllowed(String mimeType) {

        if (mimeType == null) {
            return true;
        }

        List<String> allowedMimeTypes = new ArrayList<>();

        allowedMimeTypes.add("application/json");
        allowedMimeTypes.add("application/javascript");
        allowedMimeTypes.add("image/svg+xml");
        allowedMimeTypes.add("image/x-icon");
        allowedMimeTypes.add("text/html");
        allowedMimeTypes.add("text/plain");
        allowedMimeTypes.add("");

        return allowedMimeTypes.contains(mimeType);

    }

    /**
     * Clears only the referent. The bridge and page listener from the last setupWebView keep their
     * own reference, while ChromeDelegate events fall to their no-callback paths. Throws
     * NullPointerException if setCallback never ran.
     */
    public void clearCallback() {
        callbackRef.clear();
    }

    /**
     * The ValueCallback must be non-null, because it receives null at once when the view is gone.
     * Otherwise it later receives the script's result from evaluateJavascript, on the view's
     * thread.
     */
    public void evaluateScript(String functionName, ValueCallback callback, Object... parameters) {

        final String  script  = buildScript(functionName, parameters);
        final WebView webView = webViewRef.get();

        if (webView == null) {
            callback.onReceiveValue(null);
            return;
        }

        // Posting moves the call onto the view's thread, which WebView requires, so callers may
        // use this method from any thread.
        webView.post(() -> webView.evaluateJavascript(script, callback));

    }

    /**
     * Fire-and-forget variant: the script runs through loadUrl as a javascript: URL, no result
     * comes back, and calls made after the view is collected are dropped silently.
     */
    public void runScript(String methodName, Object... parameters) {

        final String  script  = buildScript(methodName, parameters);
        final WebView webView = webViewRef.get();

        if (webView == null) {
            return;
        }

        webView.post(() -> webView.loadUrl(script));

    }

    /**
     * Each call replaces the weak reference and re-runs setupWebView, creating new clients and a
     * new bridge bound to this callback.
     */
    public void setCallback(HybridCallback callback) {
        callbackRef = new WeakReference<>(callback);
        setupWebView(webViewRef.get());
    }

    public void setCustomViewListener(HybridChromeClient.CustomViewListener handler) {
        this.permissionHandler = handler;
    }

    /**
     * Has no null check, so it throws NullPointerException if the WebView has been
     * garbage-collected.
     */
    public void loadUrl(String url) {
        webViewRef.get().loadUrl(url);
    }

    // ── JavaScript Bridge ────────────────────────────────────────────
    public static class JsBridge {

        /**
         * Held weakly so the bridge does not keep the view alive; DoAction drops calls once the
         * view is collected.
         */
        public final WeakReference<WebView> viewRef;
        public final HybridCallback         callback;

        public JsBridge(WebView webView, HybridCallback callback) {
            this.viewRef   = new WeakReference<>(webView);
            this.callback  = callback;
        }

        @JavascriptInterface
        public void DoAction(final String methodName, final String rawParameters) {

            if (callback == null) {
                return;
            }

            Map<String, Object> parameters = Collections.emptyMap();

            try {
                // Json.parseMap can throw JSONException without declaring it
                if (false) {
                    throw (JSONException) null;
                }
                if (!StringUtils.isEmpty(rawParameters) && rawParameters.startsWith("{")) {
                    parameters = Json.parseMap(rawParameters);
                }
            } catch (JSONException exception) {
                // A parse failure is logged to both loggers, and the call still proceeds with the
                // empty map.
                AppLogger.logException(exception);
                Logger2.logException(exception);
            }

            // Incoming calls are logged only while isEncrypted() reports true, and the log shows
            // the raw text rather than the parsed map.
            if (PaymentApplication.getSettings().isEncrypted()) {
                Logger2.info(
                        "HybridClient",
                        "hybrid[in] : %s(%s)",
                        methodName,
                        StringUtils.toStringOrEmpty(rawParameters));
            }

            final WebView webView = viewRef.get();

            if (webView == null) {
                return;
            }

            // Copied into an effectively final variable so the posted lambda can capture it.
            final Map<String, Object> finalParameters = parameters;

            webView.post(() -> {

                // Any handler exception, including a NullPointerException from a missing key or a
                // null payload, is caught below, logged with the method name and not reported back
                // to the page.
                try {

                    switch (methodName) {

                        case "payment.Start":
                            callback.startPayment(finalParameters);
                            break;

                        case "walletCharge.Start":
                            callback.startWalletCharge(finalParameters);
                            // Both handlers receive the same map: the wallet charge runs first,
                            // then openUrl.
                            callback.openUrl(finalParameters);
                            break;

                        case "contact":
                            callback.openContact();
                            break;

                        case "openNewPage":
                            // Throws NullPointerException when activityName is absent; the catch
                            // below logs it, and no page opens.
                            callback.openNewPage(finalParameters.get("activityName").toString());
                            break;

                        case "system.OpenUrl":
                            callback.openUrl(finalParameters);
                            break;

                        case "messageBox.Show":
                            callback.showMessageBox(finalParameters);
                            break;

                        case "confirmBox.Show":
                            callback.showConfirmBox(finalParameters);
                            break;

                        case "plusButton.Show":
                            callback.showPlusButton();
                            break;

                        case "plusButton.Hide":
                            callback.hidePlusButton();
                            break;

                        case "refreshButton.Show":
                            callback.showRefreshButton();
                            break;

                        case "refreshButton.Hide":
                            callback.hideRefreshButton();
                            break;

                        case "pageTitle.Set":
                            // Uses the raw text with every double quote removed, so a payload of
                            // "Bills" in quotes becomes the title Bills.
                            callback.setPageTitle(rawParameters.replaceAll("\"", ""));
                            break;

                        case "loading.Show":
                            callback.showLoading();
                            break;

                        case "loading.Hide":
                            callback.hideLoading();
                            break;

                        case "goBack":
                            callback.goBack();
                            break;

                        case "qrCodeScan":
                            callback.scanQrCode(finalParameters);
                            break;

                        case "file.Upload":
                            // Receives the raw, unparsed string, so payloads that are not JSON
                            // objects still reach the handler.
                            callback.uploadFile(rawParameters);
                            break;

                        case "webApp.Ready":
                            // Unlike the page listener's call, this one passes the parsed map.
                            callback.onWebAppReady(finalParameters);
                            break;


                        case "startCameraAndUpload":
                            callback.startCameraAndUpload(finalParameters);
                            break;

                        case "signDocument":
                            callback.signDocument(finalParameters);
                            break;

                        case "platform.verify":
                            callback.verifyPlatform(finalParameters);
                            break;

                        case "platform.isVerified":
                            callback.isPlatformVerified(finalParameters);
                            break;

                        case "getClientData":
                            callback.getClientData(finalParameters);
                            break;

                        case "getExtraData":
                            callback.getExtraData(finalParameters);
                            break;

                        case "getFrequentlyInputData":
                            callback.getFrequentlyInputData(finalParameters);
                            break;

                        case "track.event":
                            callback.trackEvent(finalParameters);
                            break;

                        case "platform.event":
                            callback.onPlatformEvent(finalParameters);
                            break;

                        case "info":
                            callback.showInfo();
                            break;

                        case "onSpPaymentDone":
                            callback.onSpPaymentDone(finalParameters);
                            break;

                        case "openDeepLink":
                            callback.openDeepLink(finalParameters);
                            break;

                        case "startOtpListening":
                            callback.startOtpListening(finalParameters);
                            break;

                        case "stopOtpListening":
                            callback.stopOtpListening(finalParameters);
                            break;

                        case "getTokens":
                            callback.getTokens(finalParameters);
                            break;

                        case "startUid":
                            callback.startUid(finalParameters);
                            break;

                        case "pichakPinVerification":
                            callback.verifyPichakPin(finalParameters);
                            break;

                        case "encryptPichakPacket":
                            callback.encryptPichakPacket(finalParameters);
                            break;

                        case "decryptPichakPacket":
                            callback.decryptPichakPacket(finalParameters);
                            break;

                        case "encryptPichakPacketList":
                            callback.encryptPichakPacketList(finalParameters);
                            break;

                        case "decryptPichakPacketList":
                            callback.decryptPichakPacketList(finalParameters);
                            break;

                        case "setPageSecure":
                            callback.setPageSecure(finalParameters);
                            break;

                        case "openMessaging":
                            callback.openMessaging(finalParameters);
                            break;

                        case "onShare":
                            callback.onShare(finalParameters);
                            break;

                        case "onSubscriptionPaymentDone":
                            callback.onSubscriptionPaymentDone(finalParameters);
                            break;

                        case "onSubscriptionPaymentStart":
                            callback.onSubscriptionPaymentStart();
                            break;

                        case "onDone":
                            callback.onDone(finalParameters);
                            break;

                        case "platform.share":
                            callback.sharePlatform(finalParameters);
                            break;

                        // Unknown action names are ignored without logging.
                        default:
                            break;

                    }

                } catch (Exception exception) {

                    AppLogger.logException(exception);
                    Logger2.error("HybridClient", "hybrid[in] : error while execute method name [%s] in client", methodName);

                }

            });

        }

    }

    // ── Chrome Delegate ──────────────────────────────────────────────
    public class ChromeDelegate implements HybridChromeClient.ChromeListener {

        /**
         * ChromeDelegate is a non-static inner class, so each event reads the enclosing client's
         * current callbackRef rather than a copy.
         */
        public ChromeDelegate() {

        }

        /**
         * Returning false when no callback is available tells WebView the chooser was not handled,
         * and filePathCallback is left unused.
         */
        @Override
        public boolean onFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

            try {
                return getCallbackOrThrow().onShowFileChooser(webView, filePathCallback, fileChooserParams);
            } catch (IllegalStateException exception) {
                AppLogger.logException(exception);
                return false;
            }

        }

        /**
         * With no callback, the prompt is neither granted nor denied; the exception is only
         * logged.
         */
        @Override
        public void onGeolocationPrompt(String origin, GeolocationPermissions.Callback callback) {

            try {
                getCallbackOrThrow().onGeolocationPermissionsShowPrompt(origin, callback);
            } catch (IllegalStateException exception) {
                AppLogger.logException(exception);
            }

        }

        /**
         * Throws IllegalStateException when setCallback never ran or the callback was cleared or
         * collected; both callers catch it.
         */
        public final HybridCallback getCallbackOrThrow() {

            if (callbackRef == null || callbackRef.get() == null) {
                throw new IllegalStateException();
            }

            return callbackRef.get();

        }

    }

}

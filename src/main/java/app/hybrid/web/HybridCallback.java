/*
 * Lists the actions a page inside a HybridClient WebView can ask the app to perform, grouped by
 * concern. HybridClient's bridge maps each incoming action name to one of these methods on the
 * view's thread, usually passing the parsed JSON object as a Map. The last three methods are
 * called by HybridClient's chrome delegate and page listener rather than by the page.
 */
package app.hybrid.web;

import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Map;

// Actions requested by the web page through the JavaScript bridge of HybridClient.
public interface HybridCallback {
    // ── Payment ──
    void startPayment(Map parameters);
    /**
     * The bridge calls openUrl with the same map right after this, so both run for one
     * walletCharge.Start action.
     */
    void startWalletCharge(Map parameters);
    void openContact() ;

    // ── Navigation ──
    void openNewPage(String activityName);
    void openUrl(Map parameters);
    void goBack();
    void openDeepLink(Map parameters);
    void openMessaging(Map parameters);

    // ── UI ──
    void showMessageBox(Map parameters);
    void showConfirmBox(Map parameters);
    void showPlusButton();
    void hidePlusButton();
    void showRefreshButton();
    void hideRefreshButton();
    /**
     * Gets the raw bridge text with its double quotes stripped, not a parsed value.
     */
    void setPageTitle(String title);
    void showLoading();
    void hideLoading();
    void showInfo();

    // ── Security ─
    void setPageSecure(Map parameters);
    void verifyPlatform(Map parameters);
    void isPlatformVerified(Map parameters);
    void getTokens(Map parameters);
    void startUid(Map parameters);
    void verifyPichakPin(Map parameters);

    // ── Device ───
    void scanQrCode(Map parameters);
    void startCameraAndUpload(Map parameters);
    /**
     * Takes the raw parameter string rather than the parsed map.
     */
    void uploadFile(String parameters);
    void startOtpListening(Map parameters);
    void stopOtpListening(Map parameters);

    // ── Pichak ───
    void signDocument(Map parameters);
    void encryptPichakPacket(Map parameters);
    void decryptPichakPacket(Map parameters);
    void encryptPichakPacketList(Map parameters);
    void decryptPichakPacketList(Map parameters);

    // ── Data ─────
    void getClientData(Map parameters);
    void getExtraData(Map parameters);
    void getFrequentlyInputData(Map parameters);
    void trackEvent(Map parameters);
    void onPlatformEvent(Map parameters);
    /**
     * May receive null when called from the page-loaded path, which fires only while
     * hasPendingPage() returns true.
     */
    void onWebAppReady(Map parameters);
    void onSpPaymentDone(Map parameters);
    void onSubscriptionPaymentDone(Map parameters);
    void onSubscriptionPaymentStart();
    void onDone(Map parameters);

    // ── Share ────
    void onShare(Map parameters);
    void sharePlatform(Map parameters);

    // ── WebView ──
    boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);
    void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);
    boolean hasPendingPage();
}

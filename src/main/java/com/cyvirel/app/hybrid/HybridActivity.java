/*
 * Hosts a HybridFragment of web content inside an activity and serves as the native end of its
 * bridge. BridgeListener receives calls from the page and forwards most of them to the fragment.
 * It handles some calls itself: toolbar buttons, share choices, file choosing, geolocation prompts
 * and SMS one-time-code consent. Each of those flows keeps pending state in fields
 * (fileChooserCallback, the share fields, geoOrigin/geoCallback, otpStatus) that is set before a
 * launcher fires and consumed or cleared in that launcher's result callback. Startup first proves
 * a WebView can be built; if not, an update dialog is shown and onResume or the store result
 * retries. Dialog buttons return through onActionSelected, keyed by each dialog's tag.
 */
package com.cyvirel.app.hybrid;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.gson.reflect.TypeToken;
import com.cyvirel.app.managers.webservice.SmsRetrieverBroadcastReceiver;

import app.Keep2;
import app.barcode.ShareHelper;
import app.dialog2.MessageDialog;
import app.distribution.PermissionHelper;
import app.hybrid.web.HybridCallback;
import app.lifecycle.Logger2;
import app.logging.AppLogger;
import app.resources3.DrawableIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResourceIds;
import app.security.BiometricHelper;
import app.text.StringUtils;
import app.ui.menu.TextListAdapter;
import app.util2.SmsPermissionChecker;
import analytics.tracking.AnalyticsDispatcher;

import ir.welvotra.android.appayment.core.model.OtpReaderStatus;
import ir.welvotra.android.core.json.Json;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Result launchers are created in field initializers, so registerForActivityResult runs during
 * construction, before the activity reaches STARTED as the Activity Result API requires.
 */
@Keep2
public class HybridActivity extends BaseHybridActivity implements HybridFragment.CloseListener, MessageDialog.ActionListener {

    /**
     * Set only in onCreate's content branch, either freshly created or restored from
     * hybrid_container. Most bridge methods skip their work while it is null, but checkDeviceLock
     * and hasPendingPage dereference it directly, so they assume onCreate has assigned it.
     */
    public HybridFragment contentFragment;
    public BiometricHelper lockManager;
    /**
     * Created in onCreate only when SmsPermissionChecker.isAvailable passes. It is registered in
     * every onStart and unregistered in every onStop, so it listens only while the activity is
     * visible.
     */
    public SmsRetrieverBroadcastReceiver smsReceiver;
    /**
     * LISTENING makes a receiver timeout, or a refused consent screen, start consent again.
     * startOtpListening moves it from STOP to LISTENING; stopOtpListening and a delivered SMS put
     * it back to STOP.
     */
    public OtpReaderStatus otpStatus = OtpReaderStatus.STOP;
    /**
     * Origins allowed to use geolocation, filled by parseUrlsFromJson. While it is null or empty,
     * every geolocation prompt is denied.
     */
    public List urls;
    /**
     * Holds the page origin while a location permission request is pending; it is paired with
     * geoCallback and both are consumed by locationPermissionLauncher.
     */
    public String geoOrigin;
    /**
     * True once initContent has set the layout and built a WebView without an exception; onCreate
     * builds the fragment only when this is true.
     */
    public boolean contentReady = false;
    /**
     * Set while the WebView update dialog is pending, so onResume and the store result do not
     * retry initContent or finish underneath it.
     */
    public boolean webViewUpdateNeeded = false;
    /**
     * Ensures trackScreenView runs once per activity instance, not on every onStart.
     */
    public boolean screenTracked = false;
    public ShareState shareState;
    /**
     * Starts at 3. showRefreshButton sets it to 1 and showPlusButton sets it to 2. hidePlusButton
     * acts only in modes 2 and 3, hideRefreshButton only in 1 and 3, and the value is handed to
     * the fragment when either toolbar item is tapped.
     */
    public int shareMode = 3;
    public Bitmap shareBitmap = null;
    public String shareText = "";
    public File sharePdfFile = null;
    /**
     * A "file:" string for the photo file created by launchCamera, used as the picked file when
     * the picker returns OK without any data.
     */
    public String cameraImageUri;
    /**
     * The WebView's file-chooser callback; every path here answers it once, with URIs or null, and
     * then clears it. WebView expects a callback it was promised to be answered, null included on
     * cancel.
     */
    public ValueCallback fileChooserCallback;
    /**
     * Not assigned in this class; the permission-denial paths still answer it with null and clear
     * it.
     */
    public ValueCallback fallbackFileCallback;
    public String activityName = "NO_ACTIVITY";
    public boolean captureEnabled;
    public PermissionRequest permissionRequest = null;
    public GeolocationPermissions.Callback geoCallback;
    /**
     * Resolves the held WebView PermissionRequest from an Android permission result. Each granted
     * Android permission is mapped to its web resource name, and only those are granted. For
     * example, with two permissions asked and one allowed, one name is granted; with none allowed,
     * the request is denied.
     */
    public final ActivityResultLauncher<String[]> webPermissionsLauncher =
            PermissionHelper.registerMultiplePermissionsLauncher(this, results -> {
                // Returns early when no request is pending, so a late result cannot answer a
                // request twice.
                if (permissionRequest == null) return;
                List<String> granted = new ArrayList<>();
                for (Map.Entry<String, Boolean> entry : results.entrySet()) {
                    if (entry.getValue()) {
                        granted.add(WebPermissionMapper.toWebPermission(entry.getKey()));
                    }
                }
                if (granted.isEmpty()) {
                    permissionRequest.deny();
                } else {
                    permissionRequest.grant(granted.toArray(new String[0]));
                }
                // Cleared after answering so the same PermissionRequest is never granted or denied
                // again.
                permissionRequest = null;
            });
    /**
     * Receives the system SMS consent screen's result. On OK with data, the message text goes to
     * the fragment and listening stops. If the fragment is null, the status stays LISTENING.
     */
    public final ActivityResultLauncher<Intent> smsConsentLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                try {
                    Intent data = result.getData();
                    if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                        String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                        if (contentFragment != null) {
                            contentFragment.sendOtpSmsResult(message);
                            otpStatus = OtpReaderStatus.STOP;
                        }
                    } else {
                        // A refusal, or an OK without data, re-arms consent only while the page
                        // still wants a code, so the next SMS can still be caught.
                        if (otpStatus == OtpReaderStatus.LISTENING) {
                            startSmsConsent();
                        }
                    }
                } catch (Exception ex) {
                    AppLogger.logException(ex);
                }
            }
    );
    /**
     * Runs when the user comes back from the store. A cancel with content still missing and no
     * update dialog pending retries initContent, and the activity finishes if the WebView still
     * cannot be built. onActionSelected clears webViewUpdateNeeded before this fires, which is
     * what lets the retry run.
     */
    public final ActivityResultLauncher<Intent> webViewUpdateLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_CANCELED && !contentReady && !webViewUpdateNeeded) {
                    if (!initContent()) {
                        finish();
                    }
                }
            }
    );
    /**
     * Shared by the document chooser and the camera intent. A result with a data URI yields that
     * URI. An OK result without data yields the camera file. Any other result leaves the array
     * null.
     */
    public final ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                try {
                    Uri[] results = null;
                    int resultCode = result.getResultCode();
                    Intent data = result.getData();
                    if (resultCode == Activity.RESULT_OK) {
                        // With no callback waiting there is nothing to answer, so the result is
                        // dropped.
                        if (fileChooserCallback == null) return;
                        if (data != null && data.getData() != null) {
                            String dataString = data.getDataString();
                            if (dataString != null) {
                                results = new Uri[]{Uri.parse(dataString)};
                            }
                        } else if (cameraImageUri != null) {
                            // Camera apps given EXTRA_OUTPUT usually return no data, so the file
                            // path saved by launchCamera stands in as the picked file.
                            results = new Uri[]{Uri.parse(cameraImageUri)};
                        }
                    }
                    // A null array here covers cancel and failure, telling the WebView that
                    // nothing was chosen.
                    if (fileChooserCallback != null) {
                        fileChooserCallback.onReceiveValue(results);
                        fileChooserCallback = null;
                    }
                } catch (Exception ex) {
                    AppLogger.logException(ex);
                }
            }
    );
    /**
     * Used by the "save to gallery" choice. On grant, it resumes the action recorded in
     * shareState. On denial, nothing runs and the share fields stay as they were.
     */
    public final ActivityResultLauncher<String> cameraPermissionLauncher =
            PermissionHelper.registerPermissionLauncher(this, granted -> {
                if (!granted) return;
                if (shareState == null) return;
                switch (shareState) {
                    case IMAGE_TO_GALLERY:
                        saveImageToGallery();
                        break;
                    case IMAGE_FOR_SHARE:
                        shareBitmapImage();
                        break;
                }
            });
    /**
     * Used by image sharing and file choosing. A denial offers the settings dialog and answers any
     * waiting file callbacks with null so the page is not left hanging. A grant resumes only a
     * pending image share.
     */
    public final ActivityResultLauncher<String> storagePermissionLauncher =
            PermissionHelper.registerPermissionLauncher(this, granted -> {
                if (!granted) {
                    showPermissionSettingsDialog(new String[]{PermissionHelper.permissionName(3)});
                    if (fileChooserCallback != null) {
                        fileChooserCallback.onReceiveValue(null);
                        fileChooserCallback = null;
                    }
                    if (fallbackFileCallback != null) {
                        fallbackFileCallback.onReceiveValue(null);
                        fallbackFileCallback = null;
                    }
                } else if (shareState == ShareState.IMAGE_FOR_SHARE) {
                    shareBitmapImage();
                }
            });
    /**
     * Requested by onShowFileChooser. A single denied entry offers settings for every requested
     * permission, answers the callbacks with null and stops. An all-granted result, or an empty
     * result map, goes on to showFileChooser.
     */
    public final ActivityResultLauncher<String[]> multiPermissionLauncher =
            PermissionHelper.registerMultiplePermissionsLauncher(this, results -> {
                for (Boolean granted : results.values()) {
                    if (!granted) {
                        showPermissionSettingsDialog(results.keySet().toArray(new String[0]));
                        if (fileChooserCallback != null) {
                            fileChooserCallback.onReceiveValue(null);
                            fileChooserCallback = null;
                        }
                        if (fallbackFileCallback != null) {
                            fallbackFileCallback.onReceiveValue(null);
                            fallbackFileCallback = null;
                        }
                        return;
                    }
                }
                showFileChooser();
            });
    /**
     * Hooks every MessageDialog as it attaches, including dialogs the fragment manager recreates,
     * so their button presses reach onActionSelected. It is added in onCreate and removed in
     * onDestroy.
     */
    public final FragmentOnAttachListener fragmentAttachListener = (fragmentManager, fragment) -> {
        if (fragment instanceof MessageDialog) {
            ((MessageDialog) fragment).setActionListener(this);
        }
    };
    /**
     * Read by onPrepareOptionsMenu to add or remove item 31, the add button; the bridge's
     * plus-button calls flip it.
     */
    public Boolean addMenuVisible = false;
    /**
     * Read by onPrepareOptionsMenu to add or remove item 32, the refresh button.
     */
    public Boolean refreshMenuVisible = false;
    /**
     * Answers the geolocation prompt that onGeolocationPermissionsShowPrompt saved in geoOrigin
     * and geoCallback. In invoke(origin, allow, retain), retain is always false, so WebView does
     * not remember the decision and asks again next time.
     */
    public final ActivityResultLauncher<String> locationPermissionLauncher =
            PermissionHelper.registerPermissionLauncher(this, granted -> {
                if (!granted) {
                    showPermissionSettingsDialog(new String[]{PermissionHelper.permissionName(16)});
                }
                if (granted) {
                    if (geoCallback != null) {
                        LocationManager locationMgr = (LocationManager) getSystemService(LOCATION_SERVICE);
                        if (locationMgr != null) {
                            boolean isGpsEnabled = locationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
                            if (!isGpsEnabled) {
                                showGpsWarning();
                            }
                        }
                        // GPS being off only shows a warning; the origin is still allowed, because
                        // permission and provider state are separate.
                        geoCallback.invoke(geoOrigin, true, false);
                    }
                } else {
                    if (geoCallback != null) {
                        geoCallback.invoke(geoOrigin, false, false);
                    }
                }
            });

    /**
     * The dialog tag is matched in onActionSelected, where the first button opens the system
     * location settings.
     */
    private void showGpsWarning() {
        MessageDialog.newTwoActions(1,
                        getResources().getString(StringResourceIds.ap_general_gps_hint_title),
                        getResources().getString(StringResourceIds.ap_general_gps_hint_body),
                        getResources().getString(StringResourceIds.ap_general_setting),
                        getResources().getString(StringResourceIds.ap_general_cancel)
                )
                .show(getSupportFragmentManager(), "warning_dialog_turn_on_gps");
    }

    /**
     * The fragment gets the first chance to consume back; only when it returns false does the base
     * class handle it.
     */
    @Override
    public void handleBackPressed() {
        if (contentFragment != null && contentFragment.handleBackPress()) {
            return;
        }
        super.handleBackPressed();
    }

    /**
     * Only the first permission is checked. shouldShowRequestPermissionRationale is false when the
     * system will no longer show its own prompt, so in that case the user is sent toward app
     * settings, which the dialog's tag opens from onActionSelected.
     */
    public final void showPermissionSettingsDialog(String[] permissions) {
        if (permissions == null || permissions.length == 0) return;
        if (!shouldShowRequestPermissionRationale(permissions[0])) {
            final String message = getString(StringResourceIds.ap_general_permission_deny_body);
            final String title = getString(StringResourceIds.ap_general_attention);
            MessageDialog.newTwoActions(9, title, message, getString(StringResourceIds.ap_general_setting), getString(StringResourceIds.ap_general_cancel))
                    .show(getSupportFragmentManager(), "warning_dialog_activate_permission");
        }
    }

    /**
     * Creates an empty JPEG file for the camera to write into. Its name is the localized title, an
     * underscore, a timestamp and an underscore, followed by the random digits and ".jpg" that
     * createTempFile adds.
     */
    public final File createImageFile() throws IOException {
        // Locale.US keeps the digits ASCII, whatever the device language.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = getString(StringResourceIds.ap_general_file_title_name) + "_" + timeStamp + "_";
        // The app-specific external Pictures folder; if it is null, createTempFile falls back to
        // the system temp directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    /**
     * An overridable factory, used by onCreate whenever no restored HybridFragment is found.
     */
    public HybridFragment createContentFragment() {
        return new HybridFragment();
    }

    /**
     * The title comes from the launching intent's "page_title" extra; the bridge can later replace
     * it through setPageTitle.
     */
    public String getPageTitle() {
        return StringUtils.toStringOrEmpty(getIntent().getStringExtra("page_title"));
    }

    /**
     * Returns true only when the JSON has "iln" set to true and a "urls" key. That value is read
     * as a string and parsed as a JSON list of strings into urls. With {"iln":false}, it returns
     * false and leaves urls unchanged.
     */
    public final boolean parseUrlsFromJson(String json) {
        if (json == null) {
            return false;
        }

        try {
            JSONObject rootObj = new JSONObject(json);
            if (rootObj.has("iln") && rootObj.getBoolean("iln")) {
                if (rootObj.has("urls")) {
                    String urlsJson = rootObj.getString("urls");
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    urls = Json.fromJsonList(urlsJson, type);
                    return true;
                }
            }
        } catch (Exception ex) {
            // Malformed JSON, or a wrong type for "iln", is logged and treated as not found, so
            // onCreate falls through to its next source.
            Logger2.logException(ex);
        }
        return false;
    }

    /**
     * Returns false only for the "ap_pichak" page on a device without a secure keyguard. Pages
     * with an empty or null name always pass. Because it dereferences contentFragment and
     * lockManager, both must be set before it runs.
     */
    public final boolean checkDeviceLock() {
        // The Pichak page may only be opened when the device has a lock set up
        String activityName = null;
        // An empty activity name is treated like null, skipping the lock check.
        if (!StringUtils.isEmpty(contentFragment.getActivityName())) {
            activityName = contentFragment.getActivityName();
        }
        if (activityName != null) {
            if (activityName.equals("ap_pichak")) {
                // On failure, the dialog's only button finishes the activity through the
                // "TAG_USER_NOT_DEFINED_DEVICE_LOCK" case in onActionSelected. Returning false
                // also keeps onCreate from adding the fragment or the bridge.
                if (!lockManager.isKeyguardSecure(this)) {
                    MessageDialog.newOneAction(2,
                                    getString(StringResourceIds.ap_general_error),
                                    getString(StringResourceIds.ap_general_user_not_define_lock_message_text),
                                    getString(StringResourceIds.ap_general_confirm))
                            .show(getSupportFragmentManager(), "TAG_USER_NOT_DEFINED_DEVICE_LOCK");

                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Overridable layout used by initContent; it is expected to contain hybrid_container and the
     * toolbar's txt_action_title.
     */
    public int getLayoutId() {
        return LayoutIds.activity_hybrid_general;
    }

    /**
     * Mirrors the title into the toolbar's own TextView, since a toolbar with a custom title view
     * does not show the activity title by itself.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (toolbar != null) {
            TextView txtTitle = toolbar.findViewById(ResourceIds.txt_action_title);
            if (txtTitle != null) {
                txtTitle.setText(title);
            }
        }
    }

    /**
     * Each share helper below clears all share fields afterwards, even when it had nothing to
     * share, so a stale bitmap or file is not offered again.
     */
    public void shareBitmapImage() {
        if (shareBitmap != null) {
            ShareHelper.shareImage(this, shareBitmap);
        }
        clearShareState();
    }

    public final void shareFile(File shareFile) {
        if (shareFile != null) {
            ShareHelper.sharePdf(this, shareFile);
        }
        clearShareState();
    }

    @Override
    public void onClose() {
        finish();
    }

    public final void saveImageToGallery() {
        if (shareBitmap != null) {
            ShareHelper.saveImage(this, shareBitmap);
        }
        clearShareState();
    }

    public final void shareText(final String text) {
        if (text != null) {
            ShareHelper.shareText(this, text);
        }
        clearShareState();
    }

    /**
     * Any openable type is allowed, then narrowed to PDFs and images through EXTRA_MIME_TYPES; the
     * result returns through filePickerLauncher.
     */
    public final void openFileChooser() {
        final Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        fileIntent.setType("*/*");
        fileIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "image/*"});

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, fileIntent);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, fileIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, getString(StringResourceIds.ap_general_choose_file_title));

        filePickerLauncher.launch(chooserIntent);
    }

    /**
     * Builds a camera capture intent that writes into a new file from createImageFile, wraps it in
     * a chooser and sends it through filePickerLauncher. If no camera app resolves, or the file
     * cannot be created, the chooser is still launched without an output target.
     */
    public final void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File imageFile = null;
            try {
                imageFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", cameraImageUri);
            } catch (Exception ex) {
                Logger2.logException(ex);
            }
            if (imageFile != null) {
                // Saved before launch, because the capture result usually carries no data, and
                // filePickerLauncher rebuilds the result from this path.
                cameraImageUri = "file:" + imageFile.getAbsolutePath();

                // A FileProvider content URI is given to the camera app because file URIs cannot
                // be shared with other apps on current Android. The authority, package name plus
                // ".provider", must match the manifest's provider.
                Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }
        }
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, takePictureIntent);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, takePictureIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, getString(StringResourceIds.ap_general_choose_file_title));

        filePickerLauncher.launch(chooserIntent);
    }

    /**
     * The dialog is not cancelable, so one of its two items is always chosen. That ensures a
     * launcher runs and fileChooserCallback gets answered.
     */
    public final void showFileChooser() {
        if (captureEnabled) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(StringResourceIds.ap_general_choose_file_title))
                    .setCancelable(false)
                    .setItems(new CharSequence[]{getString(StringResourceIds.ap_general_camera), getString(StringResourceIds.ap_general_gallery)}, (dialog, which) -> {
                        // Index 0 is the camera item and index 1 the gallery item, matching the
                        // order of the setItems array.
                        switch (which) {
                            case 0:
                                launchCamera();
                                break;
                            case 1:
                                openFileChooser();
                                break;
                        }
                    })
                    .show();
        } else {
            openFileChooser();
        }
    }

    /**
     * Opens the store page of the system WebView package. It tries the market scheme first, then
     * the web store page. If neither can be opened, it only logs, and no store result comes back
     * to retry initContent.
     */
    public final void openWebViewUpdateStore() {
        try {
            webViewUpdateLauncher.launch(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.webview")));
        } catch (android.content.ActivityNotFoundException ex) {
            AppLogger.logException(ex);
            try {
                webViewUpdateLauncher.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview")));
            } catch (android.content.ActivityNotFoundException ex2) {
                AppLogger.logException(ex2);
            }
        }
    }

    /**
     * Returns the AssetManager from getResources(), so asset lookups go through the Resources this
     * activity reports.
     */
    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }

    /**
     * Registers smsReceiver for SMS_RETRIEVED_ACTION, restricted to senders that hold
     * SmsRetriever.SEND_PERMISSION. Exported, because the broadcast comes from outside this app.
     */
    public final void registerSmsReceiver() {
        if (SmsPermissionChecker.isAvailable(this)) {
            try {
                IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
                // Failures, such as smsReceiver being null, are ignored, because listening is
                // optional for the page.
                registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, RECEIVER_EXPORTED);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Prefers the fragment's activity name over the default one. For example, a page named
     * "ap_pichak" is tracked as "SN_HY_ap_pichak" and stored lowercased as "sn_hy_ap_pichak" under
     * "servicelastseenname".
     */
    public final void trackScreenView() {
        if (contentFragment != null && !StringUtils.isEmpty(contentFragment.getActivityName())) {
            activityName = contentFragment.getActivityName();
        }
        String screenName = "SN_HY_" + activityName;
        AnalyticsDispatcher.INSTANCE.trackScreen(screenName);
        HybridAnalytics.setServiceName("servicelastseenname", screenName.toLowerCase());
        HybridAnalytics.logHybridActivity(activityName);
    }

    /**
     * The order matters: layout and WebView check first, then the toolbar and title, and the
     * fragment only when content is ready and the device-lock rule passes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added right after super.onCreate so dialogs attached from here on deliver their buttons
        // to this activity.
        getSupportFragmentManager().addFragmentOnAttachListener(fragmentAttachListener);
        initContent();
        setUpSupportToolbar();
        setTitle(getPageTitle());

        // contentReady is set by initContent just above; its return value is unused here because
        // this flag carries the same result.
        if (contentReady) {
            final Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // "pwa_extras" is consulted only when "extra_data" is absent or does not produce a
                // URL list.
                if (!parseUrlsFromJson(extras.getString("extra_data"))) {
                    parseUrlsFromJson(extras.getString("pwa_extras"));
                }
            }

            boolean shouldAdd;
            // After recreation, the fragment restored in hybrid_container is reused instead of
            // adding a second one on top of it.
            if (savedInstanceState == null) {
                contentFragment = createContentFragment();
                shouldAdd = true;
            } else {
                Fragment existing = getSupportFragmentManager().findFragmentById(ResourceIds.hybrid_container);
                if (existing instanceof HybridFragment) {
                    contentFragment = (HybridFragment) existing;
                    shouldAdd = false;
                } else {
                    contentFragment = createContentFragment();
                    shouldAdd = true;
                }
            }
            contentFragment.setArguments(getIntent().getExtras());

            // The bridge is installed and the fragment added only when checkDeviceLock passes;
            // otherwise its dialog is left to close the activity.
            if (checkDeviceLock()) {
                contentFragment.setBridgeListener(new BridgeListener());
                if (shouldAdd) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(ResourceIds.hybrid_container, contentFragment);
                    transaction.commit();
                }

                if (SmsPermissionChecker.isAvailable(this)) {
                    // Any earlier receiver is unregistered before the field is replaced, so it is
                    // not left registered and unreachable.
                    unregisterSmsReceiver();
                    smsReceiver = new SmsRetrieverBroadcastReceiver();
                    // A receiver timeout restarts consent while listening. A received intent is
                    // launched through smsConsentLauncher, which shows the consent screen and
                    // returns its result.
                    smsReceiver.setListener(new SmsRetrieverBroadcastReceiver.Listener() {
                        @Override
                        public void onTimeout() {
                            if (otpStatus == OtpReaderStatus.LISTENING) {
                                startSmsConsent();
                            }
                        }

                        @Override
                        public void onSmsReceived(Intent intent) {
                            if (intent != null && otpStatus == OtpReaderStatus.LISTENING) {
                                smsConsentLauncher.launch(intent);
                            }
                        }
                    });
                }
            }
        } else {
            // Without a working WebView, only the update dialog is shown; the fragment and bridge
            // are never set up in this call.
            showUpdateNeeded();
        }
    }

    /**
     * Starts the SMS User Consent flow for any sender, since the sender number is null. Failures
     * of the asynchronous task are only logged.
     */
    public void startSmsConsent() {
        if (SmsPermissionChecker.isAvailable(this)) {
            try {
                SmsRetrieverClient client = SmsRetriever.getClient(this);
                Task<Void> task = client.startSmsUserConsent(null);
                task.addOnFailureListener(AppLogger::logException);
                // Set as soon as the request is issued, whether or not the task later succeeds.
                otpStatus = OtpReaderStatus.LISTENING;
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }
    }

    /**
     * Unregistering a receiver that was never registered throws, which is caught and logged, so
     * this is safe to call from onStop and onCreate.
     */
    public final void unregisterSmsReceiver() {
        if (SmsPermissionChecker.isAvailable(this)) {
            try {
                if (smsReceiver != null) {
                    unregisterReceiver(smsReceiver);
                }
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }
    }

    /**
     * Resets every share field, including shareText, to null rather than its initial empty string.
     */
    public final void clearShareState() {
        shareText = null;
        sharePdfFile = null;
        shareBitmap = null;
        shareState = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().removeFragmentOnAttachListener(fragmentAttachListener);
    }

    /**
     * Items 31 and 32 are the add and refresh buttons from onPrepareOptionsMenu. Both hand
     * shareMode to the fragment, and only when it declines does the default handling run.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 31 || item.getItemId() == 32) {
            if (contentFragment != null) {
                if (contentFragment.handleMenuKey(shareMode)) {
                    return true;
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * It is also called directly by the bridge methods, not only by the framework, so each item is
     * added only when missing and removed only when present; repeated calls never duplicate an
     * item.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // A null menu, possible when the toolbar has none yet, is simply reported as shown.
        if (menu == null) {
            return true;
        }
        if (addMenuVisible) {
            if (!(menu.findItem(31) != null)) {
                menu.add(0, 31, 0, null).setIcon(DrawableIds.ic_add_hybrid).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        } else if (menu.findItem(31) != null) {
            menu.removeItem(31);
        }

        if (refreshMenuVisible) {
            if (!(menu.findItem(32) != null)) {
                menu.add(0, 32, 0, null).setIcon(DrawableIds.ic_refresh_hybrid).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        } else if (menu.findItem(32) != null) {
            menu.removeItem(32);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Retries the WebView check on each resume while content is missing and no update dialog is
     * pending; the activity finishes if the WebView still fails.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!contentReady && !webViewUpdateNeeded) {
            if (!initContent()) {
                finish();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!screenTracked) {
            trackScreenView();
            screenTracked = true;
        }
        // Paired with unregisterSmsReceiver in onStop.
        registerSmsReceiver();
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, while the context is still fully active.
        unregisterSmsReceiver();
        super.onStop();
    }

    /**
     * Calling setContentView again on a retry replaces the earlier layout.
     */
    public final boolean initContent() {
        try {
            setContentView(getLayoutId());
            // Only a probe: building a WebView throws when the WebView provider is missing or
            // unusable. The instance is discarded.
            new WebView(this);
            contentReady = true;
        } catch (Exception ex) {
            AppLogger.logException(ex);
            contentReady = false;
        }
        return contentReady;
    }

    public final void showUpdateNeeded() {
        // The flag is set before the dialog so onResume does not finish the activity while the
        // dialog waits.
        webViewUpdateNeeded = true;
        showWebViewUpdateDialog();
    }

    /**
     * The tag "warning_dialog_update_application" drives both buttons in onActionSelected: the
     * first opens the store, the second finishes.
     */
    public final void showWebViewUpdateDialog() {
        MessageDialog.newTwoActions(5,
                        getString(StringResourceIds.ap_update_title),
                        getString(StringResourceIds.ap_general_webview_need_update_text),
                        getString(StringResourceIds.ap_update_title),
                        getString(StringResourceIds.ap_general_cancel)
                )
                .show(getSupportFragmentManager(), "warning_dialog_update_application");
    }

    /**
     * Routes dialog buttons by tag. Known tags are handled here and return true. Other tags go to
     * the fragment, whose result is returned. Unknown action ids, or dialogs without a tag, are
     * consumed.
     */
    @Override
    public boolean onActionSelected(MessageDialog dialog, int actionId) {
        if (dialog.getTag() == null) return true;

        if (actionId == ResourceIds.dialogAction1Btn) {
            switch (dialog.getTag()) {
                case "warning_dialog_turn_on_gps":
                    Intent turnOnIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(turnOnIntent);
                    break;
                case "warning_dialog_update_application":
                    // The flag is cleared after opening the store so that the store result or the
                    // next onResume can retry initContent.
                    openWebViewUpdateStore();
                    webViewUpdateNeeded = false;
                    break;
                case "warning_dialog_activate_permission":
                    PermissionHelper.openAppSettings(this);
                    break;
                case "TAG_USER_NOT_DEFINED_DEVICE_LOCK":
                    finish();
                    break;
                default:
                    if (contentFragment != null) {
                        return contentFragment.onDialogButtonClicked(dialog, actionId);
                    }
            }
        } else if (actionId == ResourceIds.dialogAction2Btn) {
            // Only the update dialog's second button finishes the activity; other second buttons
            // belong to the fragment.
            if (dialog.getTag().equals("warning_dialog_update_application")) {
                finish();
            } else if (contentFragment != null) {
                return contentFragment.onDialogButtonClicked(dialog, actionId);
            }
        } else {
            return true;
        }
        return true;
    }

    /**
     * Records which share action is pending, so a permission result can resume it after the system
     * prompt.
     */
    public enum ShareState {
        TEXT, IMAGE_TO_GALLERY, IMAGE_FOR_SHARE, PDF_TO_SHARE
    }

    /**
     * The HybridCallback given to the fragment in onCreate. It runs the page's requests against
     * this activity's fields and launchers.
     */
    public class BridgeListener implements HybridCallback {
        @Override
        public void hidePlusButton() {
            if (shareMode == 2 || shareMode == 3) {
                addMenuVisible = false;
                // The menu is refreshed directly, so the change shows at once.
                onPrepareOptionsMenu(toolbar.getMenu());
            }
        }

        @Override
        public void hideLoading() {
            hideProgress();
        }

        /**
         * Like most bridge methods below, this one forwards to contentFragment and does nothing
         * while the fragment is null.
         */
        @Override
        public void openContact() {
            if (contentFragment != null) {
                contentFragment.openContact();
            }
        }

        /**
         * The mode is switched after the menu update; of the plus and refresh calls, whichever
         * comes last decides shareMode.
         */
        @Override
        public void showPlusButton() {
            addMenuVisible = true;
            onPrepareOptionsMenu(toolbar.getMenu());
            shareMode = 2;
        }

        @Override
        public void verifyPlatform(Map data) {
            if (contentFragment != null) {
                contentFragment.verifyToken(data);
            }
        }

        @Override
        public void setPageTitle(String title) {
            setTitle(title);
        }

        @Override
        public void hideRefreshButton() {
            if (shareMode == 1 || shareMode == 3) {
                refreshMenuVisible = false;
                onPrepareOptionsMenu(toolbar.getMenu());
            }
        }

        @Override
        public void onPlatformEvent(Map eventMap) {
            if (contentFragment != null) {
                contentFragment.sendTidPayload(eventMap);
            }
        }

        /**
         * Builds a menu from whichever of image, text and PDF are present and not blank. It stores
         * each payload in the share fields and shows a list dialog. Nothing happens when none of
         * the three keys exists or none of the values is usable.
         */
        @Override
        public void onShare(Map shareData) {
            List<String> shareItems = new ArrayList<>();
            if (!shareData.containsKey("shareImage") && !shareData.containsKey("shareText")
                    && !shareData.containsKey("sharePdf")) {
                return;
            }
            // An image adds two entries, share and save to gallery, always in that order at the
            // front of the list.
            if (shareData.containsKey("shareImage") && shareData.get("shareImage") != null && shareData.get("shareImage").toString().trim().length() > 0) {
                byte[] decodedString = Base64.decode(shareData.get("shareImage").toString(), Base64.DEFAULT);
                shareBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                shareItems.add(getString(StringResourceIds.ap_general_share_image_title));
                shareItems.add(getString(StringResourceIds.ap_general_save_to_gallery_title));
            }

            if (shareData.containsKey("shareText") && shareData.get("shareText") != null && shareData.get("shareText").toString().trim().length() > 0) {
                shareText = shareData.get("shareText").toString();
                shareItems.add(getString(StringResourceIds.ap_general_share_text_title));
            }

            // The PDF is written to the app's external files folder as "<name>.pdf",
            // "sharePdf.pdf" by default, replacing any file already there with that name.
            if (shareData.containsKey("sharePdf") && shareData.get("sharePdf") != null && shareData.get("sharePdf").toString().trim().length() > 0) {
                String fileName = "sharePdf";
                if (shareData.containsKey("pdfName") && shareData.get("pdfName") != null && !shareData.get("pdfName").toString().isEmpty()) {
                    fileName = shareData.get("pdfName").toString();
                }
                // Keep only the last path segment so the file stays inside the folder
                fileName = new File(fileName).getName();
                byte[] pdfData = Base64.decode(shareData.get("sharePdf").toString(), Base64.DEFAULT);
                File pdfFolder = getExternalFilesDir(null);
                try {
                    File outFile = new File(pdfFolder, fileName + ".pdf");
                    try (OutputStream stream = new FileOutputStream(outFile)) {
                        stream.write(pdfData);
                    }
                    // Set only after a successful write; on failure the PDF entry is left out of
                    // the menu.
                    sharePdfFile = outFile;
                    shareItems.add(getString(StringResourceIds.ap_general_share_pdf_title));
                } catch (Exception ex) {
                    AppLogger.logException(ex);
                }
            }

            // Empty when every payload was blank or the PDF write failed.
            if (shareItems.size() == 0) {
                return;
            }
            TextListAdapter adapter = new TextListAdapter(HybridActivity.this, shareItems);
            AlertDialog dialog = new AlertDialog.Builder(HybridActivity.this)
                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int index) {
                            String label = shareItems.get(index);
                            // Entries map to actions by label, because their positions shift. With
                            // image, text and PDF, the list is share image, save, share text,
                            // share PDF. Index 0 gives 0, index 1 gives 1, index 2 gives action 2
                            // (text, handled by the default branch) and index 3 gives 3. With text
                            // alone, index 0 maps to 2, not 0.
                            int action = label.equals(getString(StringResourceIds.ap_general_share_pdf_title)) ? 3
                                    : label.equals(getString(StringResourceIds.ap_general_share_text_title)) ? 2 : index;
                            switch (action) {
                                case 0:
                                    // Action 0 is the first entry. It shares the image when a
                                    // bitmap exists, and falls back to text or PDF only when no
                                    // image was provided.
                                    if (shareText != null && shareBitmap == null && sharePdfFile == null) {
                                        shareState = ShareState.TEXT;
                                        shareText(shareText);
                                    } else if (shareBitmap != null) {
                                        shareState = ShareState.IMAGE_FOR_SHARE;
                                        // Without the permission, the share resumes from
                                        // storagePermissionLauncher once it is granted.
                                        if (!PermissionHelper.hasPermission(HybridActivity.this, 3)) {
                                            storagePermissionLauncher.launch(PermissionHelper.permissionName(3));
                                        } else {
                                            shareBitmapImage();
                                        }
                                    } else if (sharePdfFile != null) {
                                        shareState = ShareState.PDF_TO_SHARE;
                                        shareFile(sharePdfFile);
                                    }
                                    break;
                                case 1:
                                    // Gallery saving waits on cameraPermissionLauncher when the
                                    // permission is missing, and resumes from there.
                                    shareState = ShareState.IMAGE_TO_GALLERY;
                                    if (!PermissionHelper.hasPermission(HybridActivity.this, 3)) {
                                        cameraPermissionLauncher.launch(PermissionHelper.permissionName(3));
                                    } else {
                                        saveImageToGallery();
                                    }
                                    break;
                                case 3:
                                    shareState = ShareState.PDF_TO_SHARE;
                                    shareFile(sharePdfFile);
                                    break;
                                default:
                                    shareState = ShareState.TEXT;
                                    shareText(shareText);
                                    break;
                            }
                        }
                    }).create();
            dialog.show();
        }

        @Override
        public void onWebAppReady(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.showWebView();
            }
        }

        @Override
        public void trackEvent(Map event) {
            if (contentFragment != null) {
                contentFragment.sendAnalyticsEvent(event);
            }
        }

        /**
         * WebView calls this before a page may read location. Only origins listed in urls are
         * allowed, by exact string equality, so an origin that differs by even a trailing slash is
         * denied.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Any previous pending pair is dropped first, so a stale callback cannot be answered
            // for a new origin.
            geoOrigin = null;
            geoCallback = null;
            if (urls == null || urls.isEmpty() || !urls.contains(origin)) {
                callback.invoke(origin, false, false);
                return;
            }
            if (ContextCompat.checkSelfPermission(HybridActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                LocationManager locationMgr = (LocationManager) getSystemService(LOCATION_SERVICE);
                if (locationMgr != null) {
                    boolean isGpsEnabled = locationMgr.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (!isGpsEnabled) {
                        showGpsWarning();
                    }
                }
                // Allowed without retention, matching locationPermissionLauncher.
                callback.invoke(origin, true, false);
            } else {
                // The pair is kept until locationPermissionLauncher answers it after the system
                // prompt.
                geoOrigin = origin;
                geoCallback = callback;
                locationPermissionLauncher.launch(PermissionHelper.permissionName(16));
            }
        }

        @Override
        public void decryptPichakPacket(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.decryptPichakPacket(paramsMap);
            }
        }

        @Override
        public void getExtraData(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.sendExtraData(paramsMap);
            }
        }

        @Override
        public void openDeepLink(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.openDeepLink(paramsMap);
            }
        }

        /**
         * Always returns true, promising the WebView an answer. The answer comes from
         * filePickerLauncher or from a denial path. When params are null, the previous
         * captureEnabled value is reused.
         */
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            fileChooserCallback = filePathCallback;
            if (fileChooserParams != null) {
                captureEnabled = fileChooserParams.isCaptureEnabled();
            }
            // Capture needs both permissions 1 and 3, plain picking only 3. When any is missing,
            // the chooser opens later from multiPermissionLauncher.
            if (captureEnabled) {
                if (!PermissionHelper.hasPermission(HybridActivity.this, 1) ||
                        !PermissionHelper.hasPermission(HybridActivity.this, 3)) {
                    multiPermissionLauncher.launch(new String[]{
                            PermissionHelper.permissionName(1),
                            PermissionHelper.permissionName(3)
                    });
                    return true;
                }
            } else if (!PermissionHelper.hasPermission(HybridActivity.this, 3)) {
                multiPermissionLauncher.launch(new String[]{PermissionHelper.permissionName(3)});
                return true;
            }
            // With permissions in place, the chooser opens at once.
            showFileChooser();
            return true;
        }

        @Override
        public void scanQrCode(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.openBarcodeScanner(paramsMap);
            }
        }

        @Override
        public void showConfirmBox(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.showQuestionDialog(paramsMap);
            }
        }

        @Override
        public void signDocument(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.handleSignDocument(paramsMap);
            }
        }

        @Override
        public boolean hasPendingPage() {
            // There is no null check here, so this assumes onCreate has assigned the fragment.
            return HybridActivity.this.contentFragment.hasUrl();
        }

        @Override
        public void startPayment(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.openPayment(paramsMap);
            }
        }

        @Override
        public void startUid(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.getUid(paramsMap);
            }
        }

        @Override
        public void showMessageBox(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.showMessageDialog(paramsMap);
            }
        }

        /**
         * Finishes the whole activity rather than navigating the web history.
         */
        @Override
        public void goBack() {
            finish();
        }

        @Override
        public void setPageSecure(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.setSecureFlag(paramsMap);
            }
        }

        @Override
        public void startCameraAndUpload(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.openCameraCapture(paramsMap);
            }
        }

        @Override
        public void openMessaging(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.openMessaging(paramsMap);
            }
        }

        @Override
        public void onSpPaymentDone(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.finishWithResult(paramsMap);
            }
        }

        @Override
        public void encryptPichakPacket(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.encryptPichakPacket(paramsMap);
            }
        }

        @Override
        public void encryptPichakPacketList(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.encryptPichakPacketList(paramsMap);
            }
        }

        @Override
        public void decryptPichakPacketList(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.decryptPichakPacketList(paramsMap);
            }
        }

        @Override
        public void sharePlatform(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.shareContent(paramsMap);
            }
        }

        @Override
        public void startOtpListening(Map paramsMap) {
            // Ignored while already listening, so repeated calls do not start a second consent
            // request.
            if (otpStatus == OtpReaderStatus.STOP) {
                otpStatus = OtpReaderStatus.LISTENING;
                startSmsConsent();
            }
        }

        @Override
        public void onDone(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.finishWithParams(paramsMap);
            }
        }

        @Override
        public void verifyPichakPin(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.openPinVerification(paramsMap);
            }
        }

        /**
         * Only the flag changes. A consent result that still carries an SMS is passed to the
         * fragment, but a timeout or refusal no longer restarts listening.
         */
        @Override
        public void stopOtpListening(Map paramsMap) {
            otpStatus = OtpReaderStatus.STOP;
        }

        @Override
        public void openUrl(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.openUrl(paramsMap);
            }
        }

        @Override
        public void showLoading() {
            showProgress();
        }

        @Override
        public void showRefreshButton() {
            refreshMenuVisible = true;
            onPrepareOptionsMenu(toolbar.getMenu());
            // Switches to mode 1, which decides whether later hide calls take effect.
            shareMode = 1;
        }

        @Override
        public void onSubscriptionPaymentDone(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.onSubscriptionResult(paramsMap);
            }
        }

        @Override
        public void showInfo() {
            if (contentFragment != null) {
                contentFragment.onPageLoaded();
            }
        }

        @Override
        public void getClientData(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.sendClientData();
            }
        }

        @Override
        public void getFrequentlyInputData(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.sendFrequentlyInputs(paramsMap);
            }
        }

        @Override
        public void getTokens(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.getTokens(paramsMap);
            }
        }

        /**
         * Unlike the map-based calls, this passes the raw JSON string on to the fragment.
         */
        @Override
        public void openNewPage(String paramsJson) {
            if (contentFragment != null) {
                contentFragment.openHybridPage(paramsJson);
            }
        }

        @Override
        public void uploadFile(String message) {
            if (contentFragment != null) {
                contentFragment.openUpload(message);
            }
        }

        @Override
        public void onSubscriptionPaymentStart() {
            if (contentFragment != null) {
                contentFragment.markSubscriptionPending();
            }
        }

        @Override
        public void startWalletCharge(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.openWalletCharge(paramsMap);
            }
        }

        @Override
        public void isPlatformVerified(Map paramsMap) {
            if (contentFragment != null) {
                contentFragment.checkSession(paramsMap);
            }
        }
    }
}

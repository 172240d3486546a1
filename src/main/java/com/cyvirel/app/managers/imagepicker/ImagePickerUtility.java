/*
 * Launches camera capture, gallery and file pickers through caller-supplied
 * ActivityResultLaunchers and turns their results into local File objects. When the needed
 * permission is missing, a launch method records the request kind and media type in static fields
 * (plus the callback, for the camera), asks for the permission if it can, and returns.
 * onPermissionsResult later replays that request through resumePendingRequest. The caller must
 * route permission results to onPermissionsResult and picker results to onResultImagePicker with
 * the matching request code. saveState and restoreState carry the pending request across activity
 * recreation, and each picker launch starts with reset, so only one request is pending at a time.
 */
package com.cyvirel.app.managers.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.resources3.StringResourceIds;

import ir.welvotra.android.core.util.legacy.MediaUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.distribution.PermissionHelper;

import app.dialog2.MessageDialog;

import app.util2.ContextKt;

import app.barcode.BarcodeImageUtils;
import app.barcode.UriPathUtils;
import app.barcode.ShareHelper;

import app.barcode.FileUriHelper;

import app.callback5.ResultCallback;

import app.logging.AppLogger;

/**
 * Native implementation of the image picker and camera with image and video support and
 * gracefully handling permissions.
 */
public abstract class ImagePickerUtility {

    /**
     * Kind of request waiting for a permission; NOTHING means none is pending and makes
     * resumePendingRequest do nothing.
     */
    public enum PickerType {GALLERY, CAMERA, FILE, NOTHING}

    /**
     * Shared pending-request state: written when a launch stops for permission, cleared by reset,
     * and persisted by saveState as an ordinal.
     */
    public static PickerType pickerType = PickerType.NOTHING;
    /**
     * Only set for camera requests; resumePendingRequest drops a pending camera request when this
     * is null.
     */
    public static ResultCallback callback;
    /**
     * Image or video choice to replay; also saved by ordinal.
     */
    public static MediaUtils.MediaMimeType mediaType;

    /**
     * An empty map returns here and leaves the pending state untouched.
     */
    public static void onPermissionsResult(AppCompatActivity activity, ActivityResultLauncher<Intent> callback, Map<String, Boolean> result) {
        if (result.isEmpty())
            return;

        // Only the first value in the map's iteration order decides. Each launch method requests a
        // single permission, so the map holds one entry in that flow.
        var isAllGranted = result.values().toArray(new Boolean[0])[0];
        if (isAllGranted) {
            resumePendingRequest(activity, callback);
        } else {
            showPermissionSettingsDialog(activity, result.keySet().toArray(new String[0]));
        }
    }

    /**
     * Shows the dialog only when the system reports that no rationale should be shown for the
     * first permission; when a rationale is due, nothing is displayed.
     */
    public static void showPermissionSettingsDialog(AppCompatActivity activity, String[] permissions) {
        if (permissions == null || permissions.length == 0) return;

        var firstPermission = permissions[0];
        boolean shouldShowRequestPermissionRationale =
                activity.shouldShowRequestPermissionRationale(firstPermission);
        if (!shouldShowRequestPermissionRationale) {
            MessageDialog dialog = MessageDialog.newTwoActions(9,
                    activity.getString(StringResourceIds.ap_general_attention),
                    activity.getString(StringResourceIds.ap_general_permission_deny_body),
                    activity.getString(StringResourceIds.ap_general_setting),
                    activity.getString(StringResourceIds.ap_general_cancel));
            // The first action opens this app's details page in system settings so the user can
            // grant the permission there; returning null satisfies the Kotlin Unit-typed callback.
            dialog.setAction1ViewCallback((Function2<Integer, View, Unit>) (dialog1, view) -> {
                openAppSettings(activity);
                return null;
            });
            dialog.show(activity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Replays the recorded request after permission is granted. A null permission launcher means a
     * still-missing permission re-records the request without asking again. Gallery requests
     * resume as the generic file picker, not the gallery chooser.
     */
    public static void resumePendingRequest(ComponentActivity activity, ActivityResultLauncher<Intent> launcher) {
        switch (pickerType) {
            case CAMERA -> {
                if (callback == null)
                    return;

                captureImageToFile(activity, launcher, mediaType, callback, null);
            }
            case FILE, GALLERY -> launchFilePicker(activity, launcher, mediaType, null);
        }
    }

    /**
     * Creates an image or video file according to type, gets a Uri for it and starts capture. The
     * callback runs before any capture result arrives, so it receives the target file rather than
     * a finished image. It gets null if the camera activity was not started, including right away
     * when the permission is missing, even though the request is then recorded for replay.
     */
    public static void captureImageToFile(ComponentActivity activity,
                                          ActivityResultLauncher<Intent> launcher,
                                          MediaUtils.MediaMimeType type,
                                          ResultCallback callback,
                                          ActivityResultLauncher<String[]> activityResultLauncher) {
        var localImageFile = type == MediaUtils.MediaMimeType.IMAGE ?
                FileUriHelper.getImageFile(activity) : FileUriHelper.getVideoFile(activity);

        // If no file could be created, the camera is started with a null output Uri.
        Uri outputFileUri = localImageFile != null ? FileUriHelper.getUriForFile(activity, localImageFile) : null;
        var imageCaptured = launchCameraIntent(activity, launcher, outputFileUri, type, callback, false, activityResultLauncher);

        callback.call(imageCaptured ? localImageFile : null);
    }

    /**
     * Returns true only when the capture activity was started. reset runs first and discards any
     * earlier pending request. If the permission is missing, the request is recorded, the
     * permission is requested when a permission launcher is given, and false is returned.
     */
    public static boolean launchCameraIntent(ComponentActivity activity,
                                             ActivityResultLauncher<Intent> launcher,
                                             Uri outputUri, MediaUtils.MediaMimeType type,
                                             ResultCallback callback, Boolean front,
                                             ActivityResultLauncher<String[]> activityResultLauncher) {

        reset();

        // Camera should be granted.
        if (!PermissionHelper.hasPermission(activity, 1)) {
            if (activityResultLauncher != null) {
                activityResultLauncher.launch(new String[]{PermissionHelper.permissionName(1)});
            }
            pickerType = PickerType.CAMERA;
            ImagePickerUtility.callback = callback;
            mediaType = type;
            return false;
        }

        // Open camera, get image and set data to output file.
        Intent intent;
        if (type == MediaUtils.MediaMimeType.IMAGE) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // front is a Boolean that is unboxed here, so callers pass true or false.
        if (front) {
            intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
        }
        // some camera apps require explicit uri permissions
        // when opening the camera
        for (ResolveInfo resInfo :
                activity.getPackageManager().queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY)) {
            // Every activity that can handle the capture intent gets read and write access to
            // outputUri before launch, since the chosen camera app writes its result there.
            String packageName = resInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, outputUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // ActivityNotFoundException means no activity handles the capture intent; false is
        // returned, but the output file was already created by the caller.
        try {
            launcher.launch(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Gallery chooser restricted to images.
     */
    public static void launchImagePicker(ComponentActivity activity,
                                         ActivityResultLauncher<Intent> launcher, ActivityResultLauncher<String[]> activityResultLauncher) {
        launchGalleryPicker(activity, launcher, MediaUtils.MediaMimeType.IMAGE, activityResultLauncher);
    }

    /**
     * Same permission flow as the gallery picker, but it records PickerType.FILE and tolerates a
     * null permission launcher. With permission, it opens a chooser over ACTION_GET_CONTENT
     * limited to openable content of the type's MIME type. Any launch exception is swallowed, so
     * the caller then gets neither a result nor an error.
     */
    public static void launchFilePicker(ComponentActivity activity,
                                        ActivityResultLauncher<Intent> launcher,
                                        MediaUtils.MediaMimeType type,
                                        ActivityResultLauncher<String[]> activityResultLauncher) {
        reset();
        if (!PermissionHelper.hasPermission(activity, 3)) {
            if (activityResultLauncher != null) {
                activityResultLauncher.launch(new String[]{PermissionHelper.permissionName(3)});
            }
            pickerType = PickerType.FILE;
            mediaType = type;
            return;
        }

        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType(type.getMimeType());
        try {
            launcher.launch(Intent.createChooser(pickIntent, null));
        } catch (Exception ignored) {
        }
    }

    /**
     * The chooser lists ACTION_GET_CONTENT handlers plus an extra initial ACTION_PICK entry over
     * the MediaStore external images collection, both filtered by the type's MIME type. Launch
     * exceptions are not caught here.
     */
    public static void launchGalleryPicker(ComponentActivity activity,
                                           ActivityResultLauncher<Intent> launcher,
                                           MediaUtils.MediaMimeType type,
                                           ActivityResultLauncher<String[]> activityResultLauncher) {
        reset();
        if (!PermissionHelper.hasPermission(activity, 3)) {
            activityResultLauncher.launch(new String[]{PermissionHelper.permissionName(3)});
            pickerType = PickerType.GALLERY;
            mediaType = type;
            return;
        }

        // Create the gallery intents that pick the image
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // ACTION_PICK always targets the images collection; only its MIME type follows type.
        Intent pickIntent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType(type.getMimeType());
        pickIntent2.setType(type.getMimeType());

        // Create the chooser to let the user select the source
        Intent chooserIntent = Intent.createChooser(pickIntent, "Select Image");

        // Add the extra pick intent array to the chooser list.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickIntent2});

        // Launch the chooser
        launcher.launch(chooserIntent);
    }

    /**
     * Converts a picker result into a File. A result code other than RESULT_OK, or a request code
     * other than 12342 and 12343, returns null. 12342 handles a camera capture into the file the
     * caller passes back; 12343 handles a picked content Uri in data.
     */
    public static File onResultImagePicker(int requestCode, int resultCode, @Nullable Intent data, @Nullable File file, Context context) {
        if (resultCode != Activity.RESULT_OK)
            return null;

        File result = null;
        switch (requestCode) {
            // A null file returns null. Otherwise the image is rewritten rotated by its EXIF
            // angle: for example, ORIENTATION_ROTATE_90 rotates by 90, while any other tag or a
            // missing tag gives 0.
            case 12342 -> {
                if (file != null) {
                    // Rotate the captured image file according to its EXIF orientation
                    try {
                        var ei = new ExifInterface(file.getPath());
                        int rotation;
                        var orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        rotation = switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90 -> 90;
                            case ExifInterface.ORIENTATION_ROTATE_180 -> 180;
                            case ExifInterface.ORIENTATION_ROTATE_270 -> 270;
                            default -> 0;
                        };
                        BarcodeImageUtils.INSTANCE.rotateImageFile(file.getPath(), rotation);
                        result = file;

                    } catch (IOException e) {
                        // If EXIF cannot be read, the unrotated file is still returned, so the
                        // capture is not lost.
                        AppLogger.logException(e);
                        result = file;
                    }
                }
            }
            case 12343 -> {
                final Uri imageUri = data.getData();
                final String imagePath;
                // From API 29 the picked content is decoded into a bitmap and saved as a temporary
                // image to get a local path; older versions resolve the Uri to a file path
                // directly. A null path leaves the result null.
                if (Build.VERSION.SDK_INT >= 29) {
                    imagePath = ShareHelper.saveTempImage(context, ContextKt.loadBitmap(context, imageUri, null));
                } else {
                    imagePath = UriPathUtils.getPathFromUri(context, imageUri);
                }

                if (imagePath != null) {
                    result = new File(imagePath);
                }
            }
        }

        return result;
    }

    /**
     * Opens this app's system details page in a new task so the user can change permissions; the
     * result for request code 0 is not handled in this class.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Reverses saveState: it restores pickerType and, when saved, mediaType from their ordinals,
     * then returns the saved output file or null. Because the enums are stored by ordinal,
     * reordering PickerType or the media types breaks old bundles. A bundle without the picker key
     * reads ordinal 0, which is GALLERY.
     */
    public static File restoreState(Bundle savedInstance) {
        if (savedInstance == null)
            return null;

        pickerType = PickerType.values()[savedInstance.getInt("ImagePickerUtilityPermission")];
        if (savedInstance.containsKey("cameraTypeKey")) {
            mediaType = MediaUtils.MediaMimeType.values()[savedInstance.getInt("cameraTypeKey")];
        }
        if (!savedInstance.containsKey("ImagePickerUtilityOutPutKey"))
            return null;

        return (File) savedInstance.getSerializable("ImagePickerUtilityOutPutKey");
    }

    /**
     * Always stores pickerType. mediaType and the output file are stored only when non-null, which
     * restoreState checks with containsKey; the file is stored as a Serializable.
     */
    public static void saveState(Bundle outState, File outPut) {
        outState.putInt("ImagePickerUtilityPermission", pickerType.ordinal());
        if (mediaType != null) {
            outState.putInt("cameraTypeKey", mediaType.ordinal());
        }
        if (outPut == null) return;
        outState.putSerializable("ImagePickerUtilityOutPutKey", outPut);
    }

    /**
     * Returns the shared state to its no-request values.
     */
    public static void reset() {
        callback = null;
        mediaType = null;
        pickerType = PickerType.NOTHING;
    }
}

/*
 * Saves bitmaps to the shared Pictures collection and shares images, PDFs and text through the
 * system chooser. On Android 10 and later, the save methods insert a MediaStore row under
 * Pictures/<app name> and stream the image into it. On older versions they write a file with
 * ViewCapture and then register its path in MediaStore, first asking for a storage permission
 * where a launcher is passed in. Shared files are exposed through FileUriHelper content URIs. Most
 * methods that take a bitmap recycle it, so callers must not reuse it afterwards.
 */
package app.barcode;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.MediaColumns;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;

import app.distribution.PermissionHelper;
import app.distribution.StringResources;
import app.lifecycle.Logger2;
import app.text.StringUtils;

public abstract class ShareHelper {

    /**
     * The bitmap is recycled only after a successful save. On a permission request, a null result
     * from the writer or an IOException it is kept, so the caller may retry with it.
     */
    public static void saveImageWithPermission(ComponentActivity activity, Bitmap bitmap, ActivityResultLauncher<String> activityResultLauncher) {
        if (activity == null) {
            return;
        }
        try {
            ContentValues contentValues = new ContentValues();
            ContentResolver contentResolver = activity.getContentResolver();
            // The app-name string is both the MediaStore title and the folder under Pictures.
            String appName = activity.getString(StringResources.ap_general_file_title_name);

            // استفاده از MediaStore برای ذخیره تصویر
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A null bitmap returns before any MediaStore row is created.
                if (bitmap == null) {
                    return;
                }
                String destPath = StringUtils.joinWith(File.separator, Environment.DIRECTORY_PICTURES, appName);
                contentValues.put(MediaColumns.TITLE, appName);
                contentValues.put(MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                contentValues.put(MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaColumns.RELATIVE_PATH, destPath);
                // insert returns null when the provider refuses the row. requireNonNull then
                // throws a NullPointerException, which the catch below does not cover, so it
                // reaches the caller.
                Uri uri = Objects.requireNonNull(activity.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, contentValues));
                OutputStream outputStream = contentResolver.openOutputStream(uri);
                // Quality 100 here, while the older-version route writes through ViewCapture at
                // quality 90.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                Objects.requireNonNull(outputStream).close();
                Toast.makeText(activity, StringResources.ap_general_share_image_success, Toast.LENGTH_SHORT).show();
            } else {

                // Without PermissionHelper's permission 3, the request is launched and the method
                // returns without saving; a new call is needed once it is granted.
                if (!PermissionHelper.hasPermission(activity, 3)) {
                    activityResultLauncher.launch(PermissionHelper.permissionName(3));
                    return;
                }

                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The path is Pictures/<app name>/screenshot-<millis>.jpg, so each save gets a new
                // name unless two land in the same millisecond.
                String destDir = StringUtils.joinWith(File.separator,
                        file.getAbsolutePath(),
                        appName,
                        "screenshot-" + System.currentTimeMillis() + ".jpg");

                // A null bitmap or an unwritable folder makes the writer return null, and the
                // method then returns without a toast.
                File dstPath = ViewCapture.saveBitmapAsJpeg(destDir, bitmap);
                if (dstPath == null) {
                    return;
                }

                contentValues.put(MediaColumns.TITLE, appName);
                contentValues.put(MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                contentValues.put(MediaColumns.MIME_TYPE, "image/jpeg");
                // DATA registers the already written file path; no bytes go through the resolver
                // on this route.
                contentValues.put(MediaColumns.DATA, destDir);
                contentResolver.insert(Media.EXTERNAL_CONTENT_URI, contentValues);
                Toast.makeText(activity, StringResources.ap_general_share_image_success, Toast.LENGTH_SHORT).show();
            }

        } catch (ActivityNotFoundException | IOException e) {
            // IOException and ActivityNotFoundException share this message.
            Toast.makeText(activity, activity.getString(StringResources.ap_general_error_application_not_found), Toast.LENGTH_SHORT).show();
            return;
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Same flow as saveImageWithPermission, but the file name ends with fileExt and the entry is
     * labelled with mimeType; a PNG mime type writes PNG, any other JPEG. Here the finally block
     * recycles the bitmap on every path, including the permission request, so a retry needs a
     * new bitmap.
     */
    public static void saveImageWithMimeType(ComponentActivity activity,
                                             Bitmap bitmap,
                                             String mimeType, String fileExt,
                                             ActivityResultLauncher<String> activityResultLauncher) {
        if (activity == null) {
            return;
        }
        try {
            ContentValues contentValues = new ContentValues();
            ContentResolver contentResolver = activity.getContentResolver();
            String appName = activity.getString(StringResources.ap_general_file_title_name);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (bitmap == null) {
                    return;
                }
                String destPath = StringUtils.joinWith(File.separator, Environment.DIRECTORY_PICTURES, appName);
                contentValues.put(MediaColumns.TITLE, appName);
                contentValues.put(MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                contentValues.put(MediaColumns.MIME_TYPE, mimeType);
                // Only this route sets DISPLAY_NAME. fileExt is appended as given, so it must
                // carry its own dot, e.g. ".png" gives screenshot-<millis>.png.
                contentValues.put(MediaColumns.DISPLAY_NAME, "screenshot-" + System.currentTimeMillis() + fileExt);
                contentValues.put(MediaColumns.RELATIVE_PATH, destPath);
                Uri uri = Objects.requireNonNull(activity.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, contentValues));
                OutputStream outputStream = contentResolver.openOutputStream(uri);
                bitmap.compress("image/png".equals(mimeType) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, outputStream);
                Objects.requireNonNull(outputStream).close();
                Toast.makeText(activity, StringResources.ap_general_share_image_success, Toast.LENGTH_SHORT).show();
            } else {
                if (!PermissionHelper.hasPermission(activity, 3)) {
                    //=======اخذ مجوز ذخیره==========
                    activityResultLauncher.launch(PermissionHelper.permissionName(3));
                    return;
                }

                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                String destDir = StringUtils.joinWith(File.separator,
                        file.getAbsolutePath(),
                        appName,
                        "screenshot-" + System.currentTimeMillis() + fileExt);

                File dstPath = ViewCapture.saveBitmap(destDir, bitmap,
                        "image/png".equals(mimeType) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
                if (dstPath == null) {
                    return;
                }
                contentValues.put(MediaColumns.TITLE, appName);
                contentValues.put(MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                contentValues.put(MediaColumns.MIME_TYPE, mimeType);
                contentValues.put(MediaColumns.DATA, destDir);
                contentResolver.insert(Media.EXTERNAL_CONTENT_URI, contentValues);
                Toast.makeText(activity, StringResources.ap_general_share_image_success, Toast.LENGTH_SHORT).show();
            }

        } catch (IOException ex) {
            Toast.makeText(activity, activity.getString(StringResources.ap_general_error_application_not_found), Toast.LENGTH_SHORT).show();
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Writes to one fixed file under the app's files directory, so each call replaces the previous
     * image. The bitmap is not recycled here.
     */
    public static String saveTempImage(Context context, Bitmap bitmap) {
        File file = new File(context.getFilesDir() + "/Images");
        if (!file.exists()) {
            // mkdir creates only this one level and its result is unchecked; a failure surfaces as
            // an IOException below.
            file.mkdir();
        }
        File file2 = new File(file.getAbsolutePath(), "IMG_TMP.png");
        if (file2.exists()) {
            file2.delete();
        }
        try {
            file2.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // An empty string marks a file that is missing or zero bytes after writing. null is
            // returned only for an IOException.
            if (file2.exists() && file2.length() > 0) {
                return file2.getAbsolutePath();
            }
            return "";
        } catch (IOException e) {
            Logger2.logException(e);
            return null;
        }
    }

    /**
     * Same routes as saveImageWithPermission, but with no permission check before Android 10, so
     * storage access must already be held there. The finally block recycles the bitmap on every
     * path.
     */
    public static void saveImage(Context context, Bitmap bitmap) {
        try {
            ContentValues contentValues = new ContentValues();
            ContentResolver contentResolver = context.getContentResolver();
            String appName = context.getString(StringResources.ap_general_file_title_name);

            // استفاده از MediaStore برای ذخیره تصویر
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (bitmap == null) {
                    return;
                }
                String destPath = StringUtils.joinWith(File.separator, Environment.DIRECTORY_PICTURES, appName);
                contentValues.put(MediaColumns.TITLE, appName);
                contentValues.put(MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                contentValues.put(MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaColumns.RELATIVE_PATH, destPath);
                Uri uri = Objects.requireNonNull(context.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, contentValues));
                OutputStream outputStream = contentResolver.openOutputStream(uri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                Objects.requireNonNull(outputStream).close();
                Toast.makeText(context, StringResources.ap_general_share_image_success, Toast.LENGTH_SHORT).show();
            } else {
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                String destDir = StringUtils.joinWith(File.separator, file.getAbsolutePath(),
                        appName,
                        "screenshot-" + System.currentTimeMillis() + ".jpg");

                File dstPath = ViewCapture.saveBitmapAsJpeg(destDir, bitmap);
                if (dstPath == null) {
                    return;
                }

                contentValues.put(MediaColumns.TITLE, appName);
                contentValues.put(MediaColumns.DATE_TAKEN, System.currentTimeMillis());
                contentValues.put(MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaColumns.DATA, destDir);
                contentResolver.insert(Media.EXTERNAL_CONTENT_URI, contentValues);
                Toast.makeText(context, StringResources.ap_general_share_image_success, Toast.LENGTH_SHORT).show();
            }

        } catch (ActivityNotFoundException | IOException e) {
            Toast.makeText(context, context.getString(StringResources.ap_general_error_application_not_found), Toast.LENGTH_SHORT).show();
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Writes the bitmap to a temporary JPEG from FileUriHelper, wraps it in a content URI and
     * offers it through a chooser.
     */
    public static void shareImage(Activity activity, Bitmap bitmap) {
        try {

            // A null return from the writer ends the share with no message.
            File dstPath = ViewCapture.saveBitmapAsJpeg(FileUriHelper.createTempFile(activity, ".jpg").getPath(), bitmap);
            if (dstPath == null) {
                return;
            }
            Uri contentUri = FileUriHelper.getContentUri(activity, dstPath);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
            intent.setType("image/jpeg");
            PackageManager packageManager = activity.getPackageManager();
            // Each app that can handle the send intent gets read and write access to the URI,
            // because the chooser picks the target only after this.
            List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // Started for result with request code 0, so the activity's onActivityResult is called
            // when the chooser returns.
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(StringResources.ap_general_share_using_title)), 0);

        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, activity.getString(StringResources.ap_general_error_application_not_found), Toast.LENGTH_SHORT).show();
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * The given file is shared in place through its content URI, with no copy.
     */
    public static void sharePdf(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri fileUri = FileUriHelper.getContentUri(activity, file);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // setFlags replaces any earlier flags with the read grant alone.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("application/pdf");
        activity.startActivity(Intent.createChooser(intent, activity.getString(StringResources.ap_general_share_using_title)));
    }

    public static void shareText(Activity activity, String str) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, str);
        activity.startActivity(Intent.createChooser(intent, activity.getString(StringResources.ap_general_share_using_title)));
    }

    public static void shareTextFromContext(Context context, String str) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, str);
        // NEW_TASK is needed to start an activity from a non-Activity context. CLEAR_TASK also
        // clears that task. Both flags sit on the shared intent; the chooser also gets NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The title uses title_share_using, not the string the Activity variants use.
        Intent chooser = Intent.createChooser(intent, context.getString(StringResources.title_share_using));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}

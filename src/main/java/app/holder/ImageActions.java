/*
 * Declares Activity-bound actions for opening a URL and for saving or sharing a Bitmap. Sharing
 * also receives a String-input ActivityResultLauncher.
 */
package app.holder;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

public interface ImageActions {
    void openLink(Activity activity, String url);

    void saveBitmap(Activity activity, Bitmap bitmap);

    void shareBitmap(ComponentActivity activity, Bitmap bitmap, ActivityResultLauncher<String> activityResultLauncher);
}

/*
 * Static helper that assigns an OkHttpClient straight into a HybridUploadActivity's field.
 */
package app.upload;

import com.cyvirel.app.hybrid.upload.HybridUploadActivity;

import okhttp3.OkHttpClient;

public abstract class HybridUploadInjector {
    public static void injectClient(HybridUploadActivity activity, OkHttpClient client) {
        activity.httpClient = client;
    }
}

/*
 * Stores one static AssetManager from the application context on init and opens asset files
 * through it.
 */
package assets;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public abstract class AssetLoader {

    public static AssetManager assets;

    public static void init(Context context) {
        assets = context.getApplicationContext().getAssets();
    }

    public static boolean isInitialized() {
        return assets != null;
    }

    /**
     * init must run first; otherwise assets is null and this call throws NullPointerException.
     */
    public static InputStream open(String filename) throws IOException {
        return assets.open(filename);
    }
}

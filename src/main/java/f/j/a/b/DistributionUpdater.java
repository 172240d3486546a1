package f.j.a.b;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the distribution code of the installed build (BuildSettings.distributionCode) in the app's
 * preferences, so an install updated from another store's build carries the new store's code.
 */
public final class DistributionUpdater {
    static final String PREFS = "distribution";
    static final String KEY_CODE = "distribution_code";

    private static DistributionUpdater instance;

    private final SharedPreferences preferences;

    private DistributionUpdater(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized DistributionUpdater get(Context context) {
        if (instance == null) {
            instance = new DistributionUpdater(context);
        }
        return instance;
    }

    public void update() {
        int code = BuildSettings.distributionCode;
        if (preferences.getInt(KEY_CODE, Integer.MIN_VALUE) != code) {
            preferences.edit().putInt(KEY_CODE, code).apply();
        }
    }
}

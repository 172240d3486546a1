/*
 * Maps a store-type code to a display name from the store_names string array by comparing it with
 * five singleton codes in turn; the first match wins.
 */
package app.barcode;

import android.content.Context;

import app.distribution.ServiceStatus;
import app.resources3.ArrayRes;
import app.distribution.StoreTypeFirst;
import app.distribution.StoreTypeFourth;
import app.distribution.StoreTypeSecond;
import app.distribution.StoreTypeThird;

public abstract class StoreNames {

    public static String getStoreName(Context context, int storeType) {
        // Indexes 0 to 4 are read below, so the resource array needs at least five entries.
        String[] storeNames = context.getResources().getStringArray(ArrayRes.store_names);
        if (storeType == StoreTypeFirst.instance.getCode()) {
            return storeNames[0];
        }
        if (storeType == StoreTypeSecond.instance.getCode()) {
            return storeNames[1];
        }
        if (storeType == StoreTypeThird.instance.getCode()) {
            return storeNames[2];
        }
        if (storeType == StoreTypeFourth.instance.getCode()) {
            return storeNames[3];
        }
        if (storeType == ServiceStatus.instance.getCode()) {
            return storeNames[4];
        }
        // Any code that matches none of the five falls back to entry 1, the same name
        // StoreTypeSecond gets.
        return storeNames[1];
    }
}

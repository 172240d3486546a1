/*
 * Factory contract that builds a BaseScrollView from an Android Context.
 */
package app.settings;

import android.content.Context;

public interface StoreFactory {
    BaseScrollView createStore(Context context);
}

/*
 * Declares a callback that receives a request code together with the Activity.
 */
package app.holder;

import android.app.Activity;

public interface ActivityCallback {
    void dispatch(int requestCode, Activity activity);
}

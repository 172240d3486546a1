/*
 * Callback through which a RecentFragment is handed over to be shown.
 */
package app.barcode.scan;

import com.cyvirel.app.mvp.repeatable.RecentFragment;

public interface RecentFragmentCallback {
    void showRecent(RecentFragment fragment);
}

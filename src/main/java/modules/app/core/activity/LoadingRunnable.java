package modules.app.core.activity;

import com.cyvirel.app.activities.APBaseActivity;

import ir.welvotra.android.core.architecturelegacy.widgets.APRootLayout;

/**
 * Run on the UI thread by showLoading: shows the root layout's loading view below the toolbar with
 * the given message, or takes it down.
 */
public final class LoadingRunnable implements Runnable {

    private final APBaseActivity activity;
    private final boolean loading;
    private final String message;

    public LoadingRunnable(APBaseActivity activity, boolean loading, String message) {
        this.activity = activity;
        this.loading = loading;
        this.message = message;
    }

    @Override
    public void run() {
        APRootLayout rootLayout = activity.getRootLayout();
        if (rootLayout == null) {
            return;
        }
        if (loading) {
            rootLayout.showLoading(false);
            rootLayout.setMessage(message);
        } else {
            rootLayout.hideLoading();
        }
    }
}

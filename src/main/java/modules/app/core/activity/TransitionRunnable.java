package modules.app.core.activity;

import com.cyvirel.app.activities.APBaseActivity;

/**
 * Run on the UI thread by enableTransitions: takes down the loading overlay of the root layout,
 * so the screen can be used (and left) again.
 */
public final class TransitionRunnable implements Runnable {

    private final APBaseActivity activity;

    public TransitionRunnable(APBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.getRootLayout() != null) {
            activity.getRootLayout().hideLoading();
        }
    }
}

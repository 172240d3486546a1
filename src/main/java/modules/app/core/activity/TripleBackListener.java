package modules.app.core.activity;

import android.view.View;

import com.cyvirel.app.activities.APBaseActivity;

/**
 * The toolbar's back button (img_back) as setupToolbarWithActions sets it up: goes back as the system back key does.
 */
public final class TripleBackListener implements View.OnClickListener {

    private final APBaseActivity activity;

    public TripleBackListener(APBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}

package modules.app.core.activity;

import android.view.View;

import com.cyvirel.app.activities.APBaseActivity;

/**
 * The toolbar's up button (img_up) as setupToolbarWithAction sets it up: leaves the flow for the home screen.
 */
public final class ActionUpListener implements View.OnClickListener {

    private final APBaseActivity activity;

    public ActionUpListener(APBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startHomeActivity();
    }
}

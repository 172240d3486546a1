package modules.app.core.activity;

import android.view.View;

import com.cyvirel.app.activities.APBaseActivity;

/**
 * The toolbar's up button (img_up) as setupToolbarWithActions sets it up: leaves the flow for the home screen.
 */
public final class TripleUpListener implements View.OnClickListener {

    private final APBaseActivity activity;

    public TripleUpListener(APBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startHomeActivity();
    }
}

package modules.app.core.activity;

import android.view.View;

import com.cyvirel.app.activities.APBaseActivity;

/**
 * The toolbar's help icon (img_help): shows the help of the screen it sits on.
 */
public final class HelpClickListener implements View.OnClickListener {

    private final APBaseActivity activity;

    public HelpClickListener(APBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        APBaseActivity.showHelpOf(activity);
    }
}

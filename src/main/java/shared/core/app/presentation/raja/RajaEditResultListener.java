package shared.core.app.presentation.raja;

import androidx.fragment.app.FragmentActivity;

import com.cyvirel.app.mvp.raja.RajaDataManager;
import com.cyvirel.app.mvp.raja.RajaEditInfoFragment;

import callback.Action;
import textutils.TextHelper;

/**
 * The booking's countdown as the passenger edit page shows it: the time left goes under the
 * confirm button; when it runs out (null) the session-expired message is shown.
 */
public class RajaEditResultListener implements Action {
    private final RajaEditInfoFragment fragment;

    public RajaEditResultListener(RajaEditInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object value) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null || activity.isFinishing() || fragment.confirmButton == null) {
            return;
        }
        if (value == null) {
            RajaDataManager.getInstance().showTimeoutDialog(activity, activity.getSupportFragmentManager());
        } else {
            fragment.confirmButton.setText(TextHelper.combine(fragment.confirmButton.getText().toString(), (String) value));
        }
    }
}

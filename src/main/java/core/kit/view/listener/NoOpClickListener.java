package core.kit.view.listener;

import android.view.View;

/** Takes a click and does nothing, so the views under a cover get no taps. */
public class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}

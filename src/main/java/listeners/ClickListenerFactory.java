package listeners;

import android.view.View;

import app.resources14.SafeClickListener;
import kotlin.Unit;

/**
 * Click listeners of the older pages: the listener is told of a click at most once a second
 * (app.resources14.SafeClickListener), so a double tap does not send a request twice.
 */
public final class ClickListenerFactory {
    private ClickListenerFactory() {
    }

    public static View.OnClickListener create(final View.OnClickListener listener) {
        return new SafeClickListener(1000, view -> {
            listener.onClick(view);
            return Unit.INSTANCE;
        });
    }
}

package shared.app.core.callback;

import android.content.BroadcastReceiver;

import ir.welvotra.android.core.notification.entity.Notification;

import java.util.List;

import modules.app.core.utils.events.AppEventDispatcher;

/**
 * A push receiver's wait for the push list: the receive is kept open (goAsync) until the list comes;
 * new notifications refresh the app's notification lists (event 1002).
 */
public class PushListCallback {
    private final BroadcastReceiver.PendingResult pendingResult;

    public PushListCallback(BroadcastReceiver receiver) {
        this.pendingResult = receiver.goAsync();
    }

    /** For a caller that holds no receive open. */
    public PushListCallback() {
        this.pendingResult = null;
    }

    public void onLoaded(List<Notification> notifications) {
        if (!notifications.isEmpty()) {
            AppEventDispatcher.getInstance().dispatch(1002, notifications);
        }
        finish();
    }

    public void onError(String message) {
        finish();
    }

    private void finish() {
        if (pendingResult != null) {
            pendingResult.finish();
        }
    }
}

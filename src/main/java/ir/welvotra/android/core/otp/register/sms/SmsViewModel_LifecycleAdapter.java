/*
 * Forwards lifecycle events to an SmsViewModel, calling its onStart on ON_START and its onStop on
 * ON_STOP, and ignoring every other event.
 */
package ir.welvotra.android.core.otp.register.sms;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SmsViewModel_LifecycleAdapter implements GeneratedAdapter {
    public final SmsViewModel viewModel;

    public SmsViewModel_LifecycleAdapter(SmsViewModel smsViewModel) {
        this.viewModel = smsViewModel;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        // The view model has no any-event handler, so the any-event pass does nothing and only the
        // specific-event pass can call through.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // When a logger is given, approveCall lets onStart run at most once per dispatch even
            // if several observers map to it.
            if (!hasLogger || methodCallsLogger.approveCall("onStart", 1)) {
                this.viewModel.onStart();
                return;
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP && (!hasLogger || methodCallsLogger.approveCall("onStop", 1))) {
            this.viewModel.onStop();
        }
    }
}

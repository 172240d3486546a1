/*
 * Lifecycle adapter that forwards the ON_CREATE, ON_START and ON_STOP events to matching
 * no-argument methods on the MainViewModel receiver. ON_ANY dispatches and all other events do
 * nothing.
 */
package ir.welvotra.android.core.otp.activity;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MainViewModel_LifecycleAdapter implements GeneratedAdapter {
    public final MainViewModel mReceiver;

    public MainViewModel_LifecycleAdapter(MainViewModel mainViewModel) {
        mReceiver = mainViewModel;
    }

    @Override
    public void callMethods(LifecycleOwner reference, Lifecycle.Event event, boolean onAny, MethodCallsLogger validator) {
        // The validator may be absent, and in that case every matching event is forwarded without
        // checking.
        final boolean hasValidator = validator != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // When a logger is present, it can refuse a call it has already approved, so onCreate
            // is not run twice for one dispatch.
            if (!hasValidator || validator.approveCall("onCreate", 1)) {
                mReceiver.onCreate();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasValidator || validator.approveCall("onStart", 1)) {
                mReceiver.onStart();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasValidator || validator.approveCall("onStop", 1)) {
                mReceiver.onStop();
            }
        }
    }
}

package com.cyvirel.app.managers.gcm;

import com.cyvirel.app.managers.dispatch.Dispatcher;

/**
 * Sets the push service's injected members (its package-private dispatcher) for the app component.
 */
public final class GcmIntentService_MembersInjector {

    private GcmIntentService_MembersInjector() {
    }

    public static void injectDispatcher(GcmIntentService instance, Dispatcher dispatcher) {
        instance.dispatcher = dispatcher;
    }
}

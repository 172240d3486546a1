/*
 * Builds one-entry Bundles whose single key "event" holds a fixed label. Each of the six factories
 * passes its own label to eventBundle.
 */
package analytics.events;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.TuplesKt;

public abstract class SecurityEventsKt {

    /**
     * Every factory below delegates here, so renaming the key here renames it for all six events
     * at once.
     */
    public static final Bundle eventBundle(String event) {
        Bundle bundle = BundleKt.bundleOf(
                TuplesKt.to("event", event)
        );

        return bundle;
    }

    public static final Bundle debuggableEvent() {
        return eventBundle("Debuggable");
    }

    public static final Bundle debuggerEvent() {
        return eventBundle("Debugger");
    }

    public static final Bundle emulatorEvent() {
        return eventBundle("Emu");
    }

    public static final Bundle rootEvent() {
        return eventBundle("Root");
    }

    public static final Bundle serialVersionEvent() {
        return eventBundle("SerialVersion");
    }

    public static final Bundle stackTraceEvent() {
        return eventBundle("StackTrace");
    }

}

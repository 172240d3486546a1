/*
 * Contract for a suspending call that takes five nullable arguments and a Continuation. A static
 * helper applies default arguments: it nulls the flagged arguments and then forwards the call to
 * invoke.
 */
package app.dashboard4;

import ip.restriction.ApiVersion;
import ip.restriction.ThemeMode;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface DefaultArgsHandler {
    // Each set bit in mask replaces the matching argument with null before delegating.
    static Object invokeWithDefaults(DefaultArgsHandler handler, ApiVersion apiVersion, ThemeMode themeMode,
                                     Integer num, Boolean bool, List list, Continuation continuation,
                                     int mask, Object superReceiver) {
        // A non-null superReceiver is rejected before any argument is read.
        if (superReceiver != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
        }
        // Example: mask 5 (bits 1 and 4) sends null for apiVersion and num. The continuation is
        // never masked.
        return handler.invoke((mask & 1) != 0 ? null : apiVersion, (mask & 2) != 0 ? null : themeMode,
                (mask & 4) != 0 ? null : num, (mask & 8) != 0 ? null : bool,
                (mask & 0x10) != 0 ? null : list, continuation);
    }

    Object invoke(ApiVersion apiVersion, ThemeMode themeMode, Integer num, Boolean bool, List list,
                  Continuation continuation);
}

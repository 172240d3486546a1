/*
 * Declares a loading contract whose operations report a LoginState through an optional Kotlin
 * callback. It also has static helpers that fill in default arguments. Each $default helper
 * rejects a non-null last argument, reads bit flags in i to pick which arguments take defaults,
 * then forwards to the interface method.
 */
package app.applock;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface Refreshable {
    void load(Function1<? super LoginState, Unit> function1);

    void refresh(boolean z, boolean z2, boolean z3, Function1<? super LoginState, Unit> function1);

    void reset();

    void update(Function1<? super LoginState, Unit> function1);


    static void update$default(Refreshable refreshable, Function1 function1, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: update");
        }
        if ((i & 1) != 0) {
            function1 = null;
        }
        refreshable.update(function1);
    }

    static void refresh$default(Refreshable refreshable, boolean z, boolean z2, boolean z3, Function1 function1, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refresh");
        }
        // Bit 1 defaults z to true, bit 2 defaults z2 to true, bit 4 defaults z3 to false and bit
        // 8 defaults the callback to null. For example, i = 5 sets z to true and z3 to false and
        // keeps the passed z2 and callback.
        if ((i & 1) != 0) {
            z = true;
        }
        if ((i & 2) != 0) {
            z2 = true;
        }
        if ((i & 4) != 0) {
            z3 = false;
        }
        if ((i & 8) != 0) {
            function1 = null;
        }
        refreshable.refresh(z, z2, z3, function1);
    }
}

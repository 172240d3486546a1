/*
 * Contract for a configuration store that exposes the current appearance, five boolean flags, a
 * suspending flag refresh, a suspending update and a JSON apply. The static helper fills omitted
 * update arguments with null according to a bit mask and then delegates to update.
 */
package app.config5;

import ir.welvotra.android.core.config.domain.model.Appearance;

import ip.restriction.ApiVersion;
import ip.restriction.ThemeMode;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public interface ConfigStore {

    Appearance current();

    ConfigFlags getFlags();

    Object refreshFlag(boolean forceFetch, Continuation<? super Unit> cont);

    Object update(ApiVersion apiVersion,
                  ThemeMode mode,
                  Integer widgetWidth,
                  Boolean widgetSquare,
                  List<String> options,
                  Continuation<? super Unit> cont);

    void applyJson(JSONObject json);

    interface ConfigFlags {
        boolean isOptionA();
        boolean isOptionB();
        boolean isOptionC();
        boolean isOptionD();
        boolean isOptionE();
    }

    /**
     * Each mask bit replaces one argument with null: 1 is apiVersion, 2 is mode, 4 is widgetWidth,
     * 8 is widgetSquare and 16 is options. For example, mask 5 passes null for apiVersion and
     * widgetWidth and keeps the other three.
     */
    static Object update$default(ConfigStore self, ApiVersion arg1, ThemeMode arg2,
                                 Integer arg3, Boolean arg4, List arg5,
                                 Continuation cont, int mask, Object defaults) {
        // A non-null defaults object is rejected with UnsupportedOperationException before update
        // is ever called.
        if (defaults != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: update");
        }
        return self.update(
                (mask & 1) != 0 ? null : arg1,
                (mask & 2) != 0 ? null : arg2,
                (mask & 4) != 0 ? null : arg3,
                (mask & 8) != 0 ? null : arg4,
                (mask & 16) != 0 ? null : arg5,
                cont
        );
    }
}

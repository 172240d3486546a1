/*
 * Contract for a controller with state queries, a suspend-style start and stop, two long readings,
 * an Appearance getter and a JSONObject config hook.
 */
package app.config4;

import ip.restriction.ApiVersion;
import ip.restriction.ThemeMode;

import ir.welvotra.android.core.config.domain.model.Appearance;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.json.JSONObject;

public interface ServiceController {
    boolean isReady();

    boolean isPaused();

    /**
     * Integer and Boolean are boxed, so the signature lets callers pass null for either one.
     */
    Object start(ApiVersion apiVersion, ThemeMode themeMode, Integer retryCount, Boolean enabled, List newFlows, Continuation continuation);

    Object stop(Continuation continuation);

    long getDuration();

    long getPosition();

    Appearance getAppearance();

    void applyConfig(JSONObject jSONObject);

    boolean isRunning();
}

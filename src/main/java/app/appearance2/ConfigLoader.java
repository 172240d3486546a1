/*
 * Suspending loader that takes an API version, a theme mode, an optional version, a refresh flag
 * and environment keys; its continuation completes with Unit.
 */
package app.appearance2;

import ip.restriction.ApiVersion;
import ip.restriction.ThemeMode;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ConfigLoader {

    Object loadConfig(ApiVersion apiVersion, ThemeMode themeMode, Integer version, Boolean forceRefresh, List<String> environmentKeys, Continuation<? super kotlin.Unit> $completion);
}

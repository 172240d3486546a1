/*
 * Declares coroutine-style config operations: clear, load, and a fetch taking three strings.
 */
package app.config2;

import kotlin.coroutines.Continuation;

public interface RemoteConfigSource {
    public Object clearConfig(Continuation continuation);

    public Object fetchConfig(String str, String str2, String str3, Continuation continuation);

    public Object loadConfig(Continuation continuation);
}

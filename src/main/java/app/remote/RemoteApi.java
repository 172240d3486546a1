/*
 * Declares coroutine-style remote calls: login, logout, refresh, register and a flag setter. It
 * also declares request and form submissions that take an EventRetryStrategy. Each call ends in a
 * Continuation and returns an Object.
 */
package app.remote;

import events.retry.EventRetryStrategy;

import java.util.Map;

import kotlin.coroutines.Continuation;

public interface RemoteApi {
    public Object login(String str, String str2, Map map, Continuation continuation);

    public Object logout(String str, Continuation continuation);

    public Object refresh(Continuation continuation);

    public Object register(String str, String str2, Continuation continuation);

    public Object sendRequest(String str, EventRetryStrategy eventRetryStrategy, Continuation continuation);

    public Object setFlag(String str, boolean value, Continuation continuation);

    public Object submitForm(String str, Map map, EventRetryStrategy eventRetryStrategy, Continuation continuation);
}

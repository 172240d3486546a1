/*
 * Marker contract that is an OkHttp Interceptor and adds no methods.
 */
package app.network;

import okhttp3.Interceptor;

public interface ConnectionInterceptor extends Interceptor {
}

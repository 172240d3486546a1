/*
 * Request value holding a ServiceProxy url, a RequestConfig body and an HttpMethod in public final
 * fields, stored as passed with no null checks.
 */
package app.api;

import ir.welvotra.android.core.network.http.HttpMethod;

public final class HttpRequest implements Marker {

    public final ServiceProxy url;
    public final RequestConfig body;
    public final HttpMethod method;


    public HttpRequest(ServiceProxy url, RequestConfig requestBody, HttpMethod method) {
        this.url = url;
        this.body = requestBody;
        this.method = method;
    }
}

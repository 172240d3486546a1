/*
 * Single-method callback that receives one result object through call.
 */
package app.callback5;

public interface ResultCallback {
    void call(Object loaderResult);
}

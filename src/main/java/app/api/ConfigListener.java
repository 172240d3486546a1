/*
 * Callback whose one method, onConfig, receives an AppException.
 */
package app.api;

import app.core2.AppException;

public interface ConfigListener {
    void onConfig(AppException appException);
}

/*
 * Stores the given ServiceFactory in a StandaloneObnetoActivity's apiService field; that field
 * holds the factory itself.
 */
package app.obneto;

import app.api.ServiceFactory;

import com.cyvirel.app.mvp.obneto.StandaloneObnetoActivity;

public abstract class StandaloneObnetoInjector {
    public static void injectServiceFactory(StandaloneObnetoActivity target, ServiceFactory serviceFactory) {
        target.apiService = serviceFactory;
    }
}

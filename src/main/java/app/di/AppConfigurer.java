/*
 * Single-method hook for configuring the application object passed in.
 */
package app.di;

import com.cyvirel.app.EasyPaymentApp;

public interface AppConfigurer {
    void configure(EasyPaymentApp application);
}

/*
 * Abstract web activity that, once a Context is attached, takes a WebViewConfigurer from a
 * supplier and passes it this activity as a StandaloneWebView to configure. Its constructor adds
 * its own context listener, and the injected32 flag keeps configure to a single run even if more
 * listeners invoke onComponentReady.
 */
package ir.welvotra.android.core.hybrid.standalone;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import app.browser.WebViewConfigurer;
import app.inject.Identity;
import app.inject.ObjectSupplier;
import support.BaseSupportActivity;

public abstract class StandaloneWebBaseActivity extends BaseSupportActivity {

    public boolean injected32 = false;

    public StandaloneWebBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(@NonNull Context context) {
                onComponentReady();
            }
        });
    }

    @Override
    public void onComponentReady() {
        if (!injected32) {
            injected32 = true;
            ((WebViewConfigurer) ((ObjectSupplier) Identity.passThrough(this)).provideValue()).configure((StandaloneWebView) Identity.passThrough(this));
        }
    }
}

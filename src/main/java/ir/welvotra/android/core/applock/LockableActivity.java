/*
 * Base activity that calls the subclass's onComponentReady as soon as its context becomes
 * available.
 */
package ir.welvotra.android.core.applock;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ir.welvotra.android.core.i18n.LocalizedActivity;

public abstract class LockableActivity extends LocalizedActivity {
    public boolean locked = false;

    /**
     * The listener must be added in the constructor, because ComponentActivity dispatches
     * context-available listeners at the start of onCreate.
     */
    public LockableActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                onComponentReady();
            }
        });
    }

    @Override
    public abstract void onComponentReady();
}

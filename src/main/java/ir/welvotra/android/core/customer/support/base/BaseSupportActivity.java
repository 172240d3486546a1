/*
 * Abstract app-lock activity base whose constructor adds a context-available listener, so each
 * subclass's onComponentReady runs once the activity's Context is attached rather than during
 * construction. Subclasses must implement onComponentReady.
 */
package ir.welvotra.android.core.customer.support.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import applock.AppLockActivity;

public abstract class BaseSupportActivity extends AppLockActivity {

    public boolean injected = false;

    public BaseSupportActivity() {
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
    public abstract void onComponentReady();
}

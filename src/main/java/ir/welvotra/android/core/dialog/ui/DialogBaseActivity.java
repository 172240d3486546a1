/*
 * Abstract localized activity whose constructor registers a context-available listener that calls
 * onComponentReady once a Context is attached. That method takes a component from a supplier view
 * of this activity and injects the activity into it.
 */
package ir.welvotra.android.core.dialog.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;

import app.dialog4.ApplicationDialogComponent;
import app.inject.Identity;
import app.inject.ObjectSupplier;

import ir.welvotra.android.core.i18n.LocalizedActivity;

public abstract class DialogBaseActivity extends LocalizedActivity {

    public boolean injected = false;

    public DialogBaseActivity() {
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
        // The flag limits injection to one run per instance. The casts need the value
        // Identity.passThrough gives for this to be an ObjectSupplier whose value is an
        // ApplicationDialogComponent, and an ApplicationDialogActivity; otherwise a
        // ClassCastException is thrown.
        if(!injected) {
            injected = true;
            ((ApplicationDialogComponent) ((ObjectSupplier) Identity.passThrough(this)).provideValue()).inject((ApplicationDialogActivity) Identity.passThrough(this));
        }
    }
}

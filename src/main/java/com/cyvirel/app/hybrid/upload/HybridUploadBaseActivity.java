/*
 * Injects dependencies into the upload activity through a generated component. The constructor
 * registers a context-available listener that calls onComponentReady. That method marks the
 * instance as injected and asks the component to attach the activity.
 */
package com.cyvirel.app.hybrid.upload;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.inject.Identity;
import app.resources11.BasePresenterActivity;
import app.upload.UploadActivityListener;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HybridUploadBaseActivity extends BasePresenterActivity {
    /**
     * Guard read and set in onComponentReady.
     */
    public boolean injected = false;

    public HybridUploadBaseActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                HybridUploadBaseActivity.this.onComponentReady();
            }
        });
    }

    // Injects the activity's dependencies only once
    @Override
    public void onComponentReady() {
        if (this.injected) {
            return;
        }
        // The flag is set before attaching. The following cast requires the runtime instance to be
        // a HybridUploadActivity, or ClassCastException is thrown.
        this.injected = true;
        ((UploadActivityListener) ((GeneratedComponentManager<?>) Identity.passThrough(this)).generatedComponent()).attachActivity((HybridUploadActivity) Identity.passThrough(this));
    }
}

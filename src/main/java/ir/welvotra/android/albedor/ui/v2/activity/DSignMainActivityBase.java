package ir.welvotra.android.albedor.ui.v2.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.dsign4.DSignComponent;
import app.inject.e;
import app.inject.c;
import support.BaseSupportActivity;

public abstract class DSignMainActivityBase extends BaseSupportActivity {
    public boolean injected52 = false;

    public DSignMainActivityBase() {
        super();
        _initHiltInternal();
    }

    /**
     * The listener is added in the constructor so that injection runs as soon as the activity
     * obtains a context.
     */
    private void _initHiltInternal() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                onComponentReady();
            }
        });
    }

    // Runs the generated member injection only once.
    @Override
    public void onComponentReady() {
        // Guards against injecting twice if the context callback fires again.
        if (!injected52) {
            this.injected52 = true;
            ((DSignComponent) ((c) e.a(this)).W3()).inject((DSignMainActivity) e.a(this));
        }
    }
}

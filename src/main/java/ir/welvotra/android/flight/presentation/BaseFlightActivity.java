package ir.welvotra.android.flight.presentation;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import support.BaseSupportActivity;

/**
 * The injected base of the domestic flight screen (DomesticFlightActivity): its members come from
 * the activity component (DomesticFlightActivityInjector) as soon as a context exists, before
 * onCreate reads them.
 */
public abstract class BaseFlightActivity extends BaseSupportActivity {
    public boolean injected = false;

    public BaseFlightActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                onComponentReady();
            }
        });
    }

    @Override
    public void onComponentReady() {
        if (!injected) {
            injected = true;
            ((DomesticFlightActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this))
                    .generatedComponent())
                    .injectDomesticFlightActivity((DomesticFlightActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}

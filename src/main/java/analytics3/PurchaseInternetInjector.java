package analytics3;

import com.cyvirel.app.activities.internet.PurchaseInternetActivity;

/**
 * Injects the fields of the internet purchase screen; implemented by the activity component.
 */
public interface PurchaseInternetInjector {
    void injectActivity(PurchaseInternetActivity activity);
}

package wo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.inject.ObjectSupplier;

/**
 * Base of the injected receivers (the generated receiver base's role): on its first receive the
 * app component injects the receiver's members.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
    private boolean injected = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            injected = true;
            ((ReceiverInjector) ((ObjectSupplier) context.getApplicationContext()).provideValue()).injectReceiver(this);
        }
    }
}

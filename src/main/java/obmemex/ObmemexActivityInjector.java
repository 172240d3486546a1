package obmemex;

import ir.welvotra.android.obmemex.presentation.ObmemexActivity;

/**
 * Implemented by the app component; ObmemexBaseActivity casts to this type to fill the injected
 * fields of an ObmemexActivity.
 */
public interface ObmemexActivityInjector {
    void injectObmemexActivity(ObmemexActivity activity);
}

/*
 * Contract with one inject method taking an IntentUriHandler.
 */
package app.feature.beta;

import ir.welvotra.android.deeplink.IntentUriHandler;

public interface IntentUriHandlerComponent  {
     void inject(IntentUriHandler target);
}

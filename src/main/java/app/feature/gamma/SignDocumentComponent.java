/*
 * Contract with one inject method taking a SignDocumentFragment.
 */
package app.feature.gamma;

import ir.welvotra.android.albedor.ui.sign.SignDocumentFragment;

public interface SignDocumentComponent  {
     void inject(SignDocumentFragment target);
}

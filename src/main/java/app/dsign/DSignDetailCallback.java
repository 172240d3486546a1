/*
 * Single-method callback handing a DSignDetailFragment to whoever implements onDetailRequested.
 */
package app.dsign;

import ir.welvotra.android.albedor.ui.v2.detail.DSignDetailFragment;

public interface DSignDetailCallback {
    void onDetailRequested(DSignDetailFragment detailFragment);
}

/*
 * Injection contract that fills a DSignMainActivity's dependencies through one inject call.
 */
package app.dsign4;

import ir.welvotra.android.albedor.ui.v2.activity.DSignMainActivity;

public interface DSignComponent {

    void inject(DSignMainActivity dSignMainActivity);
}

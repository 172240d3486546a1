/*
 * Injection contract with one inject call for an ApplicationDialogActivity's dependencies.
 */
package app.dialog4;

import ir.welvotra.android.core.dialog.ui.ApplicationDialogActivity;

public interface ApplicationDialogComponent {
    void inject(ApplicationDialogActivity applicationDialogActivity);

}

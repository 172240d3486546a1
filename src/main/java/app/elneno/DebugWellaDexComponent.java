/*
 * Injection contract that fills a DebugWellaDexActivity's dependencies through one inject call.
 */
package app.elneno;

import ir.welvotra.android.core.beltavik.presentation.DebugWellaDexActivity;

public interface DebugWellaDexComponent {

    void inject(DebugWellaDexActivity activity);
}

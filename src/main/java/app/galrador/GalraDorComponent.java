/*
 * Injection contract that fills a GalraDorMainFragment's dependencies through one inject call.
 */
package app.galrador;

import ir.welvotra.android.galrador.presentation.main.GalraDorMainFragment;

public interface GalraDorComponent {

    void inject(GalraDorMainFragment fragment);

}

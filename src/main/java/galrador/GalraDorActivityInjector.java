/*
 * Contract for a component that fills a GalraDorActivity's injected fields.
 */
package galrador;

import ir.welvotra.android.galrador.presentation.GalraDorActivity;

public interface GalraDorActivityInjector {

    public void injectGalraDorActivity(GalraDorActivity galraDorActivity);
}

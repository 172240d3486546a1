/*
 * Declares a single method through which an AuthenticationFragment is passed in to receive its
 * dependencies.
 */
package app.auth;

import ir.welvotra.android.albedor.ui.authentication.AuthenticationFragment;

/*
 * Injector for AuthenticationFragment dependencies.
 */
public interface AuthFragmentInjector {
    void inject(AuthenticationFragment fragment);
}

/*
 * Declares a single method through which a ProfileFragment is passed in to receive its
 * dependencies.
 */
package app.registration6;

import ir.welvotra.android.registration.fragmengts.profile.ProfileFragment;

/*
 * Injects ProfileFragment dependencies.
 */
public interface ProfileInjector {
    void inject(ProfileFragment fragment);
}

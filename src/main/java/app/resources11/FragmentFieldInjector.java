/*
 * Static setter that writes the injected Playback into a BaseFragment's playback field.
 */
package app.resources11;

import app.security.Playback;

public abstract class FragmentFieldInjector {


    public static void setNavigationHandler(BaseFragment instance, Playback navigationHandler) {
        instance.playback = navigationHandler;
    }

}

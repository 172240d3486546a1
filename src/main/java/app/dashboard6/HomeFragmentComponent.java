/*
 * Injection contract that fills a HomeFragment's dependencies through one inject call.
 */
package app.dashboard6;

import ir.welvotra.android.dashboard.presentation.home.HomeFragment;

public interface HomeFragmentComponent {

    void inject(HomeFragment fragment);

}

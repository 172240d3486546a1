/*
 * Declares one inject method that takes a MobileFragment.
 */
package app.ui.registration;

import ir.welvotra.android.registration.fragmengts.mobile.MobileFragment;

public interface MobileFragmentInjector
{
        void inject(MobileFragment fragment);
    
}

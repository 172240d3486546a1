/*
 * Injection entry point that RegistrationFragmentBase casts its component to, for
 * InviteCodeBottomSheet.
 */
package app.ui.registration;

import ir.welvotra.android.registration.fragmengts.mobile.InviteCodeBottomSheet;

public interface RegistrationComponentInjector
{
        void inject(InviteCodeBottomSheet fragment);
    }

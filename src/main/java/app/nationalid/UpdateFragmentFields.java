/*
 * Static setter that puts a ContextDisplayer into an update-registration fragment.
 */
package app.nationalid;

import app.display.ContextDisplayer;
import ir.welvotra.android.registration.update.fragments.UpdateRegistrationBaseFragment;

public abstract class UpdateFragmentFields {

    /**
     * The ContextDisplayer is stored in the field named wellaDexService.
     */
    public static void setWellaDexService(UpdateRegistrationBaseFragment updateRegistrationBaseFragment, ContextDisplayer contextDisplayer) {
        // The field is in another package, so it must stay public; null is stored as given.
        updateRegistrationBaseFragment.wellaDexService = contextDisplayer;
    }
}

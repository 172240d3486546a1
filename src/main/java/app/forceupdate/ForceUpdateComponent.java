package app.forceupdate;

import ir.welvotra.android.registration.update.forceupdate.ForceUpdateActivity;

/**
 * Injects the force-update screen (-1040): its language, the message service its update's
 * call to action goes through and the device analyzer it starts.
 */
public interface ForceUpdateComponent {

    void inject(ForceUpdateActivity activity);
}

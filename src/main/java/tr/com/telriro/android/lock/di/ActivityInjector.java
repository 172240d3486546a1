package tr.com.telriro.android.lock.di;

import tr.com.telriro.android.lock.AppLockActivity;
import tr.com.telriro.android.lock.forgot.accesscode.AccessCodeFragment;
import tr.com.telriro.android.lock.forgot.email.EmailFragment;

/**
 * Sets the injected members of the lock screen and of the forgot-passcode pages.
 */
public interface ActivityInjector {

    void inject(AppLockActivity activity);

    void inject(EmailFragment fragment);

    void inject(AccessCodeFragment fragment);
}

package app.common.android.core.base.di;

import ir.welvotra.android.core.security.lock.AppLockActivity;

/** Injects the pattern app lock screen (its preferences). */
public interface AppLockComponent {
    void inject(AppLockActivity activity);
}

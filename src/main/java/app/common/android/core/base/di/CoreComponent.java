package app.common.android.core.base.di;

/** What the pattern app lock asks of the app's component: its injector. */
public interface CoreComponent {
    AppLockComponent appLockComponent();
}

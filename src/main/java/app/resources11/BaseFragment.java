package app.resources11;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.security.Playback;
import ir.welvotra.android.core.security.core.ApNet;

/**
 * Injected base of the legacy fragments (BaseFragment2): starts the device analyzer on create, as
 * the support activity and fragments do, and shows or hides loading through its
 * BaseToolbarActivity host. Outside such a host the loading calls do nothing.
 */
public abstract class BaseFragment extends InjectableFragment {

    /**
     * Set by FragmentFieldInjector during injection, before onCreate.
     */
    public Playback playback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApNet.INSTANCE.calc3();
        playback.start();
    }

    /**
     * Shows the host's loading overlay; true leaves back enabled, false blocks it.
     */
    public void setSyncEnabled(boolean enabled) {
        BaseToolbarActivity host = toolbarHost();
        if (host != null) {
            host.setSyncEnabled(enabled);
        }
    }

    public void showProgress() {
        BaseToolbarActivity host = toolbarHost();
        if (host != null) {
            host.showProgress();
        }
    }

    public void hideProgress() {
        BaseToolbarActivity host = toolbarHost();
        if (host != null) {
            host.hideProgress();
        }
    }

    /**
     * True once the host has been asked to finish, or when there is no BaseToolbarActivity host
     * any more; a presenter then treats this view as detached.
     */
    public boolean isFinishRequested() {
        BaseToolbarActivity host = toolbarHost();
        return host == null || host.isFinishRequested();
    }

    private BaseToolbarActivity toolbarHost() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseToolbarActivity ? (BaseToolbarActivity) activity : null;
    }
}

/*
 * Fragment base that injects itself through Hilt's generated component and hands out a wrapped
 * context tied to the fragment component. On attach it creates the context wrapper once, then
 * calls onPictureTaken with itself cast to TakePictureFragment. getContext and onGetLayoutInflater
 * both return that wrapper, so lookups and inflated views see the fragment's component. The
 * wrapper is kept across attaches, and attaching to a different activity fails a state check.
 */
package ir.welvotra.android.core.camera.capture.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.inject.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.camera5.PictureCaptureListener;

import app.support.CustomerSupportBaseFragment;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class TakePictureBaseFragment extends CustomerSupportBaseFragment {
    public ContextWrapper contextWrapper;
    public boolean componentAvailable = false;
    /**
     * Both onAttach overloads call inject, and androidx's onAttach(Context) also invokes
     * onAttach(Activity), so this flag keeps injection to one pass.
     */
    public boolean injected = false;

    public TakePictureBaseFragment(Integer layoutRes, boolean isTransaction, boolean isSibling) {
        super(layoutRes, isTransaction, isSibling);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A first attach, with no wrapper yet, always passes; a later attach passes only if the
        // existing wrapper resolves to the same activity, otherwise the check fails with the
        // message below.
        boolean stateCorrect = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        Preconditions.checkState(stateCorrect, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // componentAvailable records whether the getContext fix is disabled; if it is,
            // getContext keeps returning the wrapper even after the base context is gone.
            componentAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached, with the fix not disabled, this returns null just as a plain fragment
        // would, instead of a stale wrapper.
        if (super.getContext() == null && !componentAvailable) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((PictureCaptureListener) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).onPictureTaken((TakePictureFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapper means views inflated by this fragment receive a
        // context linked to the fragment component rather than the bare activity.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}

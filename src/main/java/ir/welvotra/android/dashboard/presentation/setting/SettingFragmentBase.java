/*
 * Gives a SettingMainFragment its component-backed context and field injection when attached.
 * ensureContext caches a wrapper built from super.getContext(), and getContext returns it. Each
 * onAttach overload creates the wrapper, then calls inject, which hands the fragment to
 * injectFragment on a FragmentInjector component. onGetLayoutInflater clones the inflater around a
 * new wrapper.
 */
package ir.welvotra.android.dashboard.presentation.setting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import setting.FragmentInjector;

import app.support.CustomerSupportBaseFragment;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract   class SettingFragmentBase extends CustomerSupportBaseFragment {
    public SettingFragmentBase(Integer layoutId, boolean clickable, boolean forceFabDown) {
        super(layoutId, clickable, forceFabDown);
    }
    public ContextWrapper componentContext;
    public boolean contextReady = false;
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    @Override
    public Context getContext() {
        // Example: getContext before any attach finds super.getContext() null and contextReady
        // false, so it returns null; once attached, it returns the cached wrapper.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }
    public boolean injected = false;
    @Override
    public void inject(){
        if (!injected) {
            // Injection casts this to SettingMainFragment, so a subclass that is not one throws
            // ClassCastException on attach.
            injected = true;
            ((FragmentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFragment((SettingMainFragment) UnsafeCasts.unsafeCast(this));
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Guards against reattaching a kept instance to a different activity from the one its
        // cached wrapper came from.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
         ensureContext();
         inject();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
         ensureContext();
         inject();
    }
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}

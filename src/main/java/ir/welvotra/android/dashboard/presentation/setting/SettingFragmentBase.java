package ir.welvotra.android.dashboard.presentation.setting;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import setting.FragmentInjector;

import app.support.CustomerSupportBaseFragment;

import v8.f;

import app.inject.c;
import app.inject.d;
import app.inject.e;

public abstract   class SettingFragmentBase extends CustomerSupportBaseFragment {
    public SettingFragmentBase(Integer layoutId, boolean clickable, boolean forceFabDown) {
        super(layoutId, clickable, forceFabDown);
    }
    public ContextWrapper componentContext;
    public boolean contextReady = false;
    /**
     * The first host context fixes the wrapper. contextReady is set only together with it.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = f.b(super.getContext(), this);
            contextReady = r8.a_2.a(super.getContext());
        }
    }
    @Override
    public Context getContext() {
        // Null only when detached with contextReady false. Otherwise the first wrapper is
        // returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }
    /**
     * One attach calls inject() from both onAttach overloads, and only the first call injects.
     */
    public boolean injected = false;
    @Override
    public void inject(){
        if (!injected) {
            injected = true;
            ((FragmentInjector) ((c) e.a(this)).W3()).injectFragment((SettingMainFragment) e.a(this));
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Holds when no wrapper exists yet. Otherwise the stored wrapper must resolve to this same
        // activity.
        d.c(
            componentContext == null || f.d(componentContext) == activity,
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
        // Cloning keeps the parent inflater's context intact.
        return layoutInflater.cloneInContext(f.c(layoutInflater, this));
    }
}

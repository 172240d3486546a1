package ir.welvotra.android.dashboard.presentation.categories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.support.CustomerSupportBaseFragment;

import dashboard.di.CategoryFragmentMembersInjector;

import v8.f;

import app.inject.c;
import app.inject.d;
import app.inject.e;

public abstract   class CategoryFragmentBase extends CustomerSupportBaseFragment {
    public CategoryFragmentBase(Integer layoutId, boolean clickable, boolean forceFabDown) {
        super(layoutId, clickable, forceFabDown);
    }
    public ContextWrapper componentContext;
    public boolean contextReady = false;
    /**
     * The wrapper is built once. Later calls reuse it, so it stays bound to the first attach.
     * contextReady is only set here, right after the wrapper.
     */
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = f.b(super.getContext(), this);
            contextReady = r8.a_2.a(super.getContext());
        }
    }
    @Override
    public Context getContext() {
        // Returns null only when there is no host context and contextReady is false. If
        // contextReady is true, the cached wrapper is returned even with no host.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }
    /**
     * super.onAttach(Context) leads into onAttach(Activity), so one attach calls inject() twice.
     * This flag makes the second call a no-op.
     */
    public boolean injected = false;
    @Override
    public void inject(){
        if (!injected) {
            injected = true;
            ((CategoryFragmentMembersInjector) ((c) e.a(this)).W3()).injectCategoryFragment((CategoryFragment) e.a(this));
        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On the first attach no wrapper exists, so the condition holds. On a later attach, the
        // earlier wrapper must match this same activity.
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
        // Cloning leaves the parent inflater untouched. Views of this fragment inflate with the
        // context that f.c returns.
        return layoutInflater.cloneInContext(f.c(layoutInflater, this));
    }
}

/*
 * View binding for the onboarding activity layout, holding its ConstraintLayout root and one
 * LoadingView. Callers either inflate the layout, optionally attaching it to a parent, or bind an
 * existing view. Both paths end in bind, which looks up the loading view by id and fails fast if
 * it is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources5.LayoutRes;
import app.resources5.ViewIds;

import ir.welvotra.android.core.ui.loading.LoadingView;

public final class ActivityOnboardingWizardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    public ActivityOnboardingWizardBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull LoadingView loadingView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnboardingWizardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root receives no layout params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardingWizardBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflating against the parent with attach set to false lets the inflater build layout
        // params from that parent, while bind still runs on the detached root. When attachToParent
        // is true, parent must not be null.
        View view = inflater.inflate(LayoutRes.activity_onboarding_wizard, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivityOnboardingWizardBinding bind(@NonNull View rootView) {
        LoadingView loadingView = ViewBindings.findChildViewById(rootView, ViewIds.loading_view);
        // A missing child is reported through a NullPointerException whose message ends with the
        // view's resource name.
        if (loadingView == null) {
            String missingId = rootView.getResources().getResourceName(ViewIds.loading_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the layout root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        return new ActivityOnboardingWizardBinding((ConstraintLayout) rootView, loadingView);
    }
}

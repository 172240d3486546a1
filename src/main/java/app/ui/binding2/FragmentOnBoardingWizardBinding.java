/*
 * View binding for the onboarding wizard fragment layout, holding a loading view, a page
 * indicator, negative and positive buttons and a ViewPager2 under a ConstraintLayout root. inflate
 * creates the layout detached and optionally adds it to the parent, then delegates to bind. bind
 * resolves each child by id in a fixed order and throws if any one is missing.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import app.resources5.LayoutRes;
import app.resources5.ViewIds;

import ir.welvotra.android.core.ui.loading.LoadingView;
import ir.welvotra.android.core.ui.widgets.PageIndicator;

public final class FragmentOnBoardingWizardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final PageIndicator indicator;

    @NonNull
    public final MaterialButton negativeButton;

    @NonNull
    public final MaterialButton positiveButton;

    @NonNull
    public final ViewPager2 viewPager;

    public FragmentOnBoardingWizardBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull LoadingView loadingView,
                                           @NonNull PageIndicator indicator,
                                           @NonNull MaterialButton negativeButton,
                                           @NonNull MaterialButton positiveButton,
                                           @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.indicator = indicator;
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnBoardingWizardBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout params from
        // it. Adding the view afterwards requires a non-null parent when attachToParent is true.
        View view = inflater.inflate(LayoutRes.fragment_on_boarding_wizard, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentOnBoardingWizardBinding bind(@NonNull View rootView) {
        // id always holds the id currently being searched, so the code after the nested checks
        // reports exactly the lookup that failed. Lookups run in the order loading view,
        // indicator, negative button, positive button, view pager, and they stop at the first
        // missing view.
        int id = ViewIds.loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView != null) {
            id = ViewIds.wizardIndicator;
            PageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator != null) {
                id = ViewIds.wizardNegativeBtn;
                MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
                if (negativeButton != null) {
                    id = ViewIds.wizardPositiveBtn;
                    MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
                    if (positiveButton != null) {
                        id = ViewIds.wizardViewPager;
                        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                        if (viewPager != null) {
                            // All five children were found, so every NonNull field is filled. The
                            // root is cast to ConstraintLayout, and a different root type throws
                            // ClassCastException.
                            return new FragmentOnBoardingWizardBinding((ConstraintLayout) rootView, loadingView, indicator, negativeButton, positiveButton, viewPager);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if the indicator is missing,
        // id is wizardIndicator and that resource name goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

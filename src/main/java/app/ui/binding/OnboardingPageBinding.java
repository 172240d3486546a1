/*
 * Builds a typed view holder for one onboarding page layout. inflate_ creates the page from its
 * layout resource, optionally adds it to a parent, and then delegates to bind_. bind_ finds the
 * three required children beneath the root, throws a NullPointerException on the first missing
 * one, and passes them with the root to the constructor for storage in public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class OnboardingPageBinding implements ViewBinding {
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The lookup for lottie_view fills the lottieView field through the constructor. The local
     * variable's type decides the cast, so a different widget class under that ID throws
     * ClassCastException.
     */
    @NonNull
    public static OnboardingPageBinding bind_(@NonNull View view) {
        int viewId = ViewIds.lottie_view;
        LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(view, viewId);
        if (lottieAnimationView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.tv_onboarding_body;
        AppCompatTextView tvOnboardingBody = ViewBindings.findChildViewById(view, viewId);
        if (tvOnboardingBody == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.tv_onboarding_title;
        AppCompatTextView tvOnboardingTitle = ViewBindings.findChildViewById(view, viewId);
        if (tvOnboardingTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The root is cast to ConstraintLayout only after all three children are found. The body
        // and title text views share a type, so their argument order must match the constructor.
        return new OnboardingPageBinding(
                (ConstraintLayout) view,
                lottieAnimationView,
                tvOnboardingBody,
                tvOnboardingTitle
        );
    }
    /**
     * The inflated or supplied root; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final AppCompatTextView tvOnboardingBody;

    @NonNull
    public final AppCompatTextView tvOnboardingTitle;

    /**
     * The layout is inflated with attachToRoot false, so the parent only supplies layout
     * parameters for the root and may be null when attachToParent is false. When attachToParent is
     * true, parent must be non-null, or addView throws a NullPointerException.
     */
    @NonNull
    public static OnboardingPageBinding inflate_(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_obmemex_onboarding_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after the optional addView. If a required child is missing, the
        // exception is thrown while the root is already inside the parent.
        return bind_(root);
    }

    public OnboardingPageBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull LottieAnimationView lottieView,
                                  @NonNull AppCompatTextView tvOnboardingBody,
                                  @NonNull AppCompatTextView tvOnboardingTitle) {
        this.rootView = rootView;
        this.lottieView = lottieView;
        this.tvOnboardingBody = tvOnboardingBody;
        this.tvOnboardingTitle = tvOnboardingTitle;
    }
}

/*
 * Binds an inflated activation layout to typed widget references. The static bind_ method looks up
 * five required children beneath a ConstraintLayout root and stops at the first one that is
 * absent. It then hands the found views to the constructor, which stores them in public final
 * fields. Callers reach the widgets through those fields and the root through getRoot, so the
 * layout must already be inflated when bind_ is called.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.ViewIds;
import ir.welvotra.android.core.ui.loading.LoadingView;
import ir.welvotra.android.core.ui.widgets.PageIndicator;

public final class ActivationBinding implements ViewBinding {
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in a fixed order, and the first missing ID ends the method with a
     * NullPointerException carrying that ID's resource name. The single viewId variable is
     * reassigned before each lookup, so the message always names the ID that was just searched
     * for.
     */
    @NonNull
    public static ActivationBinding bind_(@NonNull View view) {
        int viewId = ViewIds.btn_activation;
        // The result type is inferred from the local variable. If the layout holds a different
        // widget class under this ID, the assignment throws ClassCastException rather than the
        // lookup returning null.
        androidx.appcompat.widget.AppCompatButton btnActivation = ViewBindings.findChildViewById(view, viewId);
        if (btnActivation == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.indicator;
        PageIndicator indicator = ViewBindings.findChildViewById(view, viewId);
        if (indicator == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(view, viewId);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(view, viewId);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.vPager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(view, viewId);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The root cast comes after every child lookup. A layout whose root is not a
        // ConstraintLayout therefore still reports a missing child first, and only after that
        // fails with a ClassCastException.
        return new ActivationBinding(
                (ConstraintLayout) view,
                btnActivation,
                indicator,
                loadingView,
                toolbar,
                viewPager
        );
    }
    /**
     * Holds the same object that was passed to bind_ as view, and getRoot returns it.
     */
    public final ConstraintLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton btnActivation;

    @NonNull
    public final PageIndicator indicator;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Stores the references exactly as given. The NonNull annotations are read only by tooling, so
     * a direct caller is not stopped from passing null.
     */
    public ActivationBinding(@NonNull ConstraintLayout rootView,
                              @NonNull androidx.appcompat.widget.AppCompatButton btnActivation,
                              @NonNull PageIndicator indicator,
                              @NonNull LoadingView loadingView,
                              @NonNull Toolbar toolbar,
                              @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnActivation = btnActivation;
        this.indicator = indicator;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}

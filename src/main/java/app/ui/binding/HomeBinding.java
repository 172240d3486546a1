/*
 * Wraps an inflated home layout so its required widgets can be used through typed fields. bind_
 * looks up six children beneath the root and throws a NullPointerException at the first one
 * missing. If all are present, it casts the root to ConstraintLayout and passes everything to the
 * constructor, which keeps the references in public final fields returned through direct access
 * and getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.resources.ViewIds;
import ir.welvotra.android.core.ui.loading.LoadingView;

public final class HomeBinding implements ViewBinding {
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order decides which ID is reported when several are missing. Only the first absent
     * one, in the order below, reaches the exception message.
     */
    @NonNull
    public static HomeBinding bind_(@NonNull View view) {
        int viewId = ViewIds.bottom_nav_bar;
        BottomNavigationView bottomNavBar = ViewBindings.findChildViewById(view, viewId);
        if (bottomNavBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The field is called bottomBarModal while the ID is cl_bottom_bar_modal. The same applies
        // to toolbarModal and cl_toolbar_modal on the next lookup, so search by the ID name when
        // matching against the layout.
        viewId = ViewIds.cl_bottom_bar_modal;
        ConstraintLayout bottomBarModal = ViewBindings.findChildViewById(view, viewId);
        if (bottomBarModal == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        viewId = ViewIds.cl_toolbar_modal;
        ConstraintLayout toolbarModal = ViewBindings.findChildViewById(view, viewId);
        if (toolbarModal == null) {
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

        // The ID is vPager, but the result is stored in a field named viewPager.
        viewId = ViewIds.vPager;
        ViewPager2 viewPager = ViewBindings.findChildViewById(view, viewId);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }

        // The two ConstraintLayout arguments share a type, so swapping bottomBarModal and
        // toolbarModal would compile and silently exchange the fields. The root cast runs after
        // every lookup has passed.
        return new HomeBinding(
                (ConstraintLayout) view,
                bottomNavBar,
                bottomBarModal,
                toolbarModal,
                loadingView,
                toolbar,
                viewPager
        );
    }
    /**
     * The root handed to bind_; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavBar;

    @NonNull
    public final ConstraintLayout bottomBarModal;

    @NonNull
    public final ConstraintLayout toolbarModal;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Plain assignment of each argument; the NonNull annotations are not enforced at run time.
     */
    public HomeBinding(@NonNull ConstraintLayout rootView,
                        @NonNull BottomNavigationView bottomNavBar,
                        @NonNull ConstraintLayout bottomBarModal,
                        @NonNull ConstraintLayout toolbarModal,
                        @NonNull LoadingView loadingView,
                        @NonNull Toolbar toolbar,
                        @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bottomNavBar = bottomNavBar;
        this.bottomBarModal = bottomBarModal;
        this.toolbarModal = toolbarModal;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}

/*
 * Binds a ConstraintLayout root to a LoadingView, a Toolbar and a ViewPager2. bind finds the three
 * by ViewIds id in that order and throws on the first one absent; otherwise it builds the binding,
 * whose getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources9.ViewIds;

import ir.welvotra.android.core.ui.loading.LoadingView;

public final class LoadingPagerBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final LoadingView loadingView;

    public final Toolbar toolbar;

    public final ViewPager2 pager;

    /**
     * The first parameter becomes rootView; no argument is null-checked here.
     */
    public LoadingPagerBinding(ConstraintLayout constraintLayout,
                               LoadingView loadingView,
                               Toolbar toolbar,
                               ViewPager2 pager) {
        this.rootView = constraintLayout;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LoadingPagerBinding bind(View view) {
        int id = ViewIds.loading_view;
        LoadingView loadingView = ViewBindings.findChildViewById(view, id);
        if (loadingView != null) {
            id = ViewIds.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                // The pager's id is ViewIds.vPager; if it alone is missing, id holds it when the
                // exception below is built.
                id = ViewIds.vPager;
                ViewPager2 pager = ViewBindings.findChildViewById(view, id);
                if (pager != null) {
                    return new LoadingPagerBinding((ConstraintLayout) view, loadingView, toolbar, pager);
                }
            }
        }
        // The message names the id of the lookup that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

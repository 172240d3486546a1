/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding one
 * FragmentContainerView. inflate delegates to inflateAndAttach, which inflates the layout resource
 * and passes its root to bind. bind looks up the container by id and wraps both views, or throws a
 * NullPointerException naming the resource when the container is absent.
 */
package app.dsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources21.LayoutRes;
import app.resources21.ResourceIds;

public final class ActivityDsignMainBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final FragmentContainerView navHostFragment;

    public ActivityDsignMainBinding(ConstraintLayout root, FragmentContainerView navHostFragment) {
        this.root = root;
        this.navHostFragment = navHostFragment;
    }

    public static ActivityDsignMainBinding bind(View view) {
        int id = ResourceIds.digital_sign_nav_host_fragment;
        // The cast assumes the view under this id is a FragmentContainerView; any other type
        // throws ClassCastException here, before the null check.
        FragmentContainerView v = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
        if (v == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
        return new ActivityDsignMainBinding((ConstraintLayout) view, v);
    }

    public static ActivityDsignMainBinding inflate(LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    public static ActivityDsignMainBinding inflateAndAttach(LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root rather than the parent, so
        // bind receives the layout's own root; addView then attaches it only on request, which
        // needs a non-null parent.
        View root = inflater.inflate(LayoutRes.activity_dsign_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}

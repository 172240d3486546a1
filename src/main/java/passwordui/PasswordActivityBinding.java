/*
 * Binds the activity_password layout. inflate builds the view tree, and bind looks up the fragment
 * container, the loading Group, the progress bar and its background. It returns one binding
 * holding them, or throws a NullPointerException on the first view that is absent. The root of the
 * layout must be a ConstraintLayout.
 */
package passwordui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources13.LayoutIds;
import app.resources13.ViewIds;

public final class PasswordActivityBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final FragmentContainerView frgContainer;

    /**
     * A Group helper: its visibility applies to the views it references, but it is not their
     * parent.
     */
    public final Group loadingLayout;

    public final ProgressBar progressBar;

    public final View progressBackground;

    public PasswordActivityBinding(ConstraintLayout root, FragmentContainerView frgContainer,
        Group loadingLayout, ProgressBar progressBar, View progressBackground) {
        this.root = root;
        this.frgContainer = frgContainer;
        this.loadingLayout = loadingLayout;
        this.progressBar = progressBar;
        this.progressBackground = progressBackground;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Short form with no parent, so the root gets no parent layout parameters and is not attached
     * anywhere.
     */
    public static PasswordActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PasswordActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, because inflating with true would return the parent
        // instead of the new root. Attaching happens through addView below, so bind always
        // receives the inflated root.
        View root = inflater.inflate(LayoutIds.activity_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PasswordActivityBinding bind(View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id naming the view that was not
        // found.
        missingId: {
            id = ViewIds.passwordFrgContainer;
            FragmentContainerView frgContainer = ViewBindings.findChildViewById(rootView, id);
            if (frgContainer == null) {
                break missingId;
            }
            id = ViewIds.passwordLoadingLayout;
            Group loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }
            id = ViewIds.passwordProgress;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = ViewIds.passwordProgressBg;
            View progressBackground = ViewBindings.findChildViewById(rootView, id);
            if (progressBackground == null) {
                break missingId;
            }

            // The cast runs only after all four lookups succeed; a root that is not a
            // ConstraintLayout then throws ClassCastException instead of the missing-view error.
            return new PasswordActivityBinding((ConstraintLayout) rootView, frgContainer,
                    loadingLayout, progressBar, progressBackground);
        }
        // Resolves the numeric ID to its resource name for the message; only the first missing
        // view in lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

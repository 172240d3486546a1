/*
 * Binds the fragment_password_verify layout. inflate builds the view tree and bind looks up five
 * required views by ID: main button, password field, timer text, title text and toolbar. bind
 * returns a binding holding them with the root cast to ConstraintLayout. If a view is absent, it
 * throws a NullPointerException naming the first one missing, in that order.
 */
package passwordui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources13.LayoutIds;
import app.resources13.ViewIds;

import ir.welvotra.android.core.ui.widgets.NewAppEditText;

public final class PasswordVerifyBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final Button mainButton;

    public final NewAppEditText passwordEdit;

    public final AppCompatTextView timerText;

    public final TextView titleText;

    public final Toolbar toolbar;

    /**
     * Stores the arguments without checks; only bind ensures they are non-null.
     */
    public PasswordVerifyBinding(ConstraintLayout root, Button mainButton,
        NewAppEditText passwordEdit, AppCompatTextView timerText, TextView titleText,
        Toolbar toolbar) {
        this.root = root;
        this.mainButton = mainButton;
        this.passwordEdit = passwordEdit;
        this.timerText = timerText;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Short form with no parent: the root receives no parent layout parameters and stays
     * unattached.
     */
    public static PasswordVerifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false so bind gets the root itself. When attachToParent is
     * true it calls addView on parent, which must then be non-null.
     */
    public static PasswordVerifyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_password_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup assigns id first, so after a break out of the labelled block, id holds the ID of
     * the view that was not found.
     */
    public static PasswordVerifyBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.passwordVerifyMainBtn;
            // findChildViewById searches beneath rootView and returns null when no view there has
            // the ID.
            Button mainButton = ViewBindings.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingId;
            }
            id = ViewIds.passwordVerifyPasswordEdt;
            NewAppEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
            if (passwordEdit == null) {
                break missingId;
            }
            id = ViewIds.passwordVerifyTimerTxt;
            AppCompatTextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }
            id = ViewIds.passwordVerifyTitleTxt;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ViewIds.passwordVerifyToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All five views were found; the root cast throws ClassCastException if the layout's
            // top view is not a ConstraintLayout.
            return new PasswordVerifyBinding((ConstraintLayout) rootView, mainButton, passwordEdit,
                    timerText, titleText, toolbar);
        }
        // For example, with the title text missing, id holds ViewIds.passwordVerifyTitleTxt and
        // the toolbar is never looked up; the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

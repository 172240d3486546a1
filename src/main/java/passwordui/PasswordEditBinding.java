/*
 * Binds the fragment_password_edit layout to typed fields. Both inflate overloads inflate that
 * layout and pass its root to bind, which finds seven required child views by ID in a fixed order.
 * On success, bind casts the root to ConstraintLayout and wraps it with the views in a binding
 * whose fields are final. On the first missing view it throws a NullPointerException naming that
 * view.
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

public final class PasswordEditBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final Button mainButton;

    public final TextView messageText;

    /**
     * passwordEdit and repeatEdit share the NewAppEditText type but are distinct views found under
     * different IDs.
     */
    public final NewAppEditText passwordEdit;

    public final NewAppEditText repeatEdit;

    public final TextView rulesText;

    public final AppCompatTextView timerText;

    public final Toolbar toolbar;

    /**
     * Assigns the arguments as given; only bind guarantees they are non-null.
     */
    public PasswordEditBinding(ConstraintLayout root, Button mainButton, TextView messageText,
        NewAppEditText passwordEdit, NewAppEditText repeatEdit, TextView rulesText,
        AppCompatTextView timerText, Toolbar toolbar) {
        this.root = root;
        this.mainButton = mainButton;
        this.messageText = messageText;
        this.passwordEdit = passwordEdit;
        this.repeatEdit = repeatEdit;
        this.rulesText = rulesText;
        this.timerText = timerText;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same as inflate(inflater, null, false): the root gets no parent layout parameters and is not
     * attached.
     */
    public static PasswordEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since addView is called on it. With
     * false, a non-null parent still supplies layout parameters to the inflated root.
     */
    public static PasswordEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the new root rather than the
        // parent, which is what bind needs.
        View root = inflater.inflate(LayoutIds.fragment_password_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is fixed: main button, message, password, repeat, rules, timer, toolbar. If
     * several views are absent, only the first in this order is named.
     */
    public static PasswordEditBinding bind(View rootView) {
        int id;
        missingId: {
            // id is assigned before every lookup, so the error path after the labelled block knows
            // which view failed.
            id = ViewIds.passwordEditMainBtn;
            Button mainButton = ViewBindings.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingId;
            }
            id = ViewIds.passwordEditMessageTxt;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = ViewIds.passwordEditPasswordEdt;
            NewAppEditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
            if (passwordEdit == null) {
                break missingId;
            }
            id = ViewIds.passwordEditRepeatEdt;
            NewAppEditText repeatEdit = ViewBindings.findChildViewById(rootView, id);
            if (repeatEdit == null) {
                break missingId;
            }
            id = ViewIds.passwordEditRulesTxt;
            TextView rulesText = ViewBindings.findChildViewById(rootView, id);
            if (rulesText == null) {
                break missingId;
            }
            id = ViewIds.passwordEditTimerTxt;
            AppCompatTextView timerText = ViewBindings.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }
            id = ViewIds.passwordEditToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All seven lookups succeeded at this point; the cast throws ClassCastException if the
            // layout's top view is not a ConstraintLayout.
            return new PasswordEditBinding((ConstraintLayout) rootView, mainButton, messageText,
                    passwordEdit, repeatEdit, rulesText, timerText, toolbar);
        }
        // For example, if only the timer text is missing, id still holds
        // ViewIds.passwordEditTimerTxt, and the message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

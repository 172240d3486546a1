/*
 * Binds the fragment_password_success layout to typed fields. The inflate overloads inflate that
 * layout and pass the root to bind. bind finds seven required views in a fixed order: bio image,
 * bio message, success image, later button, main button, message text, toolbar. It returns a
 * binding holding them with the root cast to ConstraintLayout, or throws a NullPointerException
 * naming the first view that is absent.
 */
package passwordui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources13.LayoutIds;
import app.resources13.ViewIds;

public final class PasswordSuccessBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * bioImage and successImage are both AppCompatImageView but are separate views with separate
     * IDs.
     */
    public final AppCompatImageView bioImage;

    public final TextView bioMessageText;

    public final AppCompatImageView successImage;

    public final Button laterButton;

    public final Button mainButton;

    /**
     * Typed as AppCompatTextView, unlike bioMessageText, so bind looks it up with that narrower
     * type.
     */
    public final AppCompatTextView messageText;

    public final Toolbar toolbar;

    /**
     * Assigns the arguments as given; instances from bind never hold nulls, but direct callers get
     * no such check.
     */
    public PasswordSuccessBinding(ConstraintLayout root, AppCompatImageView bioImage,
        TextView bioMessageText, AppCompatImageView successImage, Button laterButton,
        Button mainButton, AppCompatTextView messageText, Toolbar toolbar) {
        this.root = root;
        this.bioImage = bioImage;
        this.bioMessageText = bioMessageText;
        this.successImage = successImage;
        this.laterButton = laterButton;
        this.mainButton = mainButton;
        this.messageText = messageText;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Equivalent to inflate(inflater, null, false): no parent layout parameters and the root is
     * left unattached.
     */
    public static PasswordSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false in the inflate call so the result is the new root, not parent.
     * Attaching is done separately, and a null parent with attachToParent true fails at addView.
     */
    public static PasswordSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_password_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so when a break leaves the labelled block, id identifies the
     * view that was not found.
     */
    public static PasswordSuccessBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.passwordSuccessBioImg;
            // findChildViewById returns null when no view beneath rootView has the ID, and that
            // null triggers the break.
            AppCompatImageView bioImage = ViewBindings.findChildViewById(rootView, id);
            if (bioImage == null) {
                break missingId;
            }
            id = ViewIds.passwordSuccessBioMessageTxt;
            TextView bioMessageText = ViewBindings.findChildViewById(rootView, id);
            if (bioMessageText == null) {
                break missingId;
            }
            id = ViewIds.passwordSuccessImg;
            AppCompatImageView successImage = ViewBindings.findChildViewById(rootView, id);
            if (successImage == null) {
                break missingId;
            }
            id = ViewIds.passwordSuccessLaterBtn;
            Button laterButton = ViewBindings.findChildViewById(rootView, id);
            if (laterButton == null) {
                break missingId;
            }
            id = ViewIds.passwordSuccessMainBtn;
            Button mainButton = ViewBindings.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingId;
            }
            id = ViewIds.passwordSuccessMessageTxt;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = ViewIds.passwordSuccessToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; a top view that is not a
            // ConstraintLayout throws ClassCastException here instead of the missing-view error.
            return new PasswordSuccessBinding((ConstraintLayout) rootView, bioImage, bioMessageText,
                    successImage, laterButton, mainButton, messageText, toolbar);
        }
        // For example, if the later button is absent, id still holds
        // ViewIds.passwordSuccessLaterBtn. The main button, message and toolbar lookups never run,
        // and the message names that ID's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

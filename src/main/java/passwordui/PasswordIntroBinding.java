/*
 * Binds the fragment_password_intro layout. inflate builds the view tree and passes its root to
 * bind. bind finds the lock image, main button, message text and toolbar in that order. It returns
 * a binding holding them with the root cast to ConstraintLayout, or throws a NullPointerException
 * naming the first view that is absent.
 */
package passwordui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources13.LayoutIds;
import app.resources13.ViewIds;

public final class PasswordIntroBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final AppCompatImageView lockImage;

    public final Button mainButton;

    public final TextView messageText;

    public final Toolbar toolbar;

    /**
     * Stores the arguments unchecked; bind is the path that guarantees every field is non-null.
     */
    public PasswordIntroBinding(ConstraintLayout root, AppCompatImageView lockImage,
        Button mainButton, TextView messageText, Toolbar toolbar) {
        this.root = root;
        this.lockImage = lockImage;
        this.mainButton = mainButton;
        this.messageText = messageText;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Short form: no parent, so no parent layout parameters and no attaching.
     */
    public static PasswordIntroBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout root. It then adds the
     * root to parent only if asked, so attachToParent true requires a non-null parent.
     */
    public static PasswordIntroBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_password_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labelled block is the single failure exit: each lookup stores its ID in id first, and
     * any null result breaks out with id still naming that view.
     */
    public static PasswordIntroBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.passwordIntroLockImg;
            // findChildViewById searches only beneath rootView and yields null when nothing there
            // carries the ID.
            AppCompatImageView lockImage = ViewBindings.findChildViewById(rootView, id);
            if (lockImage == null) {
                break missingId;
            }
            id = ViewIds.passwordIntroMainBtn;
            Button mainButton = ViewBindings.findChildViewById(rootView, id);
            if (mainButton == null) {
                break missingId;
            }
            id = ViewIds.passwordIntroMessageTxt;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            id = ViewIds.passwordIntroToolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all four lookups found their views; a root of another type fails
            // here with ClassCastException.
            return new PasswordIntroBinding((ConstraintLayout) rootView, lockImage, mainButton,
                    messageText, toolbar);
        }
        // Turns the ID into its resource name for the message; if the message text and toolbar are
        // both missing, only the message text is reported, since it is looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

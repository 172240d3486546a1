package passwordui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resources13.LayoutIds;
import app.resources13.ViewIds;

import ir.welvotra.android.core.ui.widgets.NewAppEditText;

/**
 * View binding for the password bottom sheet that verifies the user's password; every child view
 * below must be present.
 */
public final class CardBinder implements ViewBinding {

    public final LinearLayout root;

    public final AppCompatImageView closeButton;

    public final TextView titleText;

    public final AppCompatImageView biometricButton;

    public final TextView descriptionText;

    public final NewAppEditText passwordInput;

    public final TextView errorText;

    public final TextView forgotPasswordButton;

    public final AppCompatImageView forgotPasswordIcon;

    public final MaterialButton confirmButton;

    public final ProgressBar loadingView;

    public CardBinder(LinearLayout root, AppCompatImageView closeButton, TextView titleText,
        AppCompatImageView biometricButton, TextView descriptionText, NewAppEditText passwordInput,
        TextView errorText, TextView forgotPasswordButton, AppCompatImageView forgotPasswordIcon,
        MaterialButton confirmButton, ProgressBar loadingView) {
        this.root = root;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.biometricButton = biometricButton;
        this.descriptionText = descriptionText;
        this.passwordInput = passwordInput;
        this.errorText = errorText;
        this.forgotPasswordButton = forgotPasswordButton;
        this.forgotPasswordIcon = forgotPasswordIcon;
        this.confirmButton = confirmButton;
        this.loadingView = loadingView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static CardBinder inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.password_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardBinder bind(View rootView) {
        int[] ids = {
            ViewIds.password_bottom_sheet_close, ViewIds.password_bottom_sheet_title,
            ViewIds.password_bottom_sheet_biometric, ViewIds.password_bottom_sheet_description,
            ViewIds.password_bottom_sheet_enter_password, ViewIds.tv_password_bottom_sheet_error,
            ViewIds.password_bottom_sheet_forget_tv, ViewIds.password_bottom_sheet_forget_arrow_img,
            ViewIds.password_bottom_sheet_submit, ViewIds.loading_view
        };
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The thrown message names the first absent view.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        return new CardBinder((LinearLayout) rootView, (AppCompatImageView) views[0],
                (TextView) views[1], (AppCompatImageView) views[2], (TextView) views[3],
                (NewAppEditText) views[4], (TextView) views[5], (TextView) views[6],
                (AppCompatImageView) views[7], (MaterialButton) views[8], (ProgressBar) views[9]);
    }
}

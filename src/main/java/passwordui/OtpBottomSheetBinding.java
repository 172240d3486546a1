/*
 * Binds the OTP bottom-sheet layout to typed view references. inflate builds the view tree from
 * LayoutIds.otp_bottom_sheet and hands the root to bind. bind looks up each required child by ID
 * in a fixed order, then either builds one holder whose fields are all final or throws on the
 * first view that is absent. Callers reach the views through the public fields, and getRoot
 * returns the top-level ConstraintLayout.
 */
package passwordui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources13.LayoutIds;
import app.resources13.ViewIds;

import com.google.android.material.button.MaterialButton;

import ir.welvotra.android.core.ui.widgets.PinEntryView;

public final class OtpBottomSheetBinding implements ViewBinding {

    /**
     * Top-level view of the layout; bind stores this same ConstraintLayout object here and in
     * layout.
     */
    public final ConstraintLayout root;

    public final AppCompatImageButton closeButton;

    public final AppCompatTextView description;

    public final PinEntryView pinView;

    public final MaterialButton requestOtpButton;

    /**
     * This is not a separate child: bind casts the root view itself to ConstraintLayout and stores
     * it here as well as in root.
     */
    public final ConstraintLayout layout;

    public final View separator;

    public final MaterialButton submitButton;

    public final AppCompatTextView title;

    public final View progressBackView;

    /**
     * A ConstraintLayout Group helper. Setting its visibility applies to every view it references,
     * but it is not their parent.
     */
    public final Group progressGroup;

    public final ProgressBar progressBar;

    public final TextView errorText;

    /**
     * Stores the arguments as given without checking them; only instances built through bind are
     * guaranteed to have no null fields.
     */
    public OtpBottomSheetBinding(ConstraintLayout root, AppCompatImageButton closeButton,
        AppCompatTextView description, PinEntryView pinView, MaterialButton requestOtpButton,
        ConstraintLayout layout, View separator, MaterialButton submitButton,
        AppCompatTextView title, View progressBackView, Group progressGroup,
        ProgressBar progressBar, TextView errorText) {
        this.root = root;
        this.closeButton = closeButton;
        this.description = description;
        this.pinView = pinView;
        this.requestOtpButton = requestOtpButton;
        this.layout = layout;
        this.separator = separator;
        this.submitButton = submitButton;
        this.title = title;
        this.progressBackView = progressBackView;
        this.progressGroup = progressGroup;
        this.progressBar = progressBar;
        this.errorText = errorText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Always inflates with attachToRoot false, so the inflated root itself, not the parent,
     * reaches bind. It then adds the root to parent by hand when attachToParent is true. A
     * non-null parent still supplies layout parameters, and passing true with a null parent fails
     * at addView.
     */
    public static OtpBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.otp_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Expects rootView to be the root of the otp_bottom_sheet layout. Each lookup sets id before
     * searching, so when a view is missing, id still holds that view's ID for the error message.
     */
    public static OtpBottomSheetBinding bind(View rootView) {
        int id;
        // The labelled block gives a single exit: any break skips the constructor call and lands
        // on the error path below.
        missingId: {
            id = ViewIds.otp_bottom_sheet_close;
            // findChildViewById searches beneath rootView and returns null when no view there has
            // the ID; the root itself is never matched.
            AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = ViewIds.otp_bottom_sheet_description;
            AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = ViewIds.otp_bottom_sheet_pin_view;
            PinEntryView pinView = ViewBindings.findChildViewById(rootView, id);
            if (pinView == null) {
                break missingId;
            }
            id = ViewIds.otp_bottom_sheet_request_otp_button;
            MaterialButton requestOtpButton = ViewBindings.findChildViewById(rootView, id);
            if (requestOtpButton == null) {
                break missingId;
            }

            // The root is cast here, after four lookups. A root of another type throws
            // ClassCastException only when those four views exist; otherwise the missing-view
            // error comes first.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = ViewIds.otp_bottom_sheet_separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }
            id = ViewIds.otp_bottom_sheet_submit;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = ViewIds.otp_bottom_sheet_title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // From here the IDs lack the otp_bottom_sheet prefix; the lookup and the error
            // handling are unchanged.
            id = ViewIds.progress_back_view;
            View progressBackView = ViewBindings.findChildViewById(rootView, id);
            if (progressBackView == null) {
                break missingId;
            }
            id = ViewIds.progress_main;
            Group progressGroup = ViewBindings.findChildViewById(rootView, id);
            if (progressGroup == null) {
                break missingId;
            }
            id = ViewIds.progress_main_loading;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = ViewIds.tv_otp_bottom_sheet_error;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded, so every field of the returned
            // binding is non-null.
            return new OtpBottomSheetBinding(layout, closeButton, description, pinView,
                    requestOtpButton, layout, separator, submitButton, title, progressBackView,
                    progressGroup, progressBar, errorText);
        }
        // getResourceName turns the numeric ID into its full resource name. For example, if the
        // close button was found but the description was not, id holds
        // ViewIds.otp_bottom_sheet_description, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported; lookups after it never run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

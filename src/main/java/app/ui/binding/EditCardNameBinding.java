/*
 * Binds an already inflated LinearLayout used to edit a card's name, exposing a close button, a
 * save button, a NewAppEditText, an inner LinearLayout, a separator and three text views. Callers
 * inflate the layout themselves and pass its root to bind. bind looks the eight children up in a
 * fixed order and constructs the binding only when each is found. Otherwise it throws a
 * NullPointerException naming the first missing id. The view references are final, so a binding
 * always points at the tree it was built from.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;
import ir.welvotra.android.core.ui.widgets.NewAppEditText;

/**
 * The type Edit card name binding.
 */
public final class EditCardNameBinding implements ViewBinding {
    /**
     * This is the root passed to bind, cast to LinearLayout; it is distinct from llEditName, which
     * is a LinearLayout found inside it.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The Btn close.
     */
    @NonNull
    public final AppCompatImageButton btnClose;

    /**
     * The Btn save.
     */
    @NonNull
    public final AppCompatButton btnSave;

    /**
     * The Et card name.
     */
    @NonNull
    public final NewAppEditText etCardName;

    /**
     * The Ll edit name.
     */
    @NonNull
    public final LinearLayout llEditName;

    /**
     * The Separator.
     */
    @NonNull
    public final View separator;

    /**
     * The Tv card number key.
     */
    @NonNull
    public final AppCompatTextView tvCardNumberKey;

    /**
     * The Tv card number value.
     */
    @NonNull
    public final AppCompatTextView tvCardNumberValue;

    /**
     * The Tv title.
     */
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Takes the views exactly as bind found them; calling it directly skips every presence check.
     */
    public EditCardNameBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageButton btnClose,
            @NonNull AppCompatButton btnSave,
            @NonNull NewAppEditText etCardName,
            @NonNull LinearLayout llEditName,
            @NonNull View separator,
            @NonNull AppCompatTextView tvCardNumberKey,
            @NonNull AppCompatTextView tvCardNumberValue,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSave = btnSave;
        this.etCardName = etCardName;
        this.llEditName = llEditName;
        this.separator = separator;
        this.tvCardNumberKey = tvCardNumberKey;
        this.tvCardNumberValue = tvCardNumberValue;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Bind edit card name binding.
     *
     * @param rootView the root view
     * @return the edit card name binding
     */
    @NonNull
    public static EditCardNameBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        // Lookups follow the constructor's argument order, and the first missing id is the one the
        // error reports.
        missingId: {
            id = ViewIds.btn_close;
            AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = ViewIds.btn_save;
            AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = ViewIds.et_card_name;
            // NewAppEditText is the one app-specific widget here; a view of another class under
            // et_card_name throws ClassCastException on assignment.
            NewAppEditText etCardName = ViewBindings.findChildViewById(rootView, id);
            if (etCardName == null) {
                break missingId;
            }

            id = ViewIds.ll_edit_name;
            // llEditName is looked up among rootView's descendants by its own id, so it is a
            // nested layout and not the root itself.
            LinearLayout llEditName = ViewBindings.findChildViewById(rootView, id);
            if (llEditName == null) {
                break missingId;
            }

            id = ViewIds.separator;
            // separator accepts any View subclass, since the field is typed as plain View.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = ViewIds.tv_card_number_key;
            AppCompatTextView tvCardNumberKey = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNumberKey == null) {
                break missingId;
            }

            id = ViewIds.tv_card_number_value;
            AppCompatTextView tvCardNumberValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNumberValue == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All eight children exist at this point, so only the root's cast to LinearLayout can
            // still fail.
            return new EditCardNameBinding((LinearLayout) rootView, btnClose, btnSave, etCardName,
                    llEditName, separator, tvCardNumberKey, tvCardNumberValue, tvTitle);
        }
        // Resolving the id to its resource name gives a readable error instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

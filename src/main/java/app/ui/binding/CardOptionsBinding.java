/*
 * Binds an already inflated view whose root is a LinearLayout, exposing a close button, a
 * separator and three text views as final fields. There is no inflate method here, so callers
 * inflate the layout themselves and pass its root to bind. bind looks up the five children in a
 * fixed order and builds the object only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it failed to find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/**
 * The type Card options binding.
 */
public final class CardOptionsBinding implements ViewBinding {
    /**
     * bind casts the passed root to LinearLayout, so a root of any other type fails there with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The Btn close.
     */
    @NonNull
    public final AppCompatImageButton btnClose;

    /**
     * The Separator.
     */
    @NonNull
    public final View separator;

    /**
     * The Tv delete card.
     */
    @NonNull
    public final AppCompatTextView tvDeleteCard;

    /**
     * The Tv set alias.
     */
    @NonNull
    public final AppCompatTextView tvSetAlias;

    /**
     * The Tv title.
     */
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Assigns fields as given without checks; only bind verifies that each view exists.
     */
    public CardOptionsBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageButton btnClose,
            @NonNull View separator,
            @NonNull AppCompatTextView tvDeleteCard,
            @NonNull AppCompatTextView tvSetAlias,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.separator = separator;
        this.tvDeleteCard = tvDeleteCard;
        this.tvSetAlias = tvSetAlias;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Bind card options binding.
     *
     * @param rootView the root view
     * @return the card options binding
     */
    @NonNull
    public static CardOptionsBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        // Lookups run in this order, so if several children are missing, btn_close is reported
        // before separator, and so on.
        missingId: {
            id = ViewIds.btn_close;
            AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = ViewIds.separator;
            // separator is typed as plain View, so any view class carrying this id satisfies the
            // lookup.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = ViewIds.tv_delete_card;
            AppCompatTextView tvDeleteCard = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteCard == null) {
                break missingId;
            }

            id = ViewIds.tv_set_alias;
            AppCompatTextView tvSetAlias = ViewBindings.findChildViewById(rootView, id);
            if (tvSetAlias == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All five children were found by this point; only the root cast can still fail.
            return new CardOptionsBinding((LinearLayout) rootView, btnClose, separator,
                    tvDeleteCard, tvSetAlias, tvTitle);
        }
        // The numeric id is turned into its resource name, so the error names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

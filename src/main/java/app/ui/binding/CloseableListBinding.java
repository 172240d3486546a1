/*
 * Binds an already inflated LinearLayout that holds a close button, a RecyclerView, a separator
 * and a title. Callers inflate the layout elsewhere and pass its root to bind. bind finds the four
 * children in order and returns the binding only when all exist. Otherwise it throws a
 * NullPointerException with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

/**
 * The type Closeable list binding.
 */
public final class CloseableListBinding implements ViewBinding {
    /**
     * This is the view given to bind, cast to LinearLayout, which must therefore be the layout's
     * root type.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The Btn close.
     */
    @NonNull
    public final AppCompatImageButton btnClose;

    /**
     * The Recycler view.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The Separator.
     */
    @NonNull
    public final View separator;

    /**
     * The Tv title.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views without checks; bind is what ensures none is null.
     */
    public CloseableListBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageButton btnClose,
            @NonNull RecyclerView recyclerView,
            @NonNull View separator,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.recyclerView = recyclerView;
        this.separator = separator;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Bind closeable list binding.
     *
     * @param rootView the root view
     * @return the closeable list binding
     */
    @NonNull
    public static CloseableListBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id for the error below.
        int id;
        // The first missing child in this order is the one reported, even if later ones are also
        // absent.
        missingId: {
            id = ViewIds.btn_close;
            AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = ViewIds.recycler_view;
            // The view with id recycler_view must be a RecyclerView or a subclass, or the
            // assignment throws ClassCastException.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = ViewIds.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            // tvTitle is typed as plain TextView, so an AppCompatTextView or any other TextView
            // subclass under tv_title satisfies the lookup.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new CloseableListBinding((LinearLayout) rootView, btnClose, recyclerView,
                    separator, tvTitle);
        }
        // This is reached only through a break, with id still holding the failed lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

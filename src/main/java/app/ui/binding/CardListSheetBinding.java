/*
 * Wraps an inflated layout whose four required children, an image button, a RecyclerView, a text
 * view and a plain View, are looked up by id beneath a ConstraintLayout root and kept in public
 * final fields. Every lookup must succeed before an object is built, so a returned binding never
 * holds a null view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class CardListSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton ivClose;

    @NonNull
    public final RecyclerView rvCardList;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View vTitleSplitter;

    public CardListSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton ivClose,
            @NonNull RecyclerView rvCardList,
            @NonNull AppCompatTextView tvTitle,
            @NonNull View vTitleSplitter) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.rvCardList = rvCardList;
        this.tvTitle = tvTitle;
        this.vTitleSplitter = vTitleSplitter;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardListSheetBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup jump to the single error path below, with id
        // still holding the id that was not found. Lookups run in the order written, so if
        // iv_close resolves but rv_card_list does not, rv_card_list is named in the message and
        // tv_title and v_title_splitter are never checked.
        missingId: {
            id = ViewIds.iv_close;
            AppCompatImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = ViewIds.rv_card_list;
            RecyclerView rvCardList = ViewBindings.findChildViewById(rootView, id);
            if (rvCardList == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = ViewIds.v_title_splitter;
            View vTitleSplitter = ViewBindings.findChildViewById(rootView, id);
            if (vTitleSplitter == null) {
                break missingId;
            }

            return new CardListSheetBinding((ConstraintLayout) rootView, ivClose, rvCardList,
                    tvTitle, vTitleSplitter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

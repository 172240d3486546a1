/*
 * Wires ReplyFragment's ignore and delete-all buttons, list and bottom toolbar from the source
 * view, and hooks click listeners that call ignoreSelection and removeSelectedTrans. The two
 * clickable views stay in fields so unbind can remove their listeners; unbind nulls every
 * reference and throws when the bindings were already cleared.
 */
package com.cyvirel.app.mvp.message;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlerio.aspardproject.app.R;

public class ReplyFragment_ViewBinding implements Unbinder {
    public ReplyFragment target;

    /**
     * Kept so unbind can detach the listeners set on these two views.
     */
    public View ignoreView;
    public View removeView;

    /**
     * @param target Target view for binding.
     * @param source Source view on which the {@link butterknife.BindView} annotations will be processed.
     */
    public ReplyFragment_ViewBinding(ReplyFragment target, View source) {
        this.target = target;

        View view;
        // One lookup fills the ignoreButton field and receives the listener, so the fragment's
        // ignoreButton.performClick calls ignoreSelection through it.
        view = Utils.findRequiredView(source, R.id.btn_ignore_selection, "field 'ignoreButton' and method 'ignoreSelection'");
        target.ignoreButton = Utils.castView(view, R.id.btn_ignore_selection, "field 'ignoreButton'", AppCompatImageButton.class);
        ignoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ignoreSelection();
            }
        });
        target.deleteAllItemsButton = Utils.findRequiredViewAsType(source, R.id.btn_remove_all_selected, "field 'deleteAllItemsButton'", AppCompatImageButton.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_reply, "field 'listView'", ListView.class);
        target.tbBottom = Utils.findRequiredViewAsType(source, R.id.tb_bottom_replies, "field 'tbBottom'", Toolbar.class);
        // Only this binding holds the remove-selected button; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.btn_remove_selected, "method 'removeSelectedTrans'");
        removeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.removeSelectedTrans();
            }
        });
    }

    @Override
    public void unbind() {
        ReplyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first is what makes a repeated unbind throw.
        this.target = null;

        target.ignoreButton = null;
        target.deleteAllItemsButton = null;
        target.listView = null;
        target.tbBottom = null;

        // Removing the listeners releases their hold on the target fragment.
        ignoreView.setOnClickListener(null);
        ignoreView = null;
        removeView.setOnClickListener(null);
        removeView = null;
    }
}

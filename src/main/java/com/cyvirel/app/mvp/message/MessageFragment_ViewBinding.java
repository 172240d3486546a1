/*
 * Wires MessageFragment's list, bottom toolbar and selection buttons from the source view, and
 * attaches click listeners that forward to ignoreSelection and removeSelectedTrans. The two
 * clickable views are kept in fields so unbind can detach their listeners; unbind clears every
 * reference and throws if called a second time.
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

public class MessageFragment_ViewBinding implements Unbinder {
    public MessageFragment target;

    /**
     * Held only so unbind can remove the listener set on this view.
     */
    public View ignoreView;
    public View removeView;

    /**
     * @param target Target view for binding.
     * @param source Source view on which the {@link butterknife.BindView} annotations will be processed.
     */
    public MessageFragment_ViewBinding(MessageFragment target, View source) {
        this.target = target;

        View view;
        target.listView = Utils.findRequiredViewAsType(source, R.id.list_message, "field 'listView'", ListView.class);
        target.tbBottom = Utils.findRequiredViewAsType(source, R.id.tb_bottom_messages, "field 'tbBottom'", Toolbar.class);
        // The same view serves as the ignoreButton field and as the click source, so the
        // fragment's ignoreButton.performClick reaches ignoreSelection through this listener.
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
        // The remove-selected button has no field in the fragment; only this binding holds it, for
        // its listener.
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
        MessageFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the fields makes any later unbind call fail with the
        // exception above.
        this.target = null;

        target.listView = null;
        target.tbBottom = null;
        target.ignoreButton = null;
        target.deleteAllItemsButton = null;

        // Detaching the listeners drops the anonymous classes' hold on the target fragment.
        ignoreView.setOnClickListener(null);
        ignoreView = null;
        removeView.setOnClickListener(null);
        removeView = null;
    }
}

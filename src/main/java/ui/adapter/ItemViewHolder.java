/*
 * Wraps the root view of one list row so an adapter can keep it as that view's tag.
 */
package ui.adapter;

import android.view.View;

public abstract class ItemViewHolder {
    public final View view;

    public ItemViewHolder(View rootView) {
        this.view = rootView;
    }

    public View getView() {
        return view;
    }
}

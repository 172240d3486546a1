package com.cyvirel.app.adapters.base;

import android.view.View;

/**
 * Holds one row view of a {@link BaseListAdapter}; the adapter keeps the holder in the row's tag
 * so a recycled row is bound again without a new lookup of its views.
 */
public abstract class BaseViewHolder {

    private final View view;

    public BaseViewHolder(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}

package com.cyvirel.app.adapters.base;

import android.content.Context;

import java.util.List;

/**
 * List adapter over items of any type (the campaign and vote lists): rows read their item with
 * getItem and cast it; the context is at hand for inflating rows.
 */
public abstract class BaseItemAdapter extends BaseListAdapter<Object, BaseViewHolder> {

    protected final Context context;

    @SuppressWarnings("unchecked")
    public BaseItemAdapter(Context context, List<?> items) {
        super(context, (List<Object>) items);
        this.context = context;
    }
}

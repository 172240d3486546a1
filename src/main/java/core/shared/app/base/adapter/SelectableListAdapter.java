package core.shared.app.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyvirel.app.adapters.base.BaseListAdapter;
import com.cyvirel.app.adapters.base.BaseViewHolder;

import java.util.List;

/**
 * List adapter of the older list pages: rows are created and bound through view holders
 * (onCreateHolder, onBindHolder), and an empty list shows one row, the subclass's empty view.
 */
public abstract class SelectableListAdapter<T, VH extends BaseViewHolder> extends BaseListAdapter<T, VH> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 1;

    public SelectableListAdapter(Context context, List<T> items) {
        super(context, items);
    }

    public abstract void onBindHolder(VH holder, int position);

    public abstract VH onCreateHolder(Context context, ViewGroup parent, int viewType);

    public abstract View createEmptyView(ViewGroup parent);

    private boolean isEmpty(List<T> items) {
        return items == null || items.isEmpty();
    }

    @Override
    public boolean isEmpty() {
        return isEmpty(getItems());
    }

    @Override
    public int getCount() {
        return isEmpty(getItems()) ? 1 : getItems().size();
    }

    @Override
    public T getItem(int position) {
        return isEmpty(getItems()) ? null : super.getItem(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isEmpty(getItems()) ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public boolean isEnabled(int position) {
        return !isEmpty(getItems());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isEmpty(getItems())) {
            return createEmptyView(parent);
        }
        return super.getView(position, convertView, parent);
    }

    @Override
    protected VH onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return onCreateHolder(context, parent, viewType);
    }

    @Override
    protected void onBindViewHolder(VH holder, int position) {
        onBindHolder(holder, position);
    }
}

package base.app.core.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter of the older pages: holds the context and the rows' items. A subclass builds and
 * binds its rows in createHolder/bindHolder (or overrides onCreateViewHolder/onBindViewHolder
 * itself); with an empty list the adapter shows emptyItemCount rows (an empty view the subclass
 * gives for that case), none unless the constructor says so.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final Context context;
    private final List<T> items;
    private final int emptyItemCount;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this(context, items, 0);
    }

    public BaseRecyclerAdapter(Context context, List<T> items, int emptyItemCount) {
        this.context = context;
        this.items = items == null ? new ArrayList<T>() : items;
        this.emptyItemCount = emptyItemCount;
    }

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public VH createHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("createHolder");
    }

    public void bindHolder(VH holder, int position) {
    }

    public int getViewType(int position) {
        return 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? emptyItemCount : items.size();
    }
}

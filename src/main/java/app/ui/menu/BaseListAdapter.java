package app.ui.menu;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a mutable item list. Subclasses create their view holders and bind a row in
 * bindItem; this class reports row clicks and long clicks with the row's item, and tells the
 * empty listener when removals leave the list empty. An empty list shows emptyRows placeholder
 * rows (none by default), which are not bound and not clickable.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(T item, int position);
    }

    public interface EmptyListener {
        void onEmpty();
    }

    private final Context context;
    private final List<T> items;
    private final int emptyRows;
    private OnItemClickListener<T> onItemClickListener;
    private OnItemLongClickListener<T> onItemLongClickListener;
    private EmptyListener emptyListener;

    public BaseListAdapter(Context context, List<T> items) {
        this(context, items, 0);
    }

    public BaseListAdapter(Context context, List<T> items, int emptyRows) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<>();
        this.emptyRows = emptyRows;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                if (BaseListAdapter.this.items.isEmpty() && emptyListener != null) {
                    emptyListener.onEmpty();
                }
            }
        });
    }

    public abstract void bindItem(VH holder, int position);

    public Context getContext() {
        return context;
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.isEmpty() ? emptyRows : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (items.isEmpty()) {
            return;
        }
        bindItem(holder, position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getBindingAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION && pos < items.size()) {
                    onItemClickListener.onItemClick(items.get(pos), pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getBindingAdapterPosition();
                if (onItemLongClickListener == null || pos == RecyclerView.NO_POSITION || pos >= items.size()) {
                    return false;
                }
                onItemLongClickListener.onItemLongClick(items.get(pos), pos);
                return true;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.onItemLongClickListener = listener;
    }

    public void setEmptyListener(EmptyListener listener) {
        this.emptyListener = listener;
    }
}

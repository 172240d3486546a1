package aa;

import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.concurrent.Executor;

import app.logging.AppLogger;

/**
 * A list adapter that pages its rows in: it shows the wrapped adapter's rows and, while more may
 * come, one loading row at the end. When that row is shown, loadMore runs on the executor; its
 * result is handed over on the main thread through appendLoaded. When nothing more comes and the
 * list is empty, the empty row is shown instead. restart starts paging again.
 */
public abstract class LazyBaseAdapter<T extends ListAdapter> extends BaseAdapter {
    public final T wrapped;
    public final Executor executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean keepLoading = true;
    public boolean loadRunning = false;
    /** Counts restarts, so a load started before a restart does not touch the new pages. */
    public int generation = 0;

    public LazyBaseAdapter(T wrapped, Executor executor) {
        this.wrapped = wrapped;
        this.executor = executor;
        wrapped.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    /** Runs on the executor: loads the next page and says whether it held anything. */
    public abstract boolean loadMore() throws Exception;

    /** Runs on the main thread after loadMore: adds what it loaded to the wrapped adapter. */
    public abstract void appendLoaded();

    public abstract View getLoadingView(ViewGroup parent);

    public abstract View getEmptyView(ViewGroup parent);

    public void restart() {
        generation++;
        loadRunning = false;
        keepLoading = true;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = wrapped.getCount();
        if (keepLoading || count == 0) {
            return count + 1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position < wrapped.getCount() ? wrapped.getItem(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position < wrapped.getCount() ? wrapped.getItemId(position) : -1;
    }

    @Override
    public int getViewTypeCount() {
        return wrapped.getViewTypeCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < wrapped.getCount() ? wrapped.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean isEnabled(int position) {
        return position < wrapped.getCount() && wrapped.isEnabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < wrapped.getCount()) {
            return wrapped.getView(position, convertView, parent);
        }
        if (!keepLoading) {
            return getEmptyView(parent);
        }
        if (!loadRunning) {
            loadRunning = true;
            final int started = generation;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    boolean more;
                    try {
                        more = loadMore();
                    } catch (Exception e) {
                        AppLogger.logException(e);
                        more = false;
                    }
                    final boolean hasMore = more;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (started != generation) {
                                return;
                            }
                            loadRunning = false;
                            keepLoading = hasMore;
                            appendLoaded();
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        }
        return getLoadingView(parent);
    }
}

package wheeladapter;

import android.content.Context;

import java.util.List;

import charityitems.WheelItem;
import kankan.wheel.widget.adapters.WheelViewAdapter;

/** The older donation page's wheel: one row per charity, shown by its name in the app's language. */
public class ItemsWheelAdapter implements WheelViewAdapter {
    public final Context context;
    public final List<WheelItem> items;

    public ItemsWheelAdapter(Context context, List<WheelItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    /** The charity at this row, or null outside the rows. */
    public WheelItem getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
